package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetTraceEnableCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler for the trace enable checkbox.
 */
final class TraceEnableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;

	TraceEnableListener(SourisServerEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		// A read-only editor changes nothing, not even the enabled state of the trace string.
		if (editorPage._readOnly)
			return;
		editorPage._updating = true;
		// The command stores the selection as "true" or "false".
		ICommand command = new SetTraceEnableCommand(editorPage._server, editorPage._traceEnable.getSelection());
		// Without a command manager nothing is recorded, but the trace string still follows the
		// check box.
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);
		// The trace string is editable only while tracing is enabled.
		editorPage._traceString.setEnabled(editorPage._traceEnable.getSelection());
		editorPage._traceStringLabel.setEnabled(editorPage._traceEnable.getSelection());
		editorPage._updating = false;
	}
}

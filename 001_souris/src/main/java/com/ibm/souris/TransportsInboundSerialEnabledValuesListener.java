/*
 * Handles a selection by running one SetTransportsInboundSerialEnabledValuesCommand over the
 * page's whole array of inbound serial transport check boxes. A single click therefore resubmits
 * the state of every box in that array.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetTransportsInboundSerialEnabledValuesCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class TransportsInboundSerialEnabledValuesListener extends SelectionAdapter {
	final SourisServerConfigurationEditorPage editorPage;

	TransportsInboundSerialEnabledValuesListener(SourisServerConfigurationEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		// Events that arrive during another guarded update are dropped, and the flag held below
		// blocks nested ones.
		if (editorPage._updating)
			return;
		editorPage._updating = true;
		// This passes the page's array of check boxes; the command reads each one's selection.
		ICommand command = new SetTransportsInboundSerialEnabledValuesCommand(editorPage._serverConfiguration, editorPage._transportsInboundSerialEnabledValues);
		editorPage._commandManager.executeCommand(command);
		editorPage._updating = false;
	}
}

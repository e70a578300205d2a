package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.AddJMSQueueCommand;
import com.ibm.souris.ui.ValueDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the JMS queue add button.
 */
final class AddJMSQueueListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button removeQueue;

	AddJMSQueueListener(SourisServerEditorPage editorPage, Button removeQueue) {
		this.editorPage = editorPage;
		this.removeQueue = removeQueue;
	}

	/**
	 * Adds one queue name through a command. It is skipped while the page refreshes, while it is
	 * read-only, or on cancel.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		ValueDialog dialog = new ValueDialog(editorPage._jmsQueues.getShell(), SourisPlugin.getResource("%jmsQueueNames"));
		if (dialog.open() != Window.OK)
			return;

		// _updating is left clear so the page's change listener rebuilds the queue table.
		ICommand command = new AddJMSQueueCommand(editorPage._server, dialog.getValue());
		// Without a command manager no queue is added.
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// Rebuilding the table drops the selection.
		editorPage._jmsQueueSelectedIndex = editorPage._jmsQueues.getSelectionIndex();
		// A -1 from getSelectionIndex, meaning no row, leaves remove disabled.
		removeQueue.setEnabled(editorPage._jmsQueueSelectedIndex >= 0);
	}
}

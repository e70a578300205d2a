/*
 * Removes the selected JMS queue from the server by its row position when the remove button is
 * pressed, unless the page is refreshing or is read-only. It then clears the table selection and
 * the page's shared index and disables the button.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.RemoveJMSQueueCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the JMS queue remove button.
 */
final class RemoveJMSQueueListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button removeQueue;

	RemoveJMSQueueListener(SourisServerEditorPage editorPage, Button removeQueue) {
		this.editorPage = editorPage;
		this.removeQueue = removeQueue;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		int index = editorPage._jmsQueueSelectedIndex;
		// The row index is passed straight to the command, so it has to lie within the table's
		// rows.
		if (index < 0 || index >= editorPage._jmsQueues.getItemCount())
			return;

		ICommand command = new RemoveJMSQueueCommand(editorPage._server, index);
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		editorPage._jmsQueues.deselectAll();
		editorPage._jmsQueueSelectedIndex = -1;
		removeQueue.setEnabled(false);
	}
}

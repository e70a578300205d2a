/*
 * Removes the selected environment variable from the server when the remove button is pressed,
 * unless the page is refreshing or is read-only. The variable is named by the text in the first
 * column of its row, not by its position. Afterwards the selection is cleared in the table and in
 * the page's shared index, and both buttons are disabled.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.RemoveEnvironmentVariableCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the environment variable remove button.
 */
final class RemoveEnvironmentVariableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editVariable;
	final Button removeVariable;

	RemoveEnvironmentVariableListener(SourisServerEditorPage editorPage, Button editVariable, Button removeVariable) {
		this.editorPage = editorPage;
		this.editVariable = editVariable;
		this.removeVariable = removeVariable;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		int index = editorPage._environmentSelectedIndex;
		if (index < 0 || index >= editorPage._environmentVariableTable.getItemCount())
			return;

		// Column 0 holds the variable's name; it is read before the command runs, while the row
		// still exists.
		String name = editorPage._environmentVariableTable.getItem(index).getText(0);
		ICommand command = new RemoveEnvironmentVariableCommand(editorPage._server, name);
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		editorPage._environmentVariableTable.deselectAll();
		editorPage._environmentSelectedIndex = -1;
		editVariable.setEnabled(false);
		removeVariable.setEnabled(false);
	}
}

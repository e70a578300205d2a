/*
 * Adds an environment variable to the edited server when the add button is pressed, unless the
 * page is refreshing itself or is read-only. A dialog collects a name and a value, and the add
 * command runs through the page's command manager. Afterwards the table's selection is read back
 * into the page's shared selected index, and the edit and remove buttons are enabled to match it.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.AddEnvironmentVariableCommand;
import com.ibm.souris.ui.NameValueDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the environment variable add button.
 */
final class AddEnvironmentVariableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editVariable;
	final Button removeVariable;

	AddEnvironmentVariableListener(SourisServerEditorPage editorPage, Button editVariable, Button removeVariable) {
		this.editorPage = editorPage;
		this.editVariable = editVariable;
		this.removeVariable = removeVariable;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		NameValueDialog dialog = new NameValueDialog(editorPage._environmentVariableTable.getShell(), SourisPlugin.getResource("%environmentVariablesTitle"));
		// Any result other than OK, such as cancel, ends here with no command and no change to the
		// buttons.
		if (dialog.open() != Window.OK)
			return;

		// _updating is left clear so the page's change listener rebuilds the table.
		ICommand command = new AddEnvironmentVariableCommand(editorPage._server, dialog.getName(), dialog.getValue());
		// With no command manager the input is dropped, but the buttons below still follow the
		// table's selection.
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// Rebuilding the table drops the selection.
		editorPage._environmentSelectedIndex = editorPage._environmentVariableTable.getSelectionIndex();
		// An index of -1 means no row is selected, which disables both buttons.
		editVariable.setEnabled(editorPage._environmentSelectedIndex >= 0);
		removeVariable.setEnabled(editorPage._environmentSelectedIndex >= 0);
	}
}

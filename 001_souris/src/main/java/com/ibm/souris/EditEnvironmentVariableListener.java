package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.EditEnvironmentVariableCommand;
import com.ibm.souris.ui.NameValueDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

/**
 * Handler for the environment variable edit button.
 */
final class EditEnvironmentVariableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;

	EditEnvironmentVariableListener(SourisServerEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	/**
	 * Edits the name and value of the selected variable. It is skipped while the page refreshes,
	 * while it is read-only, or when the dialog is cancelled.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		int index = editorPage._environmentSelectedIndex;
		// The index refers to table rows, so it is checked against the table's item count.
		if (index < 0 || index >= editorPage._environmentVariableTable.getItemCount())
			return;

		// The rows mirror the server's environment map, so the row holds the current name and value.
		TableItem item = editorPage._environmentVariableTable.getItem(index);
		// Column 0 holds the name and column 1 holds the value.
		String oldName = item.getText(0);
		String oldValue = item.getText(1);
		NameValueDialog dialog = new NameValueDialog(editorPage._environmentVariableTable.getShell(), SourisPlugin.getResource("%environmentVariablesTitle"), oldName, oldValue);
		if (dialog.open() != Window.OK)
			return;

		// The old pair is sent with the new one, so a rename is one command rather than a remove
		// and an add.
		ICommand command = new EditEnvironmentVariableCommand(editorPage._server, oldName, oldValue, dialog.getName(), dialog.getValue());
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// The rebuilt table is sorted by name, so a renamed variable can move: select the row that
		// holds the edited name.
		for (int i = 0; i < editorPage._environmentVariableTable.getItemCount(); i++)
			if (editorPage._environmentVariableTable.getItem(i).getText(0).equals(dialog.getName())) {
				// The loop does not stop at the first match. If no row has the new name, the
				// selection and index are left as they were.
				editorPage._environmentVariableTable.setSelection(i);
				editorPage._environmentSelectedIndex = i;
			}
	}
}

/*
 * Adds a system property to the edited server from the add button, skipped while the page is
 * refreshing or is read-only. The dialog's name and value become one SystemProperty, which is
 * passed to the add command run by the page's command manager. Afterwards the page's shared
 * selected index is reset from the table, so the edit and remove buttons stay enabled only if a
 * row is still selected.
 */
package com.ibm.souris;

import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.AddSystemPropertyCommand;
import com.ibm.souris.ui.NameValueDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the system property add button.
 */
final class AddSystemPropertyListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editProperty;
	final Button removeProperty;

	AddSystemPropertyListener(SourisServerEditorPage editorPage, Button editProperty, Button removeProperty) {
		this.editorPage = editorPage;
		this.editProperty = editProperty;
		this.removeProperty = removeProperty;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		NameValueDialog dialog = new NameValueDialog(editorPage._systemPropertyTable.getShell(), SourisPlugin.getResource("%systemPropertiesTitle"));
		// Cancel or any other non-OK result returns here, so no property is built and no command
		// runs.
		if (dialog.open() != Window.OK)
			return;

		// _updating is left clear so the page's change listener rebuilds the table.
		ICommand command = new AddSystemPropertyCommand(editorPage._server, new SystemProperty(dialog.getName(), dialog.getValue()));
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// Rebuilding the table drops the selection.
		editorPage._systemPropertySelectedIndex = editorPage._systemPropertyTable.getSelectionIndex();
		editProperty.setEnabled(editorPage._systemPropertySelectedIndex >= 0);
		removeProperty.setEnabled(editorPage._systemPropertySelectedIndex >= 0);
	}
}

package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.AddClasspathEntryCommand;
import com.ibm.souris.ui.ValueDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the classpath add button.
 */
final class AddClasspathEntryListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editEntry;
	final Button removeEntry;

	AddClasspathEntryListener(SourisServerEditorPage editorPage, Button editEntry, Button removeEntry) {
		this.editorPage = editorPage;
		this.editEntry = editEntry;
		this.removeEntry = removeEntry;
	}

	/**
	 * Opens the entry dialog and appends the result through a command. It does nothing while the
	 * page refreshes itself, while it is read-only, or when the dialog is cancelled.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		ValueDialog dialog = new ValueDialog(editorPage._classpathTable.getShell(), SourisPlugin.getResource("%classpathTitle"));
		if (dialog.open() != Window.OK)
			return;

		// _updating is left clear so the page's change listener rebuilds the table.
		ICommand command = new AddClasspathEntryCommand(editorPage._server, dialog.getValue());
		// Without a command manager no entry is added, but the selection and buttons below are
		// still updated.
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// The entry is appended, so the old selection still names the same entry. Restoring it
		// keeps the up and down buttons, which this listener does not get, valid.
		int index = editorPage._classpathSelectedIndex;
		// A stored index outside the rebuilt table is reset to -1, which disables edit and remove.
		if (index >= 0 && index < editorPage._classpathTable.getItemCount())
			editorPage._classpathTable.setSelection(index);
		else
			editorPage._classpathSelectedIndex = -1;
		editEntry.setEnabled(editorPage._classpathSelectedIndex >= 0);
		removeEntry.setEnabled(editorPage._classpathSelectedIndex >= 0);
	}
}

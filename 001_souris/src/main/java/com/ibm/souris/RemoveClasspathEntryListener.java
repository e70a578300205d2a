/*
 * Removes the selected classpath entry from the server by its position when the remove button is
 * pressed, unless the page is refreshing or is read-only. Afterwards the selection is cleared in
 * both the table and the page's shared index, and all four entry buttons are disabled because no
 * entry is selected any more.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.RemoveClasspathEntryCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the classpath remove button.
 */
final class RemoveClasspathEntryListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editEntry;
	final Button removeEntry;
	final Button up;
	final Button down;

	RemoveClasspathEntryListener(SourisServerEditorPage editorPage, Button editEntry, Button removeEntry, Button up, Button down) {
		this.editorPage = editorPage;
		this.editEntry = editEntry;
		this.removeEntry = removeEntry;
		this.up = up;
		this.down = down;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		int index = editorPage._classpathSelectedIndex;
		// An index of -1, or one at or past the table's row count, means nothing valid is
		// selected, so nothing is removed.
		if (index < 0 || index >= editorPage._classpathTable.getItemCount())
			return;

		ICommand command = new RemoveClasspathEntryCommand(editorPage._server, index);
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		editorPage._classpathTable.deselectAll();
		editorPage._classpathSelectedIndex = -1;
		editEntry.setEnabled(false);
		removeEntry.setEnabled(false);
		up.setEnabled(false);
		down.setEnabled(false);
	}
}

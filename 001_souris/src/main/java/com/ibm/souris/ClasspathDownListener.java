package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SwapClasspathEntriesCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the classpath down button; swaps the selected entry with the one below it.
 */
final class ClasspathDownListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button up;
	final Button down;

	ClasspathDownListener(SourisServerEditorPage editorPage, Button up, Button down) {
		this.editorPage = editorPage;
		this.up = up;
		this.down = down;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		int index = editorPage._classpathSelectedIndex;
		// Nothing happens with no selection (-1) or on the last entry, which has nothing below it.
		// With 3 entries, only indexes 0 and 1 can move down.
		if (index < 0 || index >= editorPage._classpathTable.getItemCount() - 1)
			return;

		// Swapping index with index + 1 moves the entry down one place, for example 1 with 2.
		ICommand command = new SwapClasspathEntriesCommand(editorPage._server, index, index + 1);
		// The selection follows the entry only if it really moved.
		if (editorPage._commandManager != null) {
			editorPage._commandManager.executeCommand(command);
			index++;
		}

		// The swap rebuilds the table, so select the moved entry again.
		editorPage._classpathTable.setSelection(index);
		editorPage._classpathSelectedIndex = index;
		up.setEnabled(index > 0);
		// Down is disabled once the entry reaches the last place.
		down.setEnabled(index < editorPage._classpathTable.getItemCount() - 1);
	}
}

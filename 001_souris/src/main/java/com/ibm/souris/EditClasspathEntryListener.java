/*
 * Replaces the selected classpath entry with a path typed into a dialog that opens filled with the
 * entry's current path. The entry is looked up in the server's raw classpath by the page's shared
 * selected index, and the edit command is given that same index.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.EditClasspathEntryCommand;
import com.ibm.souris.ui.ValueDialog;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler for the classpath edit button.
 */
final class EditClasspathEntryListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;

	EditClasspathEntryListener(SourisServerEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		IClasspathEntry[] classpathEntries = editorPage._server.getRawClasspath();
		int index = editorPage._classpathSelectedIndex;
		// The index is checked against the server's classpath rather than the table, so an
		// out-of-range index left over from an older table returns before the array is read.
		if (index < 0 || index >= classpathEntries.length)
			return;

		ValueDialog dialog = new ValueDialog(editorPage._classpathTable.getShell(), SourisPlugin.getResource("%classpathTitle"), classpathEntries[index].getPath().toString());
		if (dialog.open() != Window.OK)
			return;

		ICommand command = new EditClasspathEntryCommand(editorPage._server, index, dialog.getValue());
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// The entry keeps its position; select it again after the rebuild.
		editorPage._classpathTable.setSelection(index);
	}
}

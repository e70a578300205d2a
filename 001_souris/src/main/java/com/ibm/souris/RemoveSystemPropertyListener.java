/*
 * Removes the selected system property when the remove button is pressed, unless the page is
 * refreshing or is read-only. The page's shared selected index picks the SystemProperty out of the
 * server's current list, and that object is handed to the remove command. The selection is then
 * cleared in the table and in the shared index, and the edit and remove buttons are disabled.
 */
package com.ibm.souris;

import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.RemoveSystemPropertyCommand;

import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for the system property remove button.
 */
final class RemoveSystemPropertyListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editProperty;
	final Button removeProperty;

	RemoveSystemPropertyListener(SourisServerEditorPage editorPage, Button editProperty, Button removeProperty) {
		this.editorPage = editorPage;
		this.editProperty = editProperty;
		this.removeProperty = removeProperty;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		List systemProperties = editorPage._server.getSystemProperties();
		int index = editorPage._systemPropertySelectedIndex;
		// The bound is the size of the server's list, so a stale index past the list's end returns
		// without removing anything.
		if (index < 0 || index >= systemProperties.size())
			return;

		ICommand command = new RemoveSystemPropertyCommand(editorPage._server, (SystemProperty) systemProperties.get(index));
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		editorPage._systemPropertyTable.deselectAll();
		editorPage._systemPropertySelectedIndex = -1;
		editProperty.setEnabled(false);
		removeProperty.setEnabled(false);
	}
}

package com.ibm.souris;

import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.EditSystemPropertyCommand;
import com.ibm.souris.ui.NameValueDialog;

import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler for the system property edit button.
 */
final class EditSystemPropertyListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;

	EditSystemPropertyListener(SourisServerEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	/**
	 * Edits the name and value of the selected property. It is skipped while the page refreshes,
	 * while it is read-only, or on cancel.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		// Table rows follow the list order, so the row index is the list index.
		List systemProperties = editorPage._server.getSystemProperties();
		int index = editorPage._systemPropertySelectedIndex;
		// The index is checked against the server's list, which the property is read from.
		if (index < 0 || index >= systemProperties.size())
			return;

		SystemProperty oldSystemProperty = (SystemProperty) systemProperties.get(index);
		NameValueDialog dialog = new NameValueDialog(editorPage._systemPropertyTable.getShell(), SourisPlugin.getResource("%systemPropertiesTitle"), oldSystemProperty.getName(), oldSystemProperty.getValue());
		if (dialog.open() != Window.OK)
			return;

		// The command receives the index and both old and new properties. The name may change as
		// well as the value.
		ICommand command = new EditSystemPropertyCommand(editorPage._server, index, oldSystemProperty, new SystemProperty(dialog.getName(), dialog.getValue()));
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// The edited property goes back at the same index; select it again after the rebuild.
		editorPage._systemPropertyTable.setSelection(index);
	}
}

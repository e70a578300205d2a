/*
 * Copies the environment table's selection into the page's shared index, which the edit and remove
 * listeners read, and enables those two buttons only while a row is selected.
 */
package com.ibm.souris;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for selection in the environment variable table.
 */
final class EnvironmentVariableTableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editVariable;
	final Button removeVariable;

	EnvironmentVariableTableListener(SourisServerEditorPage editorPage, Button editVariable, Button removeVariable) {
		this.editorPage = editorPage;
		this.editVariable = editVariable;
		this.removeVariable = removeVariable;
	}

	public void widgetSelected(SelectionEvent e) {
		// The index is stored even when it is -1, so the edit and remove listeners then see
		// nothing selected and return early.
		editorPage._environmentSelectedIndex = editorPage._environmentVariableTable.getSelectionIndex();
		editVariable.setEnabled(editorPage._environmentSelectedIndex >= 0);
		removeVariable.setEnabled(editorPage._environmentSelectedIndex >= 0);
	}
}

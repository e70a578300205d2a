package com.ibm.souris;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for selection in the system property table.
 */
final class SystemPropertyTableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editVariable;
	final Button removeVariable;

	SystemPropertyTableListener(SourisServerEditorPage editorPage, Button editVariable, Button removeVariable) {
		this.editorPage = editorPage;
		this.editVariable = editVariable;
		this.removeVariable = removeVariable;
	}

	public void widgetSelected(SelectionEvent e) {
		editorPage._systemPropertySelectedIndex = editorPage._systemPropertyTable.getSelectionIndex();
		editVariable.setEnabled(editorPage._systemPropertySelectedIndex >= 0);
		removeVariable.setEnabled(editorPage._systemPropertySelectedIndex >= 0);
	}
}

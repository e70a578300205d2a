/*
 * Mirrors the system property table's selection into the page's shared index, which the edit and
 * remove listeners use to pick a property from the server's list. The edit and remove buttons are
 * enabled only while a row is selected.
 */
package com.ibm.souris;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for selection in the system property table.
 */
final class SystemPropertyTableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editProperty;
	final Button removeProperty;

	SystemPropertyTableListener(SourisServerEditorPage editorPage, Button editProperty, Button removeProperty) {
		this.editorPage = editorPage;
		this.editProperty = editProperty;
		this.removeProperty = removeProperty;
	}

	public void widgetSelected(SelectionEvent e) {
		// getSelectionIndex gives -1 when no row is selected, which disables both buttons.
		editorPage._systemPropertySelectedIndex = editorPage._systemPropertyTable.getSelectionIndex();
		editProperty.setEnabled(editorPage._systemPropertySelectedIndex >= 0);
		removeProperty.setEnabled(editorPage._systemPropertySelectedIndex >= 0);
	}
}

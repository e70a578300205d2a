/*
 * Keeps the page's shared classpath selection index in step with the table, and enables the four
 * buttons that act on the selected entry.
 */
package com.ibm.souris;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler for selection in the classpath table.
 */
final class ClasspathTableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;
	final Button editEntry;
	final Button removeEntry;
	final Button up;
	final Button down;

	ClasspathTableListener(SourisServerEditorPage editorPage, Button editEntry, Button removeEntry, Button up, Button down) {
		this.editorPage = editorPage;
		this.editEntry = editEntry;
		this.removeEntry = removeEntry;
		this.up = up;
		this.down = down;
	}

	public void widgetSelected(SelectionEvent e) {
		// getSelectionIndex gives -1 when no row is selected, which disables every button.
		int index = editorPage._classpathTable.getSelectionIndex();
		editorPage._classpathSelectedIndex = index;
		editEntry.setEnabled(index >= 0);
		removeEntry.setEnabled(index >= 0);
		// Up only when not first, down only when not last.
		up.setEnabled(index > 0);
		// With three entries and row 2 selected, 2 < 2 is false, so down is disabled for the last
		// entry.
		down.setEnabled(index >= 0 && index < editorPage._classpathTable.getItemCount() - 1);
	}
}

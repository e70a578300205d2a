package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.UpdateRationalButtons;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for Rational Enablement buttons.
 */
class RationalButtonListener extends SelectionAdapter {
	private String buttonName;
	final SourisServerRationalEditorPage page;

	/**
	 * Creates a listener for the named button on the given page.
	 */
	public RationalButtonListener(SourisServerRationalEditorPage owner, String newButtonName) {
		super();
		page = owner;
		buttonName = newButtonName;
	}

	/**
	 * Update the page if a button is clicked.
	 * 
	 * @param e org.eclipse.swt.events.SelectionEvent
	 */
	public void widgetSelected(SelectionEvent e) {
		// Skips clicks on read-only servers and the selection events fired while the page is
		// refreshing.
		if (page.readOnly || page.busy)
			return;

		// command
		ICommand command = new UpdateRationalButtons(page.server, buttonName);
		if (page.commandManager != null)
			page.commandManager.executeCommand(command);
	}
}

/*
 * Runs a SetQuickPlaceUseSSLCommand carrying the state of the page's QuickPlace SSL check box
 * through the page's command manager each time the box is selected.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetQuickPlaceUseSSLCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class QuickPlaceUseSSLListener extends SelectionAdapter {
	final SourisServerConfigurationEditorPage editorPage;

	QuickPlaceUseSSLListener(SourisServerConfigurationEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		// Holding the shared flag during the command stops other guarded listeners from reacting
		// to it.
		editorPage._updating = true;
		ICommand command = new SetQuickPlaceUseSSLCommand(editorPage._serverConfiguration, editorPage._quickPlaceUseSSL.getSelection());
		editorPage._commandManager.executeCommand(command);
		editorPage._updating = false;
	}
}

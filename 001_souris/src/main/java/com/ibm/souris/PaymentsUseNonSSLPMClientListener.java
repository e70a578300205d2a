/*
 * Pushes the state of the page's non-SSL PM client check box into the server configuration through
 * a SetPaymentsUseNonSSLPMClientCommand.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetPaymentsUseNonSSLPMClientCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PaymentsUseNonSSLPMClientListener extends SelectionAdapter {
	final SourisServerConfigurationEditorPage editorPage;

	PaymentsUseNonSSLPMClientListener(SourisServerConfigurationEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		editorPage._updating = true;
		ICommand command = new SetPaymentsUseNonSSLPMClientCommand(editorPage._serverConfiguration, editorPage._paymentsUseNonSSLPMClient.getSelection());
		// With no command manager, the command is built but never run, so the model stays
		// unchanged; the flag is still cleared below.
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);
		editorPage._updating = false;
	}
}

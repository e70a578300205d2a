/*
 * Handles the page's SOCKS server check box. It runs a SetPaymentsUseSocksServerCommand with the
 * box's selection through the command manager when one exists. It then enables the SOCKS hostname
 * and port fields and their labels only while the box is checked.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetPaymentsUseSocksServerCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PaymentsUseSocksServerListener extends SelectionAdapter {
	final SourisServerConfigurationEditorPage editorPage;

	PaymentsUseSocksServerListener(SourisServerConfigurationEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		editorPage._updating = true;
		ICommand command = new SetPaymentsUseSocksServerCommand(editorPage._serverConfiguration, editorPage._paymentsUseSocksServer.getSelection());
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);
		// These four widgets are updated even when no command manager ran the command, so they
		// stay in step with the box.
		editorPage._paymentsSocksHostnameLabel.setEnabled(editorPage._paymentsUseSocksServer.getSelection());
		editorPage._paymentsSocksHostname.setEnabled(editorPage._paymentsUseSocksServer.getSelection());
		editorPage._paymentsSocksPortLabel.setEnabled(editorPage._paymentsUseSocksServer.getSelection());
		editorPage._paymentsSocksPort.setEnabled(editorPage._paymentsUseSocksServer.getSelection());
		editorPage._updating = false;
	}
}

/*
 * Turns a click on the page's MQ check box into a SetMQEnabledCommand run through the page's
 * command manager, then shows the inbound transports composite only while the box is checked.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetMQEnabledCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MQEnabledListener extends SelectionAdapter {
	final SourisServerConfigurationEditorPage editorPage;

	MQEnabledListener(SourisServerConfigurationEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		// Set before the command so listeners that check this shared flag ignore any events the
		// command raises.
		editorPage._updating = true;
		ICommand command = new SetMQEnabledCommand(editorPage._serverConfiguration, editorPage._mqEnabled.getSelection());
		editorPage._commandManager.executeCommand(command);
		editorPage._transportsInboundComposite.setVisible(editorPage._mqEnabled.getSelection());
		editorPage._updating = false;
	}
}

package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetJMSMQStateCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler for the JMS provider "embedded messaging" radio button. It starts the JMS MQ service;
 * the JMS provider property is left as it is, since no embedded provider class is named here.
 */
final class JMSMQEmbeddedMessagingListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;

	JMSMQEmbeddedMessagingListener(SourisServerEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		// Radio buttons also fire when they lose the selection.
		if (!editorPage._jmsMQEmbeddedMessaging.getSelection())
			return;
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		// As in the disable handler, this flag brackets the command while _updating stays clear,
		// so the tables still refresh.
		editorPage._updatingJMSProvider = true;

		// "START" is the running value of the stateManagement initialState attribute in server.xml.
		ICommand command = new SetJMSMQStateCommand(editorPage._server, "START");
		// Without a command manager the service state is left unchanged.
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		editorPage._updatingJMSProvider = false;
	}
}

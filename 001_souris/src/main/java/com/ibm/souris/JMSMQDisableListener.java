package com.ibm.souris;

import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.AddSystemPropertyCommand;
import com.ibm.souris.command.EditSystemPropertyCommand;
import com.ibm.souris.command.SetJMSMQStateCommand;

import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler for the JMS provider "disable" radio button. It stops the JMS MQ service and sets the
 * JMS provider property to the MQ JD implementation.
 */
final class JMSMQDisableListener extends SelectionAdapter {
	final SourisServerEditorPage editorPage;

	JMSMQDisableListener(SourisServerEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		// Radio buttons also fire when they lose the selection.
		if (!editorPage._jmsMQDisable.getSelection())
			return;
		if (editorPage._updating)
			return;
		if (editorPage._readOnly)
			return;
		// _updating stays clear so the tables refresh; this flag only stops updateSystemProperties
		// from selecting the embedded messaging button meanwhile.
		editorPage._updatingJMSProvider = true;

		// The service is stopped first. The provider property is then set by a separate command.
		ICommand command = new SetJMSMQStateCommand(editorPage._server, "STOP");
		if (editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// Check that the remembered property is still in place.
		List systemProperties = editorPage._server.getSystemProperties();
		// The remembered index can be out of date after other property edits. It is used only when
		// in range and when the property at that place still has the JMSProvider name.
		int index = editorPage._jmsProviderSystemPropertyIndex;
		SystemProperty oldSystemProperty = null;
		// With no remembered property, the index is not trusted and a new property is added.
		if (editorPage._jmsProviderSystemProperty != null && index >= 0 && index < systemProperties.size()) {
			oldSystemProperty = (SystemProperty) systemProperties.get(index);
			if (!"com.ibm.ws.messaging.JMSProvider".equals(oldSystemProperty.getName()))
				oldSystemProperty = null;
		}

		SystemProperty newSystemProperty = new SystemProperty("com.ibm.ws.messaging.JMSProvider", "com.ibm.ws.messaging.JMSMQJDProviderImpl");
		command = null;
		// There are three cases. With no matching property one is added, with a different value it
		// is edited in place at the same index, and if it already holds JMSMQJDProviderImpl no
		// command runs.
		if (oldSystemProperty == null)
			command = new AddSystemPropertyCommand(editorPage._server, newSystemProperty);
		else if (!"com.ibm.ws.messaging.JMSMQJDProviderImpl".equals(oldSystemProperty.getValue()))
			command = new EditSystemPropertyCommand(editorPage._server, index, oldSystemProperty, newSystemProperty);
		if (command != null && editorPage._commandManager != null)
			editorPage._commandManager.executeCommand(command);

		// Cleared after both commands so updateSystemProperties may select the radio buttons
		// again.
		editorPage._updatingJMSProvider = false;
	}
}

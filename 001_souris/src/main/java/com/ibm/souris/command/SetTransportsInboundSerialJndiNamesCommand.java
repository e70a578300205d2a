/*
 * Sets the JndiName attribute on the JNDI element inside each InboundSerialConnector under the
 * transports element, as an undoable editor command. The constructor captures one string per text
 * field; execute visits the connectors in document order and, for each one that has a JNDI
 * descendant, saves that element's old JndiName and writes string i. undo visits the same
 * connectors and restores the saved names, so it needs a prior execute.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SetTransportsInboundSerialJndiNamesCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	protected SourisServerConfiguration _serverConfiguration;
	/**
	 * JNDI names as typed, one per field; index i is meant for the i-th connector.
	 */
	protected String[] _values;
	/**
	 * Prior JndiName values, filled by execute for connectors that have a JNDI element.
	 */
	protected String[] _oldValues;

	/**
	 * Create the command from the values of the given text fields.
	 */
	public SetTransportsInboundSerialJndiNamesCommand(SourisServerConfiguration serverConfiguration, Text[] values) {
		super();
		_serverConfiguration = serverConfiguration;
		_values = new String[values.length];
		_oldValues = new String[values.length];
		// Reads each field's text now, so later edits do not change this command.
		for (int i = 0; i < values.length; i++) {
			_values[i] = values[i].getText();
		}
	}

	/**
	 * Executes the command
	 */
	public boolean execute() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("InboundSerialConnector");

		// i counts connectors, not JNDI elements, so value i stays tied to connector i even when
		// an earlier connector is skipped.
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// Searches all descendants of the connector, not only direct children, and only the
			// first match is used below.
			NodeList childElements = element.getElementsByTagName("JNDI"); 
			// A connector with no JNDI element is skipped, and its _oldValues slot is left unset.
			if (childElements != null && childElements.getLength() > 0) {
				Element childElement = (Element) childElements.item(0);
			
				// Saved before the overwrite so undo can restore it.
				_oldValues[i] = childElement.getAttribute("JndiName");
				childElement.setAttribute("JndiName",_values[i]);
			}
		}
		// One refresh after all connectors are processed.
		_serverConfiguration.refreshTransports();
		return true;
	}

	/**
	 * Returns the description.
	 * @return java.lang.String
	 */
	public String getDescription() {
		return "SetTransportsInboundSerialJndiNamesCommand";
	}

	/**
	 * Returns the label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return "SetTransportsInboundSerialJndiNamesCommand";
	}

	/**
	 * Undos the command
	 */
	public void undo() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("InboundSerialConnector");

		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			NodeList childElements = element.getElementsByTagName("JNDI");
			// Skips the same connectors execute skipped, so unset slots of _oldValues are not
			// written.
			if (childElements != null && childElements.getLength() > 0) {
				Element childElement = (Element) childElements.item(0);
				childElement.setAttribute("JndiName",_oldValues[i]);	
			}
		}
		_serverConfiguration.refreshTransports();
	}

	public boolean canUndo() {
		return true;
	}
}

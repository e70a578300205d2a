/*
 * Sets the "enabled" attribute of each OutboundConnector element under the transports element from
 * the selection state of a row of buttons, with undo support. The constructor converts each button
 * into "true" or "false"; execute writes value i to the i-th matching element in document order,
 * stores the old attribute in _oldValues and calls refreshTransports. undo restores the stored
 * strings in the same order and depends on a prior execute.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

import org.eclipse.swt.widgets.Button;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SetTransportsOutboundEnabledValuesCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	protected SourisServerConfiguration _serverConfiguration;
	/**
	 * "true" or "false" for each button, in the order the buttons were passed.
	 */
	protected String[] _values;
	/**
	 * Former "enabled" values, filled by execute and read by undo.
	 */
	protected String[] _oldValues;

	/**
	 * Create the command from the selection states of the given buttons.
	 */
	public SetTransportsOutboundEnabledValuesCommand(SourisServerConfiguration serverConfiguration, Button[] values) {
		super();
		_serverConfiguration = serverConfiguration;
		_values = new String[values.length];
		_oldValues = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			// Selected means "true", unselected "false"; sampled once, at construction.
			_values[i] = (values[i].getSelection() ? "true" : "false");
		}
	}

	/**
	 * Executes the command
	 */
	public boolean execute() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("OutboundConnector"); 

		// Button i maps to the i-th OutboundConnector in document order.
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// Saved before the write so undo can restore it.
			_oldValues[i] = element.getAttribute("enabled");
			element.setAttribute("enabled",_values[i]);
		}
		// One refresh after the loop, not per element.
		_serverConfiguration.refreshTransports();
		return true;
	}

	/**
	 * Returns the description.
	 * @return java.lang.String
	 */
	public String getDescription() {
		return "SetTransportsOutboundEnabledValuesCommand";
	}

	/**
	 * Returns the label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return "SetTransportsOutboundEnabledValuesCommand";
	}

	/**
	 * Undos the command
	 */
	public void undo() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("OutboundConnector");

		// Walks the same elements in the same order as execute, pairing each saved value with its
		// element.
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			element.setAttribute("enabled",_oldValues[i]);
		}
		_serverConfiguration.refreshTransports();
	}

	public boolean canUndo() {
		return true;
	}
}

/*
 * Writes user-entered TimeToReconnect values onto each InboundSerialConnector element under the
 * transports element, as an undoable editor command. The constructor captures one string per text
 * field; execute writes string i to the i-th matching element in document order, records the
 * element's previous value in _oldValues and calls refreshTransports. undo writes the recorded
 * values back onto the same elements and so needs execute to have run first.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SetTransportsInboundSerialReconnectTimesCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	protected SourisServerConfiguration _serverConfiguration;
	/**
	 * Reconnect times as typed, one per field, in field order; no parsing happens here.
	 */
	protected String[] _values;
	/**
	 * Former attribute values per slot, filled by execute.
	 */
	protected String[] _oldValues;

	/**
	 * Create the command from the values of the given text fields.
	 */
	public SetTransportsInboundSerialReconnectTimesCommand(SourisServerConfiguration serverConfiguration, Text[] values) {
		super();
		_serverConfiguration = serverConfiguration;
		_values = new String[values.length];
		_oldValues = new String[values.length];
		// Text is captured now, so later edits in the fields leave the command unchanged.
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

		// With fields "15", "45" the first serial connector gets "15" and the second "45".
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// Read before the write so undo has the exact prior text.
			_oldValues[i] = element.getAttribute("TimeToReconnect");
			element.setAttribute("TimeToReconnect",_values[i]);
		}
		// Called once after every element has been updated.
		_serverConfiguration.refreshTransports();
		return true;
	}

	/**
	 * Returns the description.
	 * @return java.lang.String
	 */
	public String getDescription() {
		return "SetTransportsInboundSerialReconnectTimesCommand";
	}

	/**
	 * Returns the label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return "SetTransportsInboundSerialReconnectTimesCommand";
	}

	/**
	 * Undos the command
	 */
	public void undo() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("InboundSerialConnector");

		// Same tag and document order as execute, so slot i returns to the element it came from.
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			element.setAttribute("TimeToReconnect",_oldValues[i]);
		}
		_serverConfiguration.refreshTransports();
	}

	public boolean canUndo() {
		return true;
	}
}

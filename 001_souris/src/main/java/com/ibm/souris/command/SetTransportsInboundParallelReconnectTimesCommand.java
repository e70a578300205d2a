/*
 * Writes user-entered TimeToReconnect values onto every InboundParallelConnector element under the
 * transports element, as an undoable editor command. The constructor takes one string per text
 * field; execute writes the i-th string to the i-th matching element, keeps each element's prior
 * value in _oldValues, then calls refreshTransports. undo walks the same elements and writes the
 * saved values back, so it depends on execute having run first.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SetTransportsInboundParallelReconnectTimesCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	protected SourisServerConfiguration _serverConfiguration;
	/**
	 * One string per text field, kept in the order the fields were passed; index i goes to the
	 * i-th connector element.
	 */
	protected String[] _values;
	/**
	 * Same length as _values; execute fills it, and every slot stays null until then.
	 */
	protected String[] _oldValues;

	/**
	 * Create the command from the values of the given text fields.
	 */
	public SetTransportsInboundParallelReconnectTimesCommand(SourisServerConfiguration serverConfiguration, Text[] values) {
		super();
		_serverConfiguration = serverConfiguration;
		_values = new String[values.length];
		_oldValues = new String[values.length];
		// The text is read now, so typing in a field after the command is built does not change
		// what execute writes.
		for (int i = 0; i < values.length; i++) {
			_values[i] = values[i].getText();
		}
	}

	/**
	 * Executes the command
	 */
	public boolean execute() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("InboundParallelConnector");

		// getElementsByTagName returns matches in document order, so with fields holding "30" and
		// "60" the first connector gets "30" and the second gets "60".
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// Read before the overwrite below so undo can put this exact value back.
			_oldValues[i] = element.getAttribute("TimeToReconnect");
			element.setAttribute("TimeToReconnect",_values[i]);
		}
		// Runs once, after every element has been written.
		_serverConfiguration.refreshTransports();
		return true;
	}

	/**
	 * Returns the description.
	 * @return java.lang.String
	 */
	public String getDescription() {
		return "SetTransportsInboundParallelReconnectTimesCommand";
	}

	/**
	 * Returns the label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return "SetTransportsInboundParallelReconnectTimesCommand";
	}

	/**
	 * Undos the command
	 */
	public void undo() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("InboundParallelConnector");

		// Looks up the same tag in the same document order as execute, so each saved value returns
		// to the element it came from as long as the connectors have not changed in between.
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

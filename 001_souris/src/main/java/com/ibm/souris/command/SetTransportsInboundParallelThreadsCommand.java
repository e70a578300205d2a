/*
 * Writes user-entered thread counts into the "threads" attribute of each InboundParallelConnector
 * element under the transports element, as an undoable editor command. The constructor captures
 * one string per text field; execute pairs string i with the i-th matching element, stores the
 * attribute's previous value in _oldValues and calls refreshTransports. undo reads _oldValues back
 * onto the same elements, so it must follow an execute.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SetTransportsInboundParallelThreadsCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	protected SourisServerConfiguration _serverConfiguration;
	/**
	 * Thread counts as typed, one per field, in field order; no number parsing is done here.
	 */
	protected String[] _values;
	/**
	 * Previous attribute values, one slot per field, filled by execute and read by undo.
	 */
	protected String[] _oldValues;

	/**
	 * Create the command from the values of the given text fields.
	 */
	public SetTransportsInboundParallelThreadsCommand(SourisServerConfiguration serverConfiguration, Text[] values) {
		super();
		_serverConfiguration = serverConfiguration;
		_values = new String[values.length];
		_oldValues = new String[values.length];
		// Copies the current text of each field, so later edits in the UI do not alter this
		// command.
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

		// Elements come back in document order; with fields "5", "10" the first connector's
		// threads becomes "5" and the second's "10".
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// Captured before the write so undo can restore it.
			_oldValues[i] = element.getAttribute("threads");
			element.setAttribute("threads",_values[i]);
		}
		// Called once after all writes rather than per element.
		_serverConfiguration.refreshTransports();
		return true;
	}

	/**
	 * Returns the description.
	 * @return java.lang.String
	 */
	public String getDescription() {
		return "SetTransportsInboundParallelThreadsCommand";
	}

	/**
	 * Returns the label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return "SetTransportsInboundParallelThreadsCommand";
	}

	/**
	 * Undos the command
	 */
	public void undo() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("InboundParallelConnector");

		// Same tag and order as execute, so slot i is written back to the element it was read
		// from.
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			element.setAttribute("threads",_oldValues[i]);
		}
		_serverConfiguration.refreshTransports();
	}

	public boolean canUndo() {
		return true;
	}
}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Edits the retries attribute of every OutboundConnector. The text is stored as typed, with no
 * numeric check in this class.
 */
public class SetTransportsOutboundNumberOfRetriesCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	protected SourisServerConfiguration _serverConfiguration;
	protected String[] _values;
	protected String[] _oldValues;

	/**
	 * Create the command from the values of the given text fields.
	 */
	public SetTransportsOutboundNumberOfRetriesCommand(SourisServerConfiguration serverConfiguration, Text[] values) {
		super();
		_serverConfiguration = serverConfiguration;
		// The i-th field maps to the i-th connector in document order. There must be at least as
		// many fields as connectors.
		_values = new String[values.length];
		_oldValues = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			_values[i] = values[i].getText();
		}
	}

	/**
	 * Executes the command
	 */
	public boolean execute() {
		Element transportsElement = _serverConfiguration.getTransports();
		// Matches all descendants in document order, the same ordering that undo uses.
		NodeList elements = transportsElement.getElementsByTagName("OutboundConnector");

		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// Saved before the overwrite so undo can put the exact prior value back; null stands
			// for no attribute.
			_oldValues[i] = element.hasAttribute("retries") ? element.getAttribute("retries") : null;
			element.setAttribute("retries",_values[i]);
		}
		// A single refresh runs after all attributes are written.
		_serverConfiguration.refreshTransports();
		return true;
	}

	/**
	 * Returns the description.
	 * @return java.lang.String
	 */
	public String getDescription() {
		return "SetTransportsOutboundNumberOfRetriesCommand";
	}

	/**
	 * Returns the label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return "SetTransportsOutboundNumberOfRetriesCommand";
	}

	/**
	 * Undos the command
	 */
	public void undo() {
		Element transportsElement = _serverConfiguration.getTransports();
		NodeList elements = transportsElement.getElementsByTagName("OutboundConnector");

		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// This assumes the connector list is unchanged since execute.
			if (_oldValues[i] == null)
				element.removeAttribute("retries");
			else
				element.setAttribute("retries",_oldValues[i]);
		}
		_serverConfiguration.refreshTransports();
	}

	public boolean canUndo() {
		return true;
	}
}

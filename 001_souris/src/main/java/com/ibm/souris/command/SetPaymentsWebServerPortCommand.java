package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the payments web server port
 * 	and captures relevant state information so it can be undone.
 */
public class SetPaymentsWebServerPortCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetPaymentsWebServerPortCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	/**
	 * Save the old port before overwriting it so undo can restore it.
	 */
	public boolean execute() {
		_oldValue = _serverConfiguration.getPaymentsWebServerPort();
		_serverConfiguration.setPaymentsWebServerPort(_value);
		return true;
	}
	
	public String getDescription() {
		return "Set Payments WebServerPort"; // DI18N
	}
	
	public String getLabel() {
		return "SetPaymentsWebServerPort"; // DI18N
	}
	
	/**
	 * Restores the port from the last execute, or null if execute never ran.
	 */
	public void undo() {
		_serverConfiguration.setPaymentsWebServerPort(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

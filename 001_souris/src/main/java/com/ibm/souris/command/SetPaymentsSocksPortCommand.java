/*
 * Makes a change to the payments SOCKS port undoable: execute saves the current port and sets the
 * new one, and undo sets the saved port back on the same configuration.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the payments SOCKS port
 * 	and captures relevant state information so it can be undone.
 */
public class SetPaymentsSocksPortCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	/**
	 * The port stays a string here; no number check is done before it reaches the setter.
	 */
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetPaymentsSocksPortCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		_oldValue = _serverConfiguration.getPaymentsSocksPort();
		_serverConfiguration.setPaymentsSocksPort(_value);
		return true;
	}
	
	public String getDescription() {
		return "Set Payments SocksPort"; // DI18N
	}
	
	public String getLabel() {
		return "SetPaymentsSocksPort"; // DI18N
	}
	
	public void undo() {
		_serverConfiguration.setPaymentsSocksPort(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		// Always true, even before execute; undo would then pass null, the initial old value.
		return true;
	}
}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the payments SOCKS host name
 * 	and captures relevant state information so it can be undone.
 */
public class SetPaymentsSocksHostnameCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetPaymentsSocksHostnameCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	/**
	 * The old SOCKS host name is captured before the write so undo can restore it.
	 */
	public boolean execute() {
		_oldValue = _serverConfiguration.getPaymentsSocksHostname();
		_serverConfiguration.setPaymentsSocksHostname(_value);
		return true;
	}
	
	public String getDescription() {
		return "Set Payments SocksHostname"; // DI18N
	}
	
	public String getLabel() {
		return "SetPaymentsSocksHostname"; // DI18N
	}
	
	/**
	 * Restores the host name from the last execute, or null if execute never ran.
	 */
	public void undo() {
		_serverConfiguration.setPaymentsSocksHostname(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

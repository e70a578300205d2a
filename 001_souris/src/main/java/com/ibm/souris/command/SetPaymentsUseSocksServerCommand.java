package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets whether the payments SOCKS server is used ("true" or "false")
 * 	and captures relevant state information so it can be undone.
 */
public class SetPaymentsUseSocksServerCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetPaymentsUseSocksServerCommand(SourisServerConfiguration serverConfiguration, boolean value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value ? "true" : "false";
	}
	
	public boolean execute() {
		// The old raw string is saved, so undo restores it even if it uses a different encoding.
		_oldValue = _serverConfiguration.getPaymentsUseSocksServer();
		_serverConfiguration.setPaymentsUseSocksServer(_value);
		return true;
	}
	
	public String getDescription() {
		return "Set Payments UseSocksServer"; // DI18N
	}
	
	public String getLabel() {
		return "SetPaymentsUseSocksServer"; // DI18N
	}
	
	public void undo() {
		_serverConfiguration.setPaymentsUseSocksServer(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

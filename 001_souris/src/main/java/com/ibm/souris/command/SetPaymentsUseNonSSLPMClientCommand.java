package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets whether the non-SSL payments client is used ("1" or "0")
 * 	and captures relevant state information so it can be undone.
 */
public class SetPaymentsUseNonSSLPMClientCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	/**
	 * The flag is stored as "1" or "0", the same encoding the single sign-on command uses.
	 */
	public SetPaymentsUseNonSSLPMClientCommand(SourisServerConfiguration serverConfiguration, boolean value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value ? "1" : "0";
	}
	
	public boolean execute() {
		// The old value is kept as its raw string, so undo does not turn it back into a boolean.
		_oldValue = _serverConfiguration.getPaymentsUseNonSSLPMClient();
		_serverConfiguration.setPaymentsUseNonSSLPMClient(_value);
		return true;
	}
	
	public String getDescription() {
		return "SetPaymentsUseNonSSLPMClient"; // DI18N
	}
	
	public String getLabel() {
		return "SetPaymentsUseNonSSLPMClient"; // DI18N
	}
	
	public void undo() {
		_serverConfiguration.setPaymentsUseNonSSLPMClient(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the payments host name
 * 	and captures relevant state information so it can be undone.
 */
public class SetPaymentsHostnameCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetPaymentsHostnameCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	/**
	 * Save the old host name before overwriting it so undo can restore it.
	 */
	public boolean execute() {
		_oldValue = _serverConfiguration.getPaymentsHostname();
		_serverConfiguration.setPaymentsHostname(_value);
		return true;
	}
	
	/**
	 * The description has spaces while the label has none; both are untranslated strings.
	 */
	public String getDescription() {
		return "Set Payments Hostname"; // DI18N
	}
	
	public String getLabel() {
		return "SetPaymentsHostname"; // DI18N
	}
	
	public void undo() {
		_serverConfiguration.setPaymentsHostname(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

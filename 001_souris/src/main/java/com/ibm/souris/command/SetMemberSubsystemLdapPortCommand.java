package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the member subsystem LDAP port
 * 	and captures relevant state information so it can be undone.
 */
public class SetMemberSubsystemLdapPortCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	/**
	 * The port is kept as a string, with no parsing or range check here.
	 */
	public SetMemberSubsystemLdapPortCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		// Read the old port before overwriting it so undo can put it back.
		_oldValue = _serverConfiguration.getMemberSubsystemLdapPort();
		_serverConfiguration.setMemberSubsystemLdapPort(_value);
		return true;
	}
	
	public String getDescription() {
		return "SetMemberSubsystemPort"; // DI18N
	}
	
	public String getLabel() {
		return "SetMemberSubsystemPort"; // DI18N
	}
	
	/**
	 * Restores the port seen at the last execute, or null if execute never ran.
	 */
	public void undo() {
		_serverConfiguration.setMemberSubsystemLdapPort(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

/*
 * Makes one change to the member subsystem LDAP time-out on a shared SourisServerConfiguration
 * undoable: execute records the current value before writing the new one, and undo writes the
 * recorded value back.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the member subsystem LDAP time-out
 * 	and captures relevant state information so it can be undone.
 */
public class SetMemberSubsystemLdapTimeOutCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	/**
	 * The time-out is kept as text and handed to the setter unchanged, with no parsing or range
	 * check.
	 */
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetMemberSubsystemLdapTimeOutCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		// Read first so undo can restore it; until this runs, the old value is null.
		_oldValue = _serverConfiguration.getMemberSubsystemLdapTimeOut();
		_serverConfiguration.setMemberSubsystemLdapTimeOut(_value);
		return true;
	}
	
	public String getDescription() {
		return "SetMemberSubsystemTimeOut"; // DI18N
	}
	
	public String getLabel() {
		return "SetMemberSubsystemTimeOut"; // DI18N
	}
	
	public void undo() {
		_serverConfiguration.setMemberSubsystemLdapTimeOut(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the member subsystem LDAP host
 * 	and captures relevant state information so it can be undone.
 */
public class SetMemberSubsystemLdapHostCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	/**
	 * The value is stored as given and only applied when execute runs.
	 */
	public SetMemberSubsystemLdapHostCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		// Capture comes before the write, so undo reverts exactly this change even if the host was
		// edited elsewhere meanwhile.
		_oldValue = _serverConfiguration.getMemberSubsystemLdapHost();
		_serverConfiguration.setMemberSubsystemLdapHost(_value);
		return true;
	}
	
	public String getDescription() {
		return "SetMemberSubsystemHost"; // DI18N
	}
	
	public String getLabel() {
		return "SetMemberSubsystemHost"; // DI18N
	}
	
	/**
	 * If execute never ran, this writes null into the configuration.
	 */
	public void undo() {
		_serverConfiguration.setMemberSubsystemLdapHost(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the member subsystem LDAP entry
 * 	and captures relevant state information so it can be undone.
 */
public class SetMemberSubsystemLdapEntryCommand implements ICommand
{
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String ldapEntry = null;
	protected String oldLdapEntry = null;
	protected SourisServerConfiguration configuration = null;
	
	public SetMemberSubsystemLdapEntryCommand(SourisServerConfiguration configuration, String ldapEntry) 
	{
		super();
		this.configuration = configuration;
		this.ldapEntry = ldapEntry;
	}
	
	/**
	 * The prior value is read before the new one is written, so undo restores what was there when
	 * this command last ran.
	 */
	public boolean execute() 
	{
		oldLdapEntry =  configuration.getMemberSubsystemLdapEntry();
		configuration.setMemberSubsystemLdapEntry(ldapEntry);
		return true;
	}
	
	public String getDescription() {
		return "setMemberSubsystemLdapEntry"; // DI18N
	}
	
	public String getLabel() 
	{
		return "setMemberSubsystemLdapEntry"; // DI18N
	}
	
	/**
	 * Restores the value captured by the last execute; before any execute that value is null.
	 */
	public void undo() 
	{
		configuration.setMemberSubsystemLdapEntry(oldLdapEntry);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() 
	{
		return true;
	}
}

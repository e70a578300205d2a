package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the member subsystem LDAP type from its display value
 * 	and captures relevant state information so it can be undone.
 */
public class SetMemberSubsystemLdapTypeCommand implements ICommand
{
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String type = null;
	protected String oldType = null;
	protected SourisServerConfiguration configuration = null;
		
	public SetMemberSubsystemLdapTypeCommand(SourisServerConfiguration configuration, String type) 
	{
		super();
		this.configuration = configuration;
		this.type = type;
	}
	
	/**
	 * The old value is read as the stored type, but the new one is set through the display-value
	 * setter.
	 */
	public boolean execute() 
	{
		// Saving the stored type rather than the display value lets undo use the plain setter
		// without converting back.
		oldType =  configuration.getMemberSubsystemLdapType();
		configuration.setMemberSubsystemLdapTypeDisplayValue(type);
		return true;
	}
	
	public String getDescription() {
		return "SetMemberSubsystemLdapType"; // DI18N
	}
	
	public String getLabel() 
	{
		return "SetMemberSubsystemLdapType"; // DI18N
	}
	
	public void undo() 
	{
		// Uses the stored-type setter, not the display-value one, because oldType holds the stored
		// form.
		configuration.setMemberSubsystemLdapType(oldType);
	}
	
	public boolean canUndo() 
	{
		return true;
	}
}

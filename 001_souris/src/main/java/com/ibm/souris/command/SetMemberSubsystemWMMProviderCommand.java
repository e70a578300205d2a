package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 * Command that handles setting a member subsystem WMM provider value, and is undoable
 */
public class SetMemberSubsystemWMMProviderCommand implements ICommand
{
    public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
    protected String provider = null;
    protected String oldProvider = null;
    protected SourisServerConfiguration configuration = null;
		
    /**
     * Creates the command for the given configuration and new value.
     */
    public SetMemberSubsystemWMMProviderCommand(SourisServerConfiguration configuration, String provider) 
    {
    	this.configuration = configuration;
        this.provider = provider;
    }
	
    /**
     * Update the server configuration.
     */
    public boolean execute() 
    {
        // Captured before the write so undo can restore the provider exactly as it was.
        oldProvider = configuration.getMemberSubsystemWMMProvider();
        configuration.setMemberSubsystemWMMProvider(provider);
        return true;
    }
	
    /* (non-Javadoc)
     * @see ICommand#getDescription()
     */
    public String getDescription() 
    {
        return "setMemberSubsystemWMMProvider"; // DI18N
    }
	
    /* (non-Javadoc)
     * @see ICommand#getLabel()
     */
    public String getLabel() 
    {
        return "setMemberSubsystemWMMProvider"; // DI18N
    }
	
    /**
     * Called when the user performs the undo action.
     */
    public void undo() 
    {
        // Restores the provider saved by the last execute, or null if execute never ran.
        configuration.setMemberSubsystemWMMProvider(oldProvider);
    }
	
    /* (non-Javadoc)
     * @see ICommand#canUndo()
     */
    public boolean canUndo() 
    {
        return true;
    }
}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 * Command that handles setting a member subsystem WMM EJB value, and is undoable
 */
public class SetMemberSubsystemWMMEJBCommand implements ICommand
{
    public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
    protected String name = null;
    protected String oldName = null;
    protected SourisServerConfiguration configuration = null;
		
    /**
     * Creates the command for the given configuration and new value.
     */
    public SetMemberSubsystemWMMEJBCommand(SourisServerConfiguration configuration, String name) 
    {
    	this.configuration = configuration;
        this.name = name;
    }
	
    /**
     * Update the server configuration.
     */
    public boolean execute() 
    {
        // Read the old value first; execute can be repeated and each call recaptures the current
        // value.
        oldName = configuration.getMemberSubsystemWMMEJB();
        configuration.setMemberSubsystemWMMEJB(name);
        return true;
    }
	
    /* (non-Javadoc)
     * @see ICommand#getDescription()
     */
    public String getDescription() 
    {
        return "setMemberSubsystemWMMEJB"; // DI18N
    }
	
    /* (non-Javadoc)
     * @see ICommand#getLabel()
     */
    public String getLabel() 
    {
        return "setMemberSubsystemWMMEJB"; // DI18N
    }
	
    /**
     * Called when the user performs the undo action.
     */
    public void undo() 
    {
        // Writes back the value saved by the last execute, which is null if it never ran.
        configuration.setMemberSubsystemWMMEJB(oldName);
    }
	
    /* (non-Javadoc)
     * @see ICommand#canUndo()
     */
    public boolean canUndo() 
    {
        return true;
    }
}

package com.ibm.souris.command;

import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * The command associated with removing a system property.
 */
public class RemoveSystemPropertyCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    /**
     * Undo re-adds the property with the no-index add method, so it may not return to its original
     * position.
     */
    protected SystemProperty _systemProperty;

    /**
     * RemoveSystemPropertyCommand constructor.
     * 
     * @param server the server
     * @param systemProperty the systemProperty being removed
     */
    public RemoveSystemPropertyCommand(SourisServer server,
            SystemProperty systemProperty) {
        super();
        _server = server;
        _systemProperty = systemProperty;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        _server.removeSystemProperty(_systemProperty);
        return true;
    }

    /**
     * Returns the description for the remove system property command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "RemoveSystemProperty";
    }

    /**
     * Returns the label for the remove system property command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "RemoveSystemProperty";
    }

    /**
     * Undos this command by restoring the old system property.
     */
    public void undo() {
        _server.addSystemProperty(_systemProperty);
    }

    /**
     * Returns true if the remove system property command can be undone.
     * 
     * @return boolean indicating if the remove system property command can be
     *         undone.
     */
    public boolean canUndo() {
        return true;
    }
}

package com.ibm.souris.command;

import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * The command associated with adding a system property.
 */
public class AddSystemPropertyCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    /**
     * The same object is added by execute and removed by undo, so removal depends on how
     * removeSystemProperty matches this instance.
     */
    protected SystemProperty _systemProperty;

    /**
     * AddSystemPropertyCommand constructor.
     * 
     * @param server the server
     * @param systemProperty the systemProperty being added
     */
    public AddSystemPropertyCommand(SourisServer server,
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
        _server.addSystemProperty(_systemProperty);
        // Always reports success.
        return true;
    }

    /**
     * Returns the description for the add system property command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "AddSystemProperty";
    }

    /**
     * Returns the label for the add system property command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "AddSystemProperty";
    }

    /**
     * Undoes this command by removing the added system property.
     */
    public void undo() {
        _server.removeSystemProperty(_systemProperty);
    }

    /**
     * Returns true if the add system property command can be undone.
     * 
     * @return boolean indicating if the add system property command can be
     *         undone.
     */
    public boolean canUndo() {
        return true;
    }
}

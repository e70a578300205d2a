package com.ibm.souris.command;

import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * The command associated with editing a system property.
 */
public class EditSystemPropertyCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected int _index;

    /**
     * Execute removes this exact object, so it must match the property currently in the server.
     */
    protected SystemProperty _oldSystemProperty;

    protected SystemProperty _newSystemProperty;

    /**
     * EditSystemPropertyCommand constructor.
     * 
     * @param server the server
     * @param index the index of the systemProperty being replaced
     * @param oldSystemProperty the old system property
     * @param newSystemProperty the new system property
     */
    public EditSystemPropertyCommand(SourisServer server, int index,
            SystemProperty oldSystemProperty, SystemProperty newSystemProperty) {
        super();
        _server = server;
        _index = index;
        _oldSystemProperty = oldSystemProperty;
        _newSystemProperty = newSystemProperty;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        _server.removeSystemProperty(_oldSystemProperty);
        _server.addSystemProperty(_index, _newSystemProperty);
        return true;
    }

    /**
     * Returns the description for the edit system property command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        // The description and label reuse the add text.
        return "AddSystemProperty";
    }

    /**
     * Returns the label for the edit system property command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "AddSystemProperty";
    }

    /**
     * Undos this command by restoring the old system property and removing the
     * new system property.
     */
    public void undo() {
        _server.removeSystemProperty(_newSystemProperty);
        _server.addSystemProperty(_index, _oldSystemProperty);
    }

    /**
     * Returns true if the edit system property command can be undone.
     * 
     * @return boolean indicating if the edit system property command can be
     *         undone.
     */
    public boolean canUndo() {
        return true;
    }
}

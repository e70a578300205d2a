package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * The command associated with setting the JMSPort option in Member Subsystem
 * entry JMS tab within the editor.
 * 
 */
public class SetJMSPortCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected String _value;

    /**
     * The port is kept as a string with no range check here; undo restores the prior string as
     * read.
     */
    protected String _oldValue;

    /**
     * SetJMSPortCommand constructor
     * 
     * @param server the server
     * @param value the JMSPort value
     */
    public SetJMSPortCommand(SourisServer server, String value) {
        super();
        _server = server;
        _value = value;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        // Saves the old JMSPort value for undo, then sets the new one
        _oldValue = _server.getJMSPort();
        _server.setJMSPort(_value);
        return true;
    }

    /**
     * Returns the description for the JMSPort command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetJMSPortCommand";
    }

    /**
     * Returns the label for the JMSPort command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetJMSPortCommand";
    }

    /**
     * Undoes the command
     */
    public void undo() {
        _server.setJMSPort(_oldValue);
    }

    /**
     * Returns true if the set JMSPort command can be undone.
     * 
     * @return boolean indicating if the set JMSPort command can be undone
     */
    public boolean canUndo() {
        return true;
    }

}

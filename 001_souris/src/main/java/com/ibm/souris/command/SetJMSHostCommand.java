package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * The command associated with setting the JMSHost option in Member Subsystem
 * entry JMS tab within the editor.
 * 
 */
public class SetJMSHostCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected String _value;

    /**
     * Null if no host was set before; undo passes it back unchanged.
     */
    protected String _oldValue;

    /**
     * SetJMSHostCommand constructor
     * 
     * @param server the server
     * @param value the JMSHost value
     */
    public SetJMSHostCommand(SourisServer server, String value) {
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
        // Saves the old JMSHost value for undo, then sets the new one
        _oldValue = _server.getJMSHost();
        // Always reports success after the set.
        _server.setJMSHost(_value);
        return true;
    }

    /**
     * Returns the description for the JMSHost command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetJMSHostCommand";
    }

    /**
     * Returns the label for the JMSHost command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetJMSHostCommand";
    }

    /**
     * Undoes the command
     */
    public void undo() {
        _server.setJMSHost(_oldValue);
    }

    /**
     * Returns true if the set JMSHost command can be undone.
     * 
     * @return boolean indicating if the set JMSHost command can be undone
     */
    public boolean canUndo() {
        return true;
    }

}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * The command associated with setting the JMSMQState option in Member Subsystem
 * entry JMS tab within the editor.
 * 
 */
public class SetJMSMQStateCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected String _state;

    /**
     * Holds the state read before execute, possibly null, and undo restores it verbatim.
     */
    protected String _oldState;

    /**
     * SetJMSMQStateCommand constructor
     * 
     * @param server the server
     * @param state the JMSMQState value
     */
    public SetJMSMQStateCommand(SourisServer server, String state) {
        super();
        _server = server;
        _state = state;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        // Saves the old JMSMQState for undo, then sets the new one
        _oldState = _server.getJMSMQState();
        _server.setJMSMQState(_state);
        return true;
    }

    /**
     * Returns the description for the JMSMQState command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetJMSMQState";
    }

    /**
     * Returns the label for the JMSMQState command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetJMSMQState";
    }

    /**
     * Undoes the command
     */
    public void undo() {
        _server.setJMSMQState(_oldState);
    }

    /**
     * Returns true if the set JMSMQState command can be undone.
     * 
     * @return boolean indicating if the set JMSMQState command can be undone
     */
    public boolean canUndo() {
        return true;
    }

}

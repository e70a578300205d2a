package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * Add one JMSQueue entry to the Member Subsystem's JMS tab within the editor.
 * 
 */
public class AddJMSQueueCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected String _jmsQueue;

    /**
     * Set by execute to the position the server reports for the new queue; undo removes by this
     * position.
     */
    protected int _index;

    /**
     * AddJMSQueueCommand constructor
     * 
     * @param server the server
     * @param jmsQueue the name of the jmsQueue being added
     */
    public AddJMSQueueCommand(SourisServer server, String jmsQueue) {
        super();
        _server = server;
        _jmsQueue = jmsQueue;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        _index = _server.addJMSQueue(_jmsQueue);
        return true;
    }

    /**
     * Returns the description for the add jms queue command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "AddJMSQueueCommand";
    }

    /**
     * Returns the label for the add jms queue command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "AddJMSQueueCommand";
    }

    /**
     * Undoes the command
     */
    public void undo() {
        // Removes by position, so if another queue change shifted the list after execute, a
        // different queue may be removed.
        _server.removeJMSQueue(_index);
    }

    /**
     * Returns true if the add jms queue command can be undone.
     * 
     * @return boolean indicating if the add jms queue command can be undone.
     */
    public boolean canUndo() {
        return true;
    }

}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * Remove one jms queue from the Member Subsystem's JMS tab within the editor.
 * 
 */
public class RemoveJMSQueueCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    /**
     * Undo reinserts at this same index, which assumes the queue list is unchanged between execute
     * and undo.
     */
    protected int _index;

    protected String _jmsQueue;

    /**
     * RemoveJMSQueueCommand constructor
     * 
     * @param server the server
     * @param index the index of the jms queue being removed
     */
    public RemoveJMSQueueCommand(SourisServer server, int index) {
        super();
        _server = server;
        _index = index;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        // The removed queue name is returned by the server and kept for undo.
        _jmsQueue = _server.removeJMSQueue(_index);
        return true;
    }

    /**
     * Returns the description for the remove jms queue command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "RemoveJMSQueueCommand";
    }

    /**
     * Returns the label for the remove jms queue command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "RemoveJMSQueueCommand";
    }

    /**
     * Undos this command by restoring the removed jms queue at its old index.
     */
    public void undo() {
        _server.addJMSQueue(_index, _jmsQueue);
    }

    /**
     * Returns true if the remove jms queue command can be undone.
     * 
     * @return boolean indicating if the remove jms queue command can be undone.
     */
    public boolean canUndo() {
        return true;
    }

}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * The command associated with setting the JMSNumberOfThreads option in Member
 * Subsystem entry JMS tab within the editor.
 * 
 */
public class SetJMSNumberOfThreadsCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    /**
     * The thread count is kept as a string; no numeric check is done here.
     */
    protected String _value;

    protected String _oldValue;

    /**
     * SetJMSNumberOfThreadsCommand constructor
     * 
     * @param server the server
     * @param value the JMSNumberOfThreads value
     */
    public SetJMSNumberOfThreadsCommand(SourisServer server, String value) {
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
        // Saves the old JMSNumberOfThreads value for undo, then sets the new one
        _oldValue = _server.getJMSNumberOfThreads();
        _server.setJMSNumberOfThreads(_value);
        return true;
    }

    /**
     * Returns the description for the JMSNumberOfThreads command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetJMSNumberOfThreadsCommand";
    }

    /**
     * Returns the label for the JMSNumberOfThreads command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetJMSNumberOfThreadsCommand";
    }

    /**
     * Undoes the command
     */
    public void undo() {
        _server.setJMSNumberOfThreads(_oldValue);
    }

    /**
     * Returns true if the set JMSNumberOfThreads command can be undone.
     * 
     * @return boolean indicating if the set JMSNumberOfThreads command can be
     *         undone
     */
    public boolean canUndo() {
        return true;
    }

}

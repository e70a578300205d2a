package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

import java.util.SortedMap;

/**
 * The command associated with removing an environment variable from a
 * server.
 */
public class RemoveEnvironmentVariableCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected String _name;

    /**
     * Null after execute means no variable had the name, and undo then adds nothing back.
     */
    protected String _oldValue;

    /**
     * RemoveEnvironmentVariableCommand constructor.
     * 
     * @param server the server
     * @param name the name of the environment variable being removed
     */
    public RemoveEnvironmentVariableCommand(SourisServer server, String name) {
        super();
        _server = server;
        _name = name;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        // Get the environment, and remove the specified entry from it.
        // _oldValue gets set to the old value if there is one (if none exists
        // then _oldValue gets set to null). Setting _oldValue is used to
        // determine if anything needs to be restored on undo. Then, set the
        // new environment in the server.

        SortedMap environment = _server.getEnvironment();
        _oldValue = (String) environment.remove(_name);
        // The map is written back even when nothing was removed.
        _server.setEnvironment(environment);
        return true;
    }

    /**
     * Returns the description for the remove environment variable command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "Remove an environment variable";
    }

    /**
     * Returns the label for the remove environment variable command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "remove an environment variable";
    }

    /**
     * Undos this command by restoring the old environment variable value, if
     * necessary.
     */
    public void undo() {
        // Get the environment, and add the old value to it if necessary. Then
        // set the new environment in the server.
        SortedMap environment = _server.getEnvironment();
        if (_oldValue != null)
            environment.put(_name, _oldValue);
        _server.setEnvironment(environment);
    }

    /**
     * Returns true if the remove environment variable command can be undone.
     * 
     * @return boolean indicating if the remove environment variable command can
     *         be undone.
     */
    public boolean canUndo() {
        return true;
    }
}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

import java.util.SortedMap;

/**
 * The command associated with adding an environment variable to a
 * server.
 */
public class AddEnvironmentVariableCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected String _name;

    protected String _value;

    /**
     * Holds whatever value the name had before execute, or null if it was absent; undo relies on
     * this to choose between restoring and removing.
     */
    protected String _oldValue;

    /**
     * AddEnvironmentVariableCommand constructor.
     * 
     * @param server the server
     * @param name the name of the environment variable being added
     * @param value the environment variable value
     */
    public AddEnvironmentVariableCommand(SourisServer server, String name,
            String value) {
        super();
        _server = server;
        _name = name;
        _value = value;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        SortedMap environment = _server.getEnvironment();
        // Map.put returns the previous mapping, so a name that already existed is overwritten here
        // and its old value is kept for undo.
        _oldValue = (String) environment.put(_name, _value);
        // The map is written back explicitly, so changes reach the server even if getEnvironment
        // returns a copy.
        _server.setEnvironment(environment);
        return true;
    }

    /**
     * Returns the description for the add environment variable command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "Add an environment variable";
    }

    /**
     * Returns the label for the add environment variable command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "add an environment variable";
    }

    /**
     * Undos this command by restoring the old environment variable value and
     * removing the name value pair if necessary.
     */
    public void undo() {
        SortedMap environment = _server.getEnvironment();
        // A null old value means the name was new, so undo removes it instead of storing null. A
        // variable that was mapped to null before execute is also removed rather than restored.
        if (_oldValue != null)
            environment.put(_name, _oldValue);
        else
            environment.remove(_name);
        _server.setEnvironment(environment);
    }

    /**
     * Returns true if the add environment variable command can be undone.
     * 
     * @return boolean indicating if the add environment variable command can be
     *         undone.
     */
    public boolean canUndo() {
        return true;
    }
}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

import java.util.SortedMap;

/**
 * The command associated with removing and then adding an environment variable
 * to a server.
 */
public class EditEnvironmentVariableCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected String _oldName;

    protected String _oldValue;

    protected String _newName;

    protected String _newValue;

    /**
     * The value the new name had before execute, or null; undo restores it when the rename
     * overwrote an existing variable.
     */
    protected String _previousValue;

    /**
     * EditEnvironmentVariableCommand constructor.
     * 
     * @param server the server
     * @param oldName the old environment variable name
     * @param oldValue the old environment variable value
     * @param newName the new environment variable name
     * @param newValue the new environment variable value
     */
    public EditEnvironmentVariableCommand(SourisServer server, String oldName,
            String oldValue, String newName, String newValue) {
        super();
        _server = server;
        _oldName = oldName;
        _oldValue = oldValue;
        _newName = newName;
        _newValue = newValue;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        // Remove the old environment variable and value, then add the new name
        // and value.
        SortedMap environment = _server.getEnvironment();
        // Removal comes first so that when the old and new names are equal, the put below still
        // records any overwritten value correctly.
        environment.remove(_oldName);
        // If the new name already held a value, put replaces it and returns the previous value,
        // which is saved for undo.
        _previousValue = (String) environment.put(_newName, _newValue);
        _server.setEnvironment(environment);
        return true;
    }

    /**
     * Returns the description for the edit environment variable command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        // The description and label say "remove" even though this command performs an edit.
        return "Remove an environment variable";
    }

    /**
     * Returns the label for the edit environment variable command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "remove an environment variable";
    }

    /**
     * Undoes this command by re-adding the old environment variable and value
     * and removing the new environment variable and value.
     */
    public void undo() {
        // Remove the new name, then add the old name and old value, and
        // restore any value the new name had before.
        SortedMap environment = _server.getEnvironment();
        // The order matters. The new name is dropped, the old pair is restored, and then any value
        // the new name held before is put back. With oldName "A", newName "B", and B previously
        // "x", the result after undo is A=oldValue and B=x.
        environment.remove(_newName);
        // If the old and new names are equal and a previous value was saved, the put below
        // overwrites this restored value.
        environment.put(_oldName, _oldValue);
        if (_previousValue != null)
            environment.put(_newName, _previousValue);
        _server.setEnvironment(environment);
    }

    /**
     * Returns true if the edit environment variable command can be undone.
     * 
     * @return boolean indicating if the edit environment variable command can
     *         be undone.
     */
    public boolean canUndo() {
        return true;
    }
}

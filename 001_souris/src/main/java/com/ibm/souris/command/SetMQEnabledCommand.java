package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 * The command associated with setting the MQEnabled option in the server
 * configuration JMS tab within the editor.
 */
public class SetMQEnabledCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServerConfiguration _serverConfiguration;

    protected String _value;

    protected String _oldValue;

    /**
     * SetMQEnabledCommand constructor.
     * 
     * @param serverConfiguration the server configuration
     * @param value whether MQ is enabled
     */
    public SetMQEnabledCommand(
            SourisServerConfiguration serverConfiguration, boolean value) {
        super();
        _serverConfiguration = serverConfiguration;
        // The boolean is stored as the strings "true" or "false", matching the string form used by
        // getMQEnabled and setMQEnabled.
        _value = value? "true": "false";
    }

    /**
     * Executes this command.
     * 
     * @return boolean
     */
    public boolean execute() {
        // Saves the old MQEnabled value for undo, then sets the new one
        _oldValue = _serverConfiguration.getMQEnabled();
        // Undo writes back the raw string read before this call, which may be null or a value
        // other than "true" or "false".
        _serverConfiguration.setMQEnabled(_value);
        return true;
    }

    /**
     * Returns the description for the MQEnabled command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetMQEnabled";
    }

    /**
     * Returns the label for the MQEnabled command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetMQEnabled";
    }

    /**
     * Undoes the command
     */
    public void undo() {
        _serverConfiguration.setMQEnabled(_oldValue);
    }

    /**
     * Returns true if the set MQEnabled command can be undone.
     * 
     * @return boolean indicating if the set MQEnabled command can be undone
     */
    public boolean canUndo() {
        return true;
    }

}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 * The command associated with setting the Authentication Mode option in the
 * server configuration Subsystem Settings tab within the editor.
 */
public class SetMemberSubsystemAuthenticationModeCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServerConfiguration _serverConfiguration;

    protected String _value;

    /**
     * Holds the stored mode read through the plain getter, not a display value.
     */
    protected String _oldValue;

    /**
     * SetMemberSubsystemAuthenticationModeCommand constructor.
     * 
     * @param serverConfiguration the server configuration
     * @param value java.lang.String
     */
    public SetMemberSubsystemAuthenticationModeCommand(
            SourisServerConfiguration serverConfiguration, String value) {
        super();
        _serverConfiguration = serverConfiguration;
        _value = value;
    }

    /**
     * Executes this command.
     * 
     * @return boolean
     */
    public boolean execute() {
        // Saves the old member subsystem authentication mode for undo
        // Sets the new member subsystem authentication mode value
        _oldValue = _serverConfiguration.getMemberSubsystemAuthenticationMode();
        // The new value goes through the display-value setter, but undo uses the plain setter. The
        // saved value is already in stored form and is not converted again.
        _serverConfiguration.setMemberSubsystemAuthenticationModeDisplayValue(_value);
        return true;
    }

    /**
     * Returns the description for the authentication mode command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetMemberSubsystemAuthenticationMode";
    }

    /**
     * Returns the label for the authentication mode command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetMemberSubsystemAuthenticationMode";
    }

    /**
     * Undo the old member subsystem authentication mode
     */
    public void undo() {
        // Restores the stored form captured in execute, bypassing display-value conversion.
        _serverConfiguration.setMemberSubsystemAuthenticationMode(_oldValue);
    }

    /**
     * Returns true if the set member subsystem authentication mode command can
     * be undone
     * 
     * @return boolean indicating if the set member subsystem authentication
     *         mode command can be undone
     */
    public boolean canUndo() {
        return true;
    }

}

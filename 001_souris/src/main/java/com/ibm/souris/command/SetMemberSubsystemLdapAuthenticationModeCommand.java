package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 * The command associated with setting the Ldap authentication mode in the
 * server configuration Subsystem Settings tab within the editor.
 */
public class SetMemberSubsystemLdapAuthenticationModeCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServerConfiguration _serverConfiguration;

    protected String _value;

    /**
     * Captured through the plain getter, so it is in stored form rather than display form.
     */
    protected String _oldValue;

    /**
     * SetMemberSubsystemLdapAuthenticationModeCommand constructor.
     * 
     * @param serverConfiguration the server configuration
     * @param value java.lang.String
     */
    public SetMemberSubsystemLdapAuthenticationModeCommand(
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
        // Saves the old member subsystem ldap authentication mode for undo
        // Sets the new member subsystem ldap authentication mode value
        _oldValue = _serverConfiguration.getMemberSubsystemLdapAuthenticationMode();
        // The display-value setter converts the editor value. Undo uses the plain setter with the
        // stored value captured above, so the two setters must stay consistent.
        _serverConfiguration.setMemberSubsystemLdapAuthenticationModeDisplayValue(_value);
        return true;
    }

    /**
     * Returns the description for the ldap authentication mode command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetMemberSubsystemLdapAuthenticationMode";
    }

    /**
     * Returns the label for the ldap authentication mode command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetMemberSubsystemLdapAuthenticationMode";
    }

    /**
     * Undo the old member subsystem ldap authentication mode
     */
    public void undo() {
        // Writes back the stored-form value directly, without display conversion.
        _serverConfiguration.setMemberSubsystemLdapAuthenticationMode(_oldValue);
    }

    /**
     * Returns true if the set member subsystem ldap authentication mode command
     * can be undone
     * 
     * @return boolean indicating if the set member subsystem ldap
     *         authentication mode command can be undone
     */
    public boolean canUndo() {
        return true;
    }

}

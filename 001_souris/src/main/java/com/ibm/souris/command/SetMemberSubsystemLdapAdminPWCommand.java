package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 * The command associated with setting the Ldap Admin PW option in the server
 * configuration Subsystem Settings tab within the editor.
 */
public class SetMemberSubsystemLdapAdminPWCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServerConfiguration _serverConfiguration;

    protected String _value;

    /**
     * The previous password is held in memory so undo can restore it.
     */
    protected String _oldValue;

    /**
     * SetMemberSubsystemLdapAdminPWCommand constructor.
     * 
     * @param serverConfiguration the server configuration
     * @param value java.lang.String
     */
    public SetMemberSubsystemLdapAdminPWCommand(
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
        // Saves the old member subsystem admin PW for undo
        // Sets the new member subsystem admin PW
        _oldValue = _serverConfiguration.getMemberSubsystemLdapAdminPW();
        // The new value is stored as given, with no validation here.
        _serverConfiguration.setMemberSubsystemLdapAdminPW(_value);
        return true;
    }

    /**
     * Returns the description for the admin PW command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetMemberSubsystemAdminPW";
    }

    /**
     * Returns the label for the admin PW command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetMemberSubsystemAdminPW";
    }

    /**
     * Undo the old member subsystem admin PW
     */
    public void undo() {
        _serverConfiguration.setMemberSubsystemLdapAdminPW(_oldValue);
    }

    /**
     * Returns true if the set member subsystem admin PW command can be undone
     * 
     * @return boolean indicating if the set member subsystem admin PW command
     *         can be undone
     */
    public boolean canUndo() {
        return true;
    }

}

package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 * The command associated with setting the Ldap Admin DN option in the server
 * configuration Subsystem Settings tab within the editor.
 */
public class SetMemberSubsystemLdapAdminDNCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServerConfiguration _serverConfiguration;

    protected String _value;

    /**
     * The previous DN as read, possibly null; undo writes it back unchanged.
     */
    protected String _oldValue;

    /**
     * SetMemberSubsystemLdapAdminDNCommand constructor.
     * 
     * @param serverConfiguration the server configuration
     * @param value java.lang.String
     */
    public SetMemberSubsystemLdapAdminDNCommand(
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
        // Saves the old member subsystem admin DN for undo
        // Sets the new member subsystem admin DN
        _oldValue = _serverConfiguration.getMemberSubsystemLdapAdminDN();
        // Always reports success; the value is not validated here.
        _serverConfiguration.setMemberSubsystemLdapAdminDN(_value);
        return true;
    }

    /**
     * Returns the description for the admin DN command.
     * 
     * @return String
     */
    public String getDescription() {
        return "SetMemberSubsystemAdminDN";
    }

    /**
     * Returns the label for the admin DN command.
     * 
     * @return String
     */
    public String getLabel() {
        return "SetMemberSubsystemAdminDN";
    }

    /**
     * Undo the old member subsystem admin DN
     */
    public void undo() {
        _serverConfiguration.setMemberSubsystemLdapAdminDN(_oldValue);
    }

    /**
     * Returns true if the set member subsystem admin DN command can be undone
     * 
     * @return boolean indicating if the set member subsystem admin DN command
     *         can be undone
     */
    public boolean canUndo() {
        return true;
    }

}

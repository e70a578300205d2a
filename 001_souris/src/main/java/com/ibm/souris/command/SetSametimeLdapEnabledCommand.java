/*
 * Undoable command for the Sametime LDAP enabled flag, kept as text in the configuration. The
 * constructor fixes _value as "true" or "false" from the boolean; execute remembers the old text
 * and writes _value, and undo writes the remembered text back.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetSametimeLdapEnabledCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetSametimeLdapEnabledCommand(SourisServerConfiguration serverConfiguration, boolean value) {
    _serverConfiguration = serverConfiguration;
    // A true argument yields "true"; undo never converts back to boolean, it restores the raw old
    // string.
    _value = value ? "true" : "false";
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getSametimeLdapEnabled();
    _serverConfiguration.setSametimeLdapEnabled(_value);
    return true;
  }

  public String getDescription() {
    return "SetSametimeLdapEnabled";
  }

  public String getLabel() {
    return "SetSametimeLdapEnabled";
  }

  public void undo() {
    _serverConfiguration.setSametimeLdapEnabled(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

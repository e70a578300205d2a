/*
 * Editor command that replaces the Sametime registration URL and can put the old one back. execute
 * captures the configured URL in _oldValue, then sets _value; undo sets _oldValue. Because
 * _oldValue is filled only by execute, undo before execute passes null to the setter.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetSametimeRegistrationURLCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetSametimeRegistrationURLCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getSametimeRegistrationURL();
    _serverConfiguration.setSametimeRegistrationURL(_value);
    return true;
  }

  public String getDescription() {
    return "SetSametimeRegistrationURL";
  }

  public String getLabel() {
    return "SetSametimeRegistrationURL";
  }

  public void undo() {
    _serverConfiguration.setSametimeRegistrationURL(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

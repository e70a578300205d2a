/*
 * Undoable command for the Sametime session limit. Though it is a limit, the value stays a String
 * throughout: the constructor stores it as given, execute saves the current string and writes the
 * new one, and undo writes the saved one back, so no number parsing or range check happens here.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetSametimeSessionLimitCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetSametimeSessionLimitCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getSametimeSessionLimit();
    _serverConfiguration.setSametimeSessionLimit(_value);
    return true;
  }

  public String getDescription() {
    return "SetSametimeSessionLimit";
  }

  public String getLabel() {
    return "SetSametimeSessionLimit";
  }

  public void undo() {
    _serverConfiguration.setSametimeSessionLimit(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

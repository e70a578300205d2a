/*
 * Reversible change of the Sametime monitor type. execute reads the stored type, then writes
 * _value through the display-value setter, so the caller passes the form shown to the user. undo
 * writes the saved value through the plain setter, restoring it in the form execute read it.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetSametimeMonitorTypeCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetSametimeMonitorTypeCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getSametimeMonitorType();
    // Unlike undo, this goes through the display-value setter.
    _serverConfiguration.setSametimeMonitorTypeDisplayValue(_value);
    return true;
  }

  public String getDescription() {
    return "SetSametimeMonitorType";
  }

  public String getLabel() {
    return "SetSametimeMonitorType";
  }

  public void undo() {
    _serverConfiguration.setSametimeMonitorType(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

/*
 * Undoable command toggling whether Sametime is enabled in the server configuration. The
 * constructor maps the boolean to the text "true" or "false"; execute keeps the previous text and
 * writes the new one, and undo restores the previous text exactly, whatever form it had.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetSametimeEnabledCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetSametimeEnabledCommand(SourisServerConfiguration serverConfiguration, boolean value) {
    _serverConfiguration = serverConfiguration;
    // Kept as text because the configuration's getter and setter work with strings.
    _value = value ? "true" : "false";
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getSametimeEnabled();
    _serverConfiguration.setSametimeEnabled(_value);
    return true;
  }

  public String getDescription() {
    return "SetSametimeEnabled";
  }

  public String getLabel() {
    return "SetSametimeEnabled";
  }

  public void undo() {
    _serverConfiguration.setSametimeEnabled(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

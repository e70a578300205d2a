/*
 * Makes a change to the Sametime applet code base URL reversible. execute stores the URL currently
 * in the configuration in _oldValue and then sets _value; undo sets _oldValue again. The string is
 * handed over as given, so an empty or malformed URL is not rejected at this level.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetSametimeAppletCodeBaseURLCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetSametimeAppletCodeBaseURLCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getSametimeAppletCodeBaseURL();
    _serverConfiguration.setSametimeAppletCodeBaseURL(_value);
    // Success is reported without checking what the setter did.
    return true;
  }

  public String getDescription() {
    return "SetSametimeAppletCodeBaseURL";
  }

  public String getLabel() {
    return "SetSametimeAppletCodeBaseURL";
  }

  public void undo() {
    _serverConfiguration.setSametimeAppletCodeBaseURL(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

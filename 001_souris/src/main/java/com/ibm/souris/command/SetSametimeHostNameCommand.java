/*
 * Command that changes the Sametime host name and can reverse it. execute reads the current host
 * name into _oldValue before setting _value, and undo sets _oldValue back. The order inside
 * execute matters: reading after the write would save the new name and leave undo with nothing to
 * restore.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetSametimeHostNameCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetSametimeHostNameCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getSametimeHostName();
    _serverConfiguration.setSametimeHostName(_value);
    return true;
  }

  public String getDescription() {
    return "SetSametimeHostName";
  }

  public String getLabel() {
    return "SetSametimeHostName";
  }

  public void undo() {
    _serverConfiguration.setSametimeHostName(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

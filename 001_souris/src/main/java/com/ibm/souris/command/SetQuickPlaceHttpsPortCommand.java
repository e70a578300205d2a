/*
 * Undoable editor command for the QuickPlace HTTPS port. The constructor only stores the new
 * value, and nothing changes until execute, which keeps the old port in _oldValue and then sets
 * the new one. undo puts _oldValue back, and passes null if execute never ran.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetQuickPlaceHttpsPortCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetQuickPlaceHttpsPortCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getQuickPlaceHttpsPort();
    // Success is reported unconditionally; the value is not checked here.
    _serverConfiguration.setQuickPlaceHttpsPort(_value);
    return true;
  }

  public String getDescription() {
    return "SetQuickPlaceHttpsPort";
  }

  public String getLabel() {
    return "SetQuickPlaceHttpsPort";
  }

  public void undo() {
    _serverConfiguration.setQuickPlaceHttpsPort(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

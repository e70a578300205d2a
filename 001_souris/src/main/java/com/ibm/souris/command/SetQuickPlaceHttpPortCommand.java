/*
 * Records one editor change to the QuickPlace HTTP port as an undoable command. execute saves the
 * port the configuration currently holds, then stores the new string; undo writes the saved string
 * back, so it needs execute to have run first on the same instance.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetQuickPlaceHttpPortCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetQuickPlaceHttpPortCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    // Read before the write, since afterwards the getter would give back _value.
    _oldValue = _serverConfiguration.getQuickPlaceHttpPort();
    _serverConfiguration.setQuickPlaceHttpPort(_value);
    return true;
  }

  public String getDescription() {
    return "SetQuickPlaceHttpPort";
  }

  public String getLabel() {
    return "SetQuickPlaceHttpPort";
  }

  public void undo() {
    _serverConfiguration.setQuickPlaceHttpPort(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

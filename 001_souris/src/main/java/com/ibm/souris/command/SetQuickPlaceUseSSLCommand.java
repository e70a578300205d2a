/*
 * Undoable command that sets the QuickPlace SSL flag, which the configuration stores as a string.
 * The boolean is turned into "true" or "false" once, in the constructor; execute saves the current
 * string and writes the new one, and undo writes the saved string back unchanged.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetQuickPlaceUseSSLCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetQuickPlaceUseSSLCommand(SourisServerConfiguration serverConfiguration, boolean value) {
    _serverConfiguration = serverConfiguration;
    // For example, passing false stores the text "false".
    _value = value ? "true" : "false";
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getQuickPlaceUseSSL();
    _serverConfiguration.setQuickPlaceUseSSL(_value);
    return true;
  }

  public String getDescription() {
    return "SetQuickPlaceUseSSL";
  }

  public String getLabel() {
    return "SetQuickPlaceUseSSL";
  }

  public void undo() {
    _serverConfiguration.setQuickPlaceUseSSL(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

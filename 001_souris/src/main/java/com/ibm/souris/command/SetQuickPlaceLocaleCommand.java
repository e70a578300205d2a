/*
 * Wraps one change of the QuickPlace locale string as a command the editor can apply and reverse.
 * execute swaps the configured locale for _value while remembering the previous one, and undo
 * restores it; the value is passed through as given, with no validation here.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetQuickPlaceLocaleCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetQuickPlaceLocaleCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getQuickPlaceLocale();
    _serverConfiguration.setQuickPlaceLocale(_value);
    return true;
  }

  public String getDescription() {
    return "SetQuickPlaceLocale";
  }

  public String getLabel() {
    return "SetQuickPlaceLocale";
  }

  public void undo() {
    // Restores exactly what execute read, even if that was null.
    _serverConfiguration.setQuickPlaceLocale(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

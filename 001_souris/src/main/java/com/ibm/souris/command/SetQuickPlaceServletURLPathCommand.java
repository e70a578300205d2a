/*
 * Undoable command that replaces the QuickPlace servlet URL path in the server configuration.
 * execute first reads the current path into _oldValue, then writes _value; undo writes _oldValue
 * back. Each execute call refreshes _oldValue from the configuration, so undo returns to the state
 * just before the latest execute.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetQuickPlaceServletURLPathCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetQuickPlaceServletURLPathCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getQuickPlaceServletURLPath();
    _serverConfiguration.setQuickPlaceServletURLPath(_value);
    return true;
  }

  /**
   * getDescription and getLabel return the same fixed text.
   */
  public String getDescription() {
    return "SetQuickPlaceServletURLPath";
  }

  public String getLabel() {
    return "SetQuickPlaceServletURLPath";
  }

  public void undo() {
    _serverConfiguration.setQuickPlaceServletURLPath(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

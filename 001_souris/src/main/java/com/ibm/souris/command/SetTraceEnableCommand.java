/*
 * Undoable command that turns tracing on or off on the server object itself rather than on a
 * server configuration. The boolean becomes "true" or "false" in the constructor; execute stores
 * the current trace setting before writing the new one, and undo writes the stored setting back.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

public class SetTraceEnableCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServer _server;
  protected String _value;
  protected String _oldValue;

  public SetTraceEnableCommand(SourisServer server, boolean value) {
    _server = server;
    _value = value ? "true" : "false";
  }

  public boolean execute() {
    _oldValue = _server.getTraceEnable();
    _server.setTraceEnable(_value);
    return true;
  }

  public String getDescription() {
    return "SetTraceEnable";
  }

  public String getLabel() {
    return "SetTraceEnable";
  }

  public void undo() {
    _server.setTraceEnable(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

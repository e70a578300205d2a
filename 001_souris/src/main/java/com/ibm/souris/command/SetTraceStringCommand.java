/*
 * Command that replaces the server's trace string and can reverse the change. execute swaps in
 * _value after saving the previous string, and undo restores that saved string; both act on the
 * server object directly, not on a configuration.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

public class SetTraceStringCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServer _server;
  protected String _value;
  protected String _oldValue;

  public SetTraceStringCommand(SourisServer server, String value) {
    _server = server;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _server.getTraceString();
    _server.setTraceString(_value);
    return true;
  }

  public String getDescription() {
    return "SetTraceString";
  }

  public String getLabel() {
    return "SetTraceString";
  }

  public void undo() {
    _server.setTraceString(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

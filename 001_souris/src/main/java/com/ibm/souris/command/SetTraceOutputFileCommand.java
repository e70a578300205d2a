/*
 * Reversible change of the server's trace output file. execute reads the current file setting from
 * the server into _oldValue and then sets the new string; undo sets _oldValue back. The path is
 * not validated here, so an empty string is stored as is.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

public class SetTraceOutputFileCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServer _server;
  protected String _value;
  protected String _oldValue;

  public SetTraceOutputFileCommand(SourisServer server, String value) {
    _server = server;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _server.getTraceOutputFile();
    _server.setTraceOutputFile(_value);
    return true;
  }

  public String getDescription() {
    return "SetTraceOutputFile";
  }

  public String getLabel() {
    return "SetTraceOutputFile";
  }

  public void undo() {
    _server.setTraceOutputFile(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

/*
 * Undoable change of the Sametime initiation type. execute saves the type as the configuration
 * currently reports it, then applies _value through the display-value setter, so _value is
 * expected in display form. undo hands the saved value to the plain setter instead, so it goes
 * back in the same form it was read.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

public class SetSametimeInitiationTypeCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String _value;
  protected String _oldValue;

  public SetSametimeInitiationTypeCommand(SourisServerConfiguration serverConfiguration, String value) {
    _serverConfiguration = serverConfiguration;
    _value = value;
  }

  public boolean execute() {
    _oldValue = _serverConfiguration.getSametimeInitiationType();
    // Display-value setter here, plain setter in undo; the two are not interchangeable for the
    // same string.
    _serverConfiguration.setSametimeInitiationTypeDisplayValue(_value);
    return true;
  }

  public String getDescription() {
    return "SetSametimeInitiationType";
  }

  public String getLabel() {
    return "SetSametimeInitiationType";
  }

  public void undo() {
    _serverConfiguration.setSametimeInitiationType(_oldValue);  
  }

  public boolean canUndo() {
    return true;
  }
}

/*
 * Applies a row of checkbox states to the enabled attribute of each InboundParallelConnector
 * element under the configuration's transports element, as one undoable step. execute and undo
 * walk the same connector list, pairing the i-th connector with the i-th checkbox, and both call
 * refreshTransports once after editing the DOM.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

import org.eclipse.swt.widgets.Button;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SetTransportsInboundParallelEnabledValuesCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String[] _values;
  protected String[] _oldValues;

  /**
   * Checkbox states are copied now, so later clicks don't alter the command; the buttons must
   * follow connector document order, and _oldValues gets one slot per button.
   */
  public SetTransportsInboundParallelEnabledValuesCommand(SourisServerConfiguration serverConfiguration, Button[] values) {
    _serverConfiguration = serverConfiguration;
    _values = new String[values.length];
    _oldValues = new String[values.length];
    for (int i=0; i<values.length; i++) {
      // E.g. checked then unchecked gives {"true", "false"}.
      _values[i] = values[i].getSelection() ? "true" : "false";
    }
  }

  public boolean execute() {
    Element transportsElement = _serverConfiguration.getTransports();
    // getElementsByTagName searches all descendants in document order, so nested connectors count
    // too.
    NodeList elements = transportsElement.getElementsByTagName("InboundParallelConnector");
    for (int i=0; i<elements.getLength(); i++) {
      Element element = (Element)elements.item(i);
      // An absent enabled attribute reads as an empty string, which undo later writes back as an
      // empty attribute.
      _oldValues[i] = element.getAttribute("enabled");
      element.setAttribute("enabled", _values[i]);
    }
    _serverConfiguration.refreshTransports();
    return true;
  }

  public String getDescription() {
    return "SetTransportsInboundParallelEnabledValuesCommand";
  }

  public String getLabel() {
    return "SetTransportsInboundParallelEnabledValuesCommand";
  }

  public void undo() {
    Element transportsElement = _serverConfiguration.getTransports();
    NodeList elements = transportsElement.getElementsByTagName("InboundParallelConnector");
    for (int i=0; i<elements.getLength(); i++) {
      Element element = (Element)elements.item(i);
      element.setAttribute("enabled", _oldValues[i]);
    }
    _serverConfiguration.refreshTransports();
  }

  public boolean canUndo() {
    return true;
  }
}

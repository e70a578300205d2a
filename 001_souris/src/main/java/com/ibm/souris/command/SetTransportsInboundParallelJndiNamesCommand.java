/*
 * Copies a row of text fields into the JndiName attribute of the first JNDI element inside each
 * InboundParallelConnector under the transports element, as one undoable edit. The constructor
 * reads the field texts at once, so later edits to the fields don't affect the command. execute
 * and undo pair connectors and fields by index and call refreshTransports when done.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SetTransportsInboundParallelJndiNamesCommand implements ICommand {

  public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";

  protected SourisServerConfiguration _serverConfiguration;
  protected String[] _values;
  protected String[] _oldValues;

  /**
   * values[i] must belong to the i-th connector in document order.
   */
  public SetTransportsInboundParallelJndiNamesCommand(SourisServerConfiguration serverConfiguration, Text[] values) {
    _serverConfiguration = serverConfiguration;
    _values = new String[values.length];
    _oldValues = new String[values.length];
    for (int i=0; i<values.length; i++) {
      // Text is captured now, not when execute runs.
      _values[i] = values[i].getText();
    }
  }

  public boolean execute() {
    Element transportsElement = _serverConfiguration.getTransports();
    NodeList elements = transportsElement.getElementsByTagName("InboundParallelConnector");
    for (int i=0; i<elements.getLength(); i++) {
      Element element = (Element)elements.item(i);
      // Searches descendants at any depth; only the first match, item(0), is used.
      NodeList childElements = element.getElementsByTagName("JNDI");
      // Connectors without a JNDI element are skipped, leaving their _oldValues slot null and
      // their field text unused.
      if (childElements != null && childElements.getLength() > 0) {
        Element childElement = (Element)childElements.item(0);
        _oldValues[i] = childElement.getAttribute("JndiName");
        childElement.setAttribute("JndiName", _values[i]);
      }
    }
    _serverConfiguration.refreshTransports();
    return true;
  }

  public String getDescription() {
    return "SetTransportsInboundParallelJndiNamesCommand";
  }

  public String getLabel() {
    return "SetTransportsInboundParallelJndiNamesCommand";
  }

  public void undo() {
    Element transportsElement = _serverConfiguration.getTransports();
    NodeList elements = transportsElement.getElementsByTagName("InboundParallelConnector");
    for (int i=0; i<elements.getLength(); i++) {
      Element element = (Element)elements.item(i);
      NodeList childElements = element.getElementsByTagName("JNDI");
      // Same test as in execute, so if the document's structure hasn't changed, only connectors
      // whose old name was saved get it back.
      if (childElements != null && childElements.getLength() > 0) {
        Element childElement = (Element)childElements.item(0);
        childElement.setAttribute("JndiName", _oldValues[i]);
      }
    }
    _serverConfiguration.refreshTransports();
  }

  public boolean canUndo() {
    return true;
  }
}

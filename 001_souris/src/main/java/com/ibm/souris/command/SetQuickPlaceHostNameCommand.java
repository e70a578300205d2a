/*
 * Makes a change to the QuickPlace host name undoable: execute saves the current host name and
 * writes the new one, and undo writes the saved host name back.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the QuickPlace host name
 * 	and captures relevant state information so it can be undone.
 */
public class SetQuickPlaceHostNameCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	/**
	 * The host name is passed to the setter as given, with no format check here.
	 */
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetQuickPlaceHostNameCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		_oldValue = _serverConfiguration.getQuickPlaceHostName();
		_serverConfiguration.setQuickPlaceHostName(_value);
		return true;
	}
	
	public String getDescription() {
		return "SetQuickPlaceHostName"; // DI18N
	}
	
	public String getLabel() {
		return "SetQuickPlaceHostName"; // DI18N
	}
	
	public void undo() {
		// Writes back whatever execute last read, or null if execute never ran.
		_serverConfiguration.setQuickPlaceHostName(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

/*
 * Makes a change to the QuickPlace admin login undoable: execute saves the current login and
 * writes the new one, and undo writes the saved login back.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the QuickPlace admin login
 * 	and captures relevant state information so it can be undone.
 */
public class SetQuickPlaceAdminLoginCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	/**
	 * Only stores its arguments; the configuration is not read until execute.
	 */
	public SetQuickPlaceAdminLoginCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		// Must come before the setter, or undo would restore the new value instead of the old one.
		_oldValue = _serverConfiguration.getQuickPlaceAdminLogin();
		_serverConfiguration.setQuickPlaceAdminLogin(_value);
		return true;
	}
	
	public String getDescription() {
		return "SetQuickPlaceAdminLogin"; // DI18N
	}
	
	public String getLabel() {
		return "SetQuickPlaceAdminLogin"; // DI18N
	}
	
	public void undo() {
		_serverConfiguration.setQuickPlaceAdminLogin(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

/*
 * Makes a change to the QuickPlace admin password undoable: execute saves the current password and
 * writes the new one, and undo writes the saved password back.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the QuickPlace admin password
 * 	and captures relevant state information so it can be undone.
 */
public class SetQuickPlaceAdminPasswdCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	/**
	 * Null until execute runs; each execute replaces it with whatever value is current at that
	 * moment.
	 */
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetQuickPlaceAdminPasswdCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		_oldValue = _serverConfiguration.getQuickPlaceAdminPasswd();
		_serverConfiguration.setQuickPlaceAdminPasswd(_value);
		return true;
	}
	
	public String getDescription() {
		return "SetQuickPlaceAdminPasswd"; // DI18N
	}
	
	public String getLabel() {
		return "SetQuickPlaceAdminPasswd"; // DI18N
	}
	
	public void undo() {
		// Restores only the single value captured by the latest execute.
		_serverConfiguration.setQuickPlaceAdminPasswd(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

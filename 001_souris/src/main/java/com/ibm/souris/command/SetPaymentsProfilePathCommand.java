/*
 * Makes a change to the payments profile path undoable by pairing execute, which saves the current
 * path and then sets the new one, with undo, which restores the saved path.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the payments profile path
 * 	and captures relevant state information so it can be undone.
 */
public class SetPaymentsProfilePathCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	protected String _value = null;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetPaymentsProfilePathCommand(SourisServerConfiguration serverConfiguration, String value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		// Captured on every call, so executing twice leaves only the value set by the first call
		// to restore.
		_oldValue = _serverConfiguration.getPaymentsProfilePath();
		_serverConfiguration.setPaymentsProfilePath(_value);
		return true;
	}
	
	/**
	 * The description is spaced text while the label is one word; both are fixed strings.
	 */
	public String getDescription() {
		return "Set Payments Profile Path"; // DI18N
	}
	
	public String getLabel() {
		return "SetPaymentsProfilePath"; // DI18N
	}
	
	public void undo() {
		_serverConfiguration.setPaymentsProfilePath(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

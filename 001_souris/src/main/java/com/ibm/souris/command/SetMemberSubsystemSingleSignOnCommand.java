package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServerConfiguration;

/**
 *	Command that sets the member subsystem single sign-on flag ("1" or "0")
 * 	and captures relevant state information so it can be undone.
 */
public class SetMemberSubsystemSingleSignOnCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Ltd. 2000,2001,2003";
	
	/**
	 * Kept as a boolean and turned into the "1" or "0" string only when execute runs.
	 */
	protected boolean _value = false;
	protected String _oldValue = null;
	protected SourisServerConfiguration _serverConfiguration = null;
		
	public SetMemberSubsystemSingleSignOnCommand(SourisServerConfiguration serverConfiguration, boolean value) {
		super();
		_serverConfiguration = serverConfiguration;
		_value = value;
	}
	
	public boolean execute() {
		// The old value is kept as the raw string, so undo restores it even if it is neither "1"
		// nor "0".
		_oldValue = _serverConfiguration.getMemberSubsystemSingleSignOn();
		_serverConfiguration.setMemberSubsystemSingleSignOn(_value ? "1" : "0");
		return true;
	}
	
	public String getDescription() {
		return "SetMemberSubsystemSingleSignOn"; // DI18N
	}
	
	public String getLabel() {
		return "SetMemberSubsystemSingleSignOn"; // DI18N
	}
	
	/**
	 * Restores the raw string saved by execute, or null if execute never ran.
	 */
	public void undo() {
		_serverConfiguration.setMemberSubsystemSingleSignOn(_oldValue);
	}
	
	/* (non-Javadoc)
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
}

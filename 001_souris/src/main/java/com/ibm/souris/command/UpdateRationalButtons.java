/*
 * Editor command that passes a state string to SourisServer.setRationalState when executed and
 * offers no undo.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

public class UpdateRationalButtons implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	private SourisServer sourisServer = null;
	private String rationalState = null;
	
	public UpdateRationalButtons(SourisServer server, String state) {
		super();
		sourisServer = server;		
		rationalState = state;					
	}

	/**
	 * No earlier state is kept, so undo below is empty and the command reports it cannot be
	 * undone.
	 */
	public boolean canUndo() {
		return false;
	}
	
	public void undo() {
	}

	public String getLabel() {
		return this.getClass().getName();
	}

	public String getDescription() {
		return this.getClass().getName();
	}

	/**
	 * The state string is passed on exactly as it was given to the constructor.
	 */
	public boolean execute() {
		sourisServer.setRationalState(rationalState);										
		return true;
	}
}

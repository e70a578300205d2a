/*
 * Editor command that passes a path string to SourisServer.setRationalPath when executed and
 * offers no undo.
 */
package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

public class UpdateRationalPathCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	private SourisServer sourisServer = null;
	private String rationalPath = null;
	
	public UpdateRationalPathCommand(SourisServer server, String path) {
		super();
		sourisServer = server;		
		rationalPath = path;					
	}

	/**
	 * No previous path is stored, so undo below does nothing and the command reports it cannot be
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
	 * The path is passed on exactly as it was given to the constructor.
	 */
	public boolean execute() {
		sourisServer.setRationalPath(rationalPath);										
		return true;
	}
}

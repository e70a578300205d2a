package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

/**
 * Swaps two classpath entries by index. A swap is its own inverse, so undo repeats the same call.
 */
public class SwapClasspathEntriesCommand implements ICommand {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor Inc. 2000,2001,2003";
	protected SourisServer _server;
	protected int _index1, _index2;

	/**
	 * Create the command for swapping the classpath entries at the given indices.
	 */
	public SwapClasspathEntriesCommand(SourisServer server, int index1, int index2) {
		super();
		// The indices are stored as given. Undo is only correct if the list has not been reordered
		// by anything else in between.
		_server = server;
		_index1 = index1;
		_index2 = index2;
	}

	/**
	 * Executes the command
	 */
	public boolean execute() {
		_server.swapClasspathEntries(_index1, _index2);
		return true;
	}

	/**
	 * Returns the description.
	 * @return java.lang.String
	 */
	public String getDescription() {
		return "SwapClasspathEntries";
	}

	/**
	 * Returns the label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return "SwapClasspathEntries";
	}

	/**
	 * Undos the command; swapping the same entries again restores the order.
	 */
	public void undo() {
		_server.swapClasspathEntries(_index1, _index2);
	}

	/**
	 * Undo is always possible because swapping the same two indices again restores the original
	 * order.
	 */
	public boolean canUndo() {
		return true;
	}
}

/*
 * Stand-in for the IDE server editor's undoable command.
 */
package com.ibm.etools.server.ui.editor;

public interface ICommand {
	public boolean execute();

	public void undo();

	public boolean canUndo();

	public String getLabel();

	public String getDescription();
}

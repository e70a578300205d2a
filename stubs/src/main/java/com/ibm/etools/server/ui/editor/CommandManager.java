/*
 * Stand-in for the IDE server editor's command manager: it executes the pages' commands and keeps
 * them for undo and redo.
 */
package com.ibm.etools.server.ui.editor;

import java.util.Stack;

public class CommandManager implements ICommandManager {
	private Stack _undo = new Stack();
	private Stack _redo = new Stack();

	public void executeCommand(ICommand command) {
		if (!command.execute())
			return;
		_redo.clear();
		if (command.canUndo())
			_undo.push(command);
		else
			_undo.clear();
	}

	public boolean canUndo() {
		return !_undo.isEmpty();
	}

	public boolean canRedo() {
		return !_redo.isEmpty();
	}

	public void undo() {
		if (!canUndo())
			return;
		ICommand command = (ICommand) _undo.pop();
		command.undo();
		_redo.push(command);
	}

	public void redo() {
		if (!canRedo())
			return;
		ICommand command = (ICommand) _redo.pop();
		command.execute();
		_undo.push(command);
	}
}

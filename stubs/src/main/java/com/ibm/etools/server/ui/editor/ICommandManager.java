/*
 * Stand-in for the IDE server editor's command manager, which the editor hands to its pages.
 */
package com.ibm.etools.server.ui.editor;

public interface ICommandManager {
	public void executeCommand(ICommand command);
}

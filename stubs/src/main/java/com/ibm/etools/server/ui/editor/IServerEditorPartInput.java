/*
 * Stand-in for the input the IDE server editor hands to each of its pages.
 */
package com.ibm.etools.server.ui.editor;

import org.eclipse.ui.IEditorInput;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;

public interface IServerEditorPartInput extends IEditorInput {
	public IServer getServer();

	public IServerConfiguration getServerConfiguration();

	public ICommandManager getServerCommandManager();

	public boolean isServerReadOnly();
}

/*
 * Stand-in for the IDE server editor's page input.
 */
package com.ibm.etools.server.ui.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;

public class ServerEditorPartInput implements IServerEditorPartInput {
	private IServer _server;
	private IServerConfiguration _configuration;
	private ICommandManager _commandManager;
	private boolean _readOnly;

	public ServerEditorPartInput(IServer server, IServerConfiguration configuration, ICommandManager commandManager, boolean readOnly) {
		_server = server;
		_configuration = configuration;
		_commandManager = commandManager;
		_readOnly = readOnly;
	}

	public IServer getServer() {
		return _server;
	}

	public IServerConfiguration getServerConfiguration() {
		return _configuration;
	}

	public ICommandManager getServerCommandManager() {
		return _commandManager;
	}

	public boolean isServerReadOnly() {
		return _readOnly;
	}

	public boolean exists() {
		return true;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return _server == null ? "" : ServerUtil.getName(_server);
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}
}

/*
 * Stand-in for the delegate of the IDE server tools' serverActions extension point.
 */
package com.ibm.etools.server.ui.actions;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;

public interface IServerAction {
	public boolean supports(IServer server, IServerConfiguration configuration);

	public void run(Shell shell, IServer server, IServerConfiguration configuration);
}

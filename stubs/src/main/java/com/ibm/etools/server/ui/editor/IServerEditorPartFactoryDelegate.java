/*
 * Stand-in for the delegate of the IDE server editor's editorPageFactories extension point.
 */
package com.ibm.etools.server.ui.editor;

import org.eclipse.ui.IEditorPart;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;

public interface IServerEditorPartFactoryDelegate {
	public boolean shouldDisplay(IServer server, IServerConfiguration configuration);

	public IEditorPart createPage();
}

/*
 * Stand-in for the IDE's workspace: resources are the files and folders under the root folder.
 */
package org.eclipse.core.internal.resources;

import java.io.File;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;

public class Workspace implements IWorkspace {
	private WorkspaceRoot _root;

	public Workspace(File rootFolder) {
		_root = new WorkspaceRoot(rootFolder);
	}

	public IWorkspaceRoot getRoot() {
		return _root;
	}
}

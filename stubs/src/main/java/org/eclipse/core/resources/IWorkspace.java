/*
 * Stand-in for the IDE's workspace.
 */
package org.eclipse.core.resources;

public interface IWorkspace {
	public IWorkspaceRoot getRoot();
}

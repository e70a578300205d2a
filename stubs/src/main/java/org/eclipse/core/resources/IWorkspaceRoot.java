/*
 * Stand-in for the workspace root: the folder the IDE was started on (-data).
 */
package org.eclipse.core.resources;

public interface IWorkspaceRoot extends IContainer {
	public IProject[] getProjects();

	public IProject getProject(String name);
}

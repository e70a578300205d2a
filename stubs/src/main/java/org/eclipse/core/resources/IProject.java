/*
 * Stand-in for a workspace project: a folder of the workspace root with a .project file.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;

public interface IProject extends IContainer {
	public IFile getFile(String name);

	public boolean hasNature(String natureId) throws CoreException;

	public IProjectNature getNature(String natureId) throws CoreException;

	public IProjectDescription getDescription() throws CoreException;
}

/*
 * Stand-in for a workspace container (a project or the workspace root).
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IContainer extends IResource {
	public IFile getFile(IPath path);
}

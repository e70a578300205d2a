/*
 * Stand-in for the IDE workspace's resource (org.eclipse.core.resources): a file or folder under
 * the workspace root.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IResource {
	public static final int DEPTH_ZERO = 0;
	public static final int DEPTH_ONE = 1;
	public static final int DEPTH_INFINITE = 2;

	public String getName();

	/** The path from the workspace root, such as /Project/folder/file. */
	public IPath getFullPath();

	/** The absolute path in the file system. */
	public IPath getLocation();

	public IProject getProject();

	public boolean exists();

	public void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;
}

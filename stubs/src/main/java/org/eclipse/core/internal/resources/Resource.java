/*
 * Stand-in for a workspace resource: a path under the workspace root folder.
 */
package org.eclipse.core.internal.resources;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public abstract class Resource implements IResource {
	protected WorkspaceRoot _root;
	protected IPath _path;

	protected Resource(WorkspaceRoot root, IPath path) {
		_root = root;
		_path = path.makeAbsolute();
	}

	public String getName() {
		return _path.segmentCount() == 0 ? "" : _path.lastSegment();
	}

	public IPath getFullPath() {
		return _path;
	}

	public IPath getLocation() {
		return new Path(getFile().getAbsolutePath());
	}

	public IProject getProject() {
		return _path.segmentCount() == 0 ? null : _root.getProject(_path.segment(0));
	}

	public boolean exists() {
		// Existence is read straight from the file system here, whereas the workspace answers from
		// its resource tree, which sees disk changes only after a refresh.
		return getFile().exists();
	}

	/** The file system holds the resources, so there is nothing to refresh. */
	public void refreshLocal(int depth, IProgressMonitor monitor) {
	}

	public File getFile() {
		return new File(_root._folder, _path.toString());
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((Resource) o)._path.equals(_path);
	}

	public int hashCode() {
		return _path.hashCode();
	}

	public String toString() {
		return _path.toString();
	}
}

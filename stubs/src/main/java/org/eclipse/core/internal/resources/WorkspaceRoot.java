/*
 * Stand-in for the workspace root: its projects are the folders that hold a .project file.
 */
package org.eclipse.core.internal.resources;

import java.io.File;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WorkspaceRoot extends Resource implements IWorkspaceRoot {
	File _folder;

	public WorkspaceRoot(File folder) {
		super(null, Path.ROOT);
		_root = this;
		_folder = folder;
	}

	/**
	 * Projects are only the folders under the root folder that hold .project, whereas a real
	 * workspace also lists projects located outside its root.
	 */
	public IProject[] getProjects() {
		String[] names = _folder.list();
		if (names == null)
			return new IProject[0];
		Arrays.sort(names);
		java.util.List projects = new java.util.ArrayList();
		for (int i = 0; i < names.length; i++)
			if (new File(new File(_folder, names[i]), ".project").isFile())
				projects.add(getProject(names[i]));
		return (IProject[]) projects.toArray(new IProject[0]);
	}

	public IProject getProject(String name) {
		return new Project(this, name);
	}

	public IFile getFile(IPath path) {
		return new WorkspaceFile(this, path);
	}

	public File getFile() {
		return _folder;
	}
}

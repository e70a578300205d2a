/*
 * Stand-in for a workspace file, read and written in the file system.
 */
package org.eclipse.core.internal.resources;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WorkspaceFile extends Resource implements IFile {
	public WorkspaceFile(WorkspaceRoot root, IPath path) {
		super(root, path);
	}

	public InputStream getContents() throws CoreException {
		try {
			return new FileInputStream(getFile());
		}
		catch (Exception e) {
			throw failure("Cannot read " + _path, e);
		}
	}

	/**
	 * The force, keepHistory and monitor arguments are ignored, and no local history is kept.
	 */
	public void setContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		if (!exists())
			throw failure("Resource " + _path + " does not exist.", null);
		write(source);
	}

	public void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException {
		if (exists())
			throw failure("Resource " + _path + " already exists.", null);
		if (getProject() == null || !getProject().exists())
			throw failure("Project of " + _path + " does not exist.", null);
		// Missing parent folders are made here, whereas the workspace fails create when the parent
		// folder does not exist.
		getFile().getParentFile().mkdirs();
		write(source);
	}

	private void write(InputStream source) throws CoreException {
		try {
			OutputStream out = new FileOutputStream(getFile());
			byte[] buffer = new byte[8192];
			for (int len = source.read(buffer); len != -1; len = source.read(buffer))
				out.write(buffer, 0, len);
			out.close();
		}
		catch (Exception e) {
			throw failure("Cannot write " + _path, e);
		}
	}

	private CoreException failure(String message, Exception e) {
		return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", 1, message, e));
	}
}

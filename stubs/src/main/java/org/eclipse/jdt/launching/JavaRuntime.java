/*
 * Stand-in for the IDE's Java launching support: the run-time class path of a Java project is
 * its output folder and its library entries, as file system paths.
 */
package org.eclipse.jdt.launching;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;

public final class JavaRuntime {
	private JavaRuntime() {
	}

	public static String[] computeDefaultRuntimeClassPath(IJavaProject project) throws CoreException {
		IWorkspaceRoot root = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot();
		List entries = new ArrayList();
		entries.add(root.getFile(project.getOutputLocation()).getLocation().toOSString());
		IClasspathEntry[] classpath = project.getRawClasspath();
		for (int i = 0; i < classpath.length; i++) {
			// Only library entries are added; Eclipse also adds the outputs of required projects.
			if (classpath[i].getEntryKind() != IClasspathEntry.CPE_LIBRARY)
				continue;
			IPath path = classpath[i].getPath();
			IResource resource = root.getFile(path);
			entries.add(resource.exists() ? resource.getLocation().toOSString() : path.toOSString());
		}
		return (String[]) entries.toArray(new String[0]);
	}
}

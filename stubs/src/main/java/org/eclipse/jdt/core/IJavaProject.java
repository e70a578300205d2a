/*
 * Stand-in for a Java project: a workspace project with the Java nature and a .classpath file.
 */
package org.eclipse.jdt.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public interface IJavaProject extends IJavaElement {
	public IProject getProject();

	/** The output folder, as a path from the workspace root, such as /Project/bin. */
	public IPath getOutputLocation();

	/** The entries of the project's .classpath file. */
	public IClasspathEntry[] getRawClasspath();
}

/*
 * Stand-in for the Java model of the workspace: its Java projects.
 */
package org.eclipse.jdt.core;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IJavaModel extends IJavaElement {
	public IJavaProject[] getJavaProjects();

	public void refreshExternalArchives(IJavaElement[] elementsScope, IProgressMonitor monitor);
}

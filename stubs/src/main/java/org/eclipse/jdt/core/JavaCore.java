/*
 * Stand-in for the IDE's Java model (org.eclipse.jdt.core): Java projects are the workspace
 * projects with the Java nature, read from their .classpath files.
 */
package org.eclipse.jdt.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jdt.internal.core.JavaProject;

public final class JavaCore {
	public static final String NATURE_ID = "org.eclipse.jdt.core.javanature";

	private JavaCore() {
	}

	public static IJavaProject create(IProject project) {
		return project == null ? null : new JavaProject(project);
	}

	public static IJavaModel create(final IWorkspaceRoot root) {
		return new IJavaModel() {
			public String getElementName() {
				return "";
			}

			public IJavaProject[] getJavaProjects() {
				List javaProjects = new ArrayList();
				IProject[] projects = root.getProjects();
				for (int i = 0; i < projects.length; i++) {
					try {
						if (projects[i].hasNature(NATURE_ID))
							javaProjects.add(create(projects[i]));
					}
					catch (CoreException e) {
						// not a Java project
					}
				}
				return (IJavaProject[]) javaProjects.toArray(new IJavaProject[0]);
			}

			/** Archives are read from the file system each time, so there is nothing to refresh. */
			public void refreshExternalArchives(IJavaElement[] elementsScope, IProgressMonitor monitor) {
			}
		};
	}

	/**
	 * The source attachment paths are ignored in this stub; Eclipse keeps them on the entry.
	 */
	public static IClasspathEntry newLibraryEntry(IPath path, IPath sourceAttachmentPath, IPath sourceAttachmentRootPath) {
		return new ClasspathEntry(IClasspathEntry.CPE_LIBRARY, path);
	}
}

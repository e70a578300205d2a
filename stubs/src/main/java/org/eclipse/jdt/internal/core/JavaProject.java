/*
 * Stand-in for a Java project of the Java model: its output folder and entries come from the
 * project's .classpath file.
 */
package org.eclipse.jdt.internal.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JavaProject implements IJavaProject, IProjectNature {
	private IProject _project;

	public JavaProject(IProject project) {
		_project = project;
	}

	public String getElementName() {
		return _project.getName();
	}

	public IProject getProject() {
		return _project;
	}

	public IPath getOutputLocation() {
		NodeList entries = getClasspathElements();
		for (int i = 0; i < entries.getLength(); i++) {
			Element entry = (Element) entries.item(i);
			if ("output".equals(entry.getAttribute("kind")))
				return _project.getFullPath().append(entry.getAttribute("path"));
		}
		return _project.getFullPath().append("bin");
	}

	/**
	 * Source folders and libraries of the .classpath file; a relative path is a path in the
	 * project, as a path from the workspace root.
	 */
	public IClasspathEntry[] getRawClasspath() {
		List result = new ArrayList();
		NodeList entries = getClasspathElements();
		for (int i = 0; i < entries.getLength(); i++) {
			Element entry = (Element) entries.item(i);
			String kind = entry.getAttribute("kind");
			IPath path = new Path(entry.getAttribute("path"));
			if (!path.isAbsolute() && !new File(path.toString()).isAbsolute())
				path = _project.getFullPath().append(path);
			// Only "src" and "lib" entries are kept in this stub, unlike the real JDT raw class
			// path, which also holds container, project and variable entries.
			if ("src".equals(kind))
				result.add(new ClasspathEntry(IClasspathEntry.CPE_SOURCE, path));
			else if ("lib".equals(kind))
				result.add(new ClasspathEntry(IClasspathEntry.CPE_LIBRARY, path));
		}
		return (IClasspathEntry[]) result.toArray(new IClasspathEntry[0]);
	}

	private NodeList getClasspathElements() {
		try {
			File classpath = new File(_project.getLocation().toFile(), ".classpath");
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(classpath).getElementsByTagName("classpathentry");
		}
		catch (Exception e) {
			return emptyList();
		}
	}

	private static NodeList emptyList() {
		return new NodeList() {
			public org.w3c.dom.Node item(int index) {
				return null;
			}

			public int getLength() {
				return 0;
			}
		};
	}

	public boolean equals(Object o) {
		return o instanceof JavaProject && ((JavaProject) o)._project.equals(_project);
	}

	public int hashCode() {
		return _project.hashCode();
	}
}

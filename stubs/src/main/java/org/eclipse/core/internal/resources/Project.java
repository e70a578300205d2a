/*
 * Stand-in for a workspace project: its natures come from the <nature> elements of its .project
 * file; the Java nature object is the project's Java model element.
 */
package org.eclipse.core.internal.resources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaCore;
import org.w3c.dom.NodeList;

public class Project extends Resource implements IProject, IProjectDescription {
	public Project(WorkspaceRoot root, String name) {
		super(root, new Path(name));
	}

	public IFile getFile(String name) {
		return getFile(new Path(name));
	}

	public IFile getFile(IPath path) {
		return new WorkspaceFile(_root, _path.append(path));
	}

	public boolean hasNature(String natureId) throws CoreException {
		return java.util.Arrays.asList(getNatureIds()).contains(natureId);
	}

	public IProjectNature getNature(String natureId) throws CoreException {
		// Only the Java nature yields an object here, and other listed natures give null, unlike
		// the workspace, which returns the object of each configured nature.
		if (JavaCore.NATURE_ID.equals(natureId) && hasNature(natureId))
			return (IProjectNature) JavaCore.create(this);
		return null;
	}

	public IProjectDescription getDescription() throws CoreException {
		if (!exists())
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", 368, "Project " + getName() + " does not exist.", null));
		// The project itself serves as its description, not a copy as in the workspace.
		return this;
	}

	public String[] getNatureIds() {
		List natures = new ArrayList();
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.File(getFile(), ".project")).getElementsByTagName("nature");
			for (int i = 0; i < nodes.getLength(); i++)
				natures.add(nodes.item(i).getTextContent().trim());
		}
		catch (Exception e) {
			// no readable .project: no natures
		}
		return (String[]) natures.toArray(new String[0]);
	}
}

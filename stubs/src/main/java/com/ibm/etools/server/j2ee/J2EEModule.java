/*
 * Stand-in for the IDE's J2EE module deployables of workspace projects: a web module's root is
 * its "Web Content" folder and its context root is read from the project's .websettings file;
 * EJB and connector modules are rooted at the project's output folder.
 */
package com.ibm.etools.server.j2ee;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.w3c.dom.NodeList;

import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IPublishable;

public abstract class J2EEModule implements IJ2EEModule, IDeployableProject, IPublishable {
	protected IProject _project;

	protected J2EEModule(IProject project) {
		_project = project;
	}

	public IProject getProject() {
		return _project;
	}

	public String getName() {
		return _project.getName();
	}

	public IPath getLocation() {
		IPath output = JavaCore.create(_project).getOutputLocation();
		return ResourcesPlugin.getWorkspace().getRoot().getFile(output).getLocation();
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((J2EEModule) o)._project.equals(_project);
	}

	public int hashCode() {
		return _project.hashCode();
	}

	public static class WebModule extends J2EEModule implements IWebModule {
		public WebModule(IProject project) {
			super(project);
		}

		public String getFactoryId() {
			return "com.ibm.etools.server.j2ee.web";
		}

		public IPath getLocation() {
			return _project.getLocation().append("Web Content");
		}

		public String getContextRoot() {
			try {
				NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(_project.getLocation().append(".websettings").toFile()).getElementsByTagName("context-root");
				if (nodes.getLength() > 0)
					return nodes.item(0).getTextContent().trim();
			}
			catch (Exception e) {
				// no .websettings: the project name is the context root
			}
			return _project.getName();
		}
	}

	public static class EJBModule extends J2EEModule implements IEJBModule {
		public EJBModule(IProject project) {
			super(project);
		}

		public String getFactoryId() {
			return "com.ibm.etools.server.j2ee.ejb";
		}
	}

	public static class ConnectorModule extends J2EEModule implements IConnectorModule {
		public ConnectorModule(IProject project) {
			super(project);
		}

		public String getFactoryId() {
			return "com.ibm.etools.server.j2ee.connector";
		}
	}
}

/*
 * Stand-in for the IDE's J2EE module deployables of workspace projects: a web module's root is
 * its "Web Content" folder and its context root is read from the project's .websettings file;
 * EJB and connector modules are rooted at the project's output folder. Their deployable objects
 * are read from the module's web.xml, ejb-jar.xml and EJB bindings, as the IDE reads them.
 */
package com.ibm.etools.server.j2ee;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.websphere.tools.model.WebSphereEJB;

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

	/** The module's servlets, web resources or EJBs; a connector module has none. */
	public List getDeployableObjects() {
		return new ArrayList();
	}

	/** The elements of a tag in an XML file; none when the file cannot be read. */
	protected static List elements(IPath file, String tag) {
		List elements = new ArrayList();
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()).getElementsByTagName(tag);
			for (int i = 0; i < nodes.getLength(); i++)
				elements.add(nodes.item(i));
		}
		catch (Exception e) {
			// no such file
		}
		return elements;
	}

	/** The text of an element's first child of the tag, or null. */
	protected static String text(Element element, String tag) {
		NodeList nodes = element.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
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

		/** The context root of the project's .websettings file, or else the project name. */
		public String getContextRoot() {
			List roots = elements(_project.getLocation().append(".websettings"), "context-root");
			return roots.isEmpty() ? _project.getName() : ((Element) roots.get(0)).getTextContent().trim();
		}

		/**
		 * The servlets of web.xml, each aliased by the url-pattern of its servlet-mapping (null
		 * when unmapped), then the files of the web content outside WEB-INF and META-INF.
		 */
		public List getDeployableObjects() {
			IPath webXML = getLocation().append("WEB-INF/web.xml");
			List servlets = elements(webXML, "servlet");
			List mappings = elements(webXML, "servlet-mapping");
			List objects = new ArrayList();
			for (int i = 0; i < servlets.size(); i++) {
				Element servlet = (Element) servlets.get(i);
				String alias = null;
				for (int j = 0; j < mappings.size(); j++)
					if (text(servlet, "servlet-name").equals(text((Element) mappings.get(j), "servlet-name")))
						alias = text((Element) mappings.get(j), "url-pattern");
				objects.add(new Servlet(this, text(servlet, "servlet-class"), alias));
			}
			addResources(getLocation().toFile(), Path.EMPTY, objects);
			return objects;
		}

		private void addResources(File folder, IPath path, List objects) {
			File[] files = folder.listFiles();
			if (files == null)
				return;
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) {
				IPath filePath = path.append(files[i].getName());
				if (!files[i].isDirectory())
					objects.add(new WebResource(this, filePath));
				else if (!filePath.toString().equals("WEB-INF") && !filePath.toString().equals("META-INF"))
					addResources(files[i], filePath, objects);
			}
		}
	}

	public static class EJBModule extends J2EEModule implements IEJBModule {
		public EJBModule(IProject project) {
			super(project);
		}

		public String getFactoryId() {
			return "com.ibm.etools.server.j2ee.ejb";
		}

		/**
		 * The EJBs of META-INF/ejb-jar.xml, each with the JNDI name of the ejbBindings of
		 * ibm-ejb-jar-bnd.xmi whose enterpriseBean refers to the bean's id (null when none).
		 */
		public List getDeployableObjects() {
			IPath metaInf = getLocation().append("META-INF");
			List bindings = elements(metaInf.append("ibm-ejb-jar-bnd.xmi"), "ejbBindings");
			List ejbs = new ArrayList();
			String[] kinds = { "session", "entity", "message-driven" };
			for (int k = 0; k < kinds.length; k++) {
				List beans = elements(metaInf.append("ejb-jar.xml"), kinds[k]);
				for (int i = 0; i < beans.size(); i++) {
					Element bean = (Element) beans.get(i);
					String jndiName = null;
					for (int j = 0; j < bindings.size(); j++) {
						Element binding = (Element) bindings.get(j);
						NodeList refs = binding.getElementsByTagName("enterpriseBean");
						if (binding.hasAttribute("jndiName") && refs.getLength() > 0 && ((Element) refs.item(0)).getAttribute("href").endsWith("#" + bean.getAttribute("id")))
							jndiName = binding.getAttribute("jndiName");
					}
					ejbs.add(new WebSphereEJB(this, text(bean, "ejb-name"), jndiName, text(bean, "remote") != null, text(bean, "local") != null));
				}
			}
			return ejbs;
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

/*
 * Stand-in for the platform's plug-in registry entries: each plugin.xml found on the class path,
 * its plugin.properties, runtime libraries and extensions.
 */
package org.eclipse.core.internal.plugins;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILibrary;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PluginDescriptor implements IPluginDescriptor {
	private static List _descriptors;

	private URL _installURL;
	private Element _plugin;
	private ResourceBundle _bundle;

	private PluginDescriptor(URL installURL, Element plugin) {
		_installURL = installURL;
		_plugin = plugin;
	}

	/** Returns the descriptors of every plugin.xml on the class path. */
	public static synchronized PluginDescriptor[] getPluginDescriptors() {
		if (_descriptors == null) {
			_descriptors = new ArrayList();
			try {
				Enumeration urls = PluginDescriptor.class.getClassLoader().getResources("plugin.xml");
				while (urls.hasMoreElements()) {
					URL url = (URL) urls.nextElement();
					InputStream in = url.openStream();
					Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
					in.close();
					_descriptors.add(new PluginDescriptor(new URL(url, "."), plugin));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return (PluginDescriptor[]) _descriptors.toArray(new PluginDescriptor[0]);
	}

	public static PluginDescriptor getPluginDescriptor(String id) {
		PluginDescriptor[] descriptors = getPluginDescriptors();
		for (int i = 0; i < descriptors.length; i++)
			if (descriptors[i].getUniqueIdentifier().equals(id))
				return descriptors[i];
		return null;
	}

	/** Returns the configuration elements of every extension of the given point, in all plug-ins. */
	public static Element[] getConfigurationElements(String point) {
		List elements = new ArrayList();
		PluginDescriptor[] descriptors = getPluginDescriptors();
		for (int i = 0; i < descriptors.length; i++) {
			NodeList extensions = descriptors[i]._plugin.getElementsByTagName("extension");
			for (int j = 0; j < extensions.getLength(); j++) {
				Element extension = (Element) extensions.item(j);
				if (!point.equals(extension.getAttribute("point")))
					continue;
				NodeList children = extension.getChildNodes();
				for (int k = 0; k < children.getLength(); k++)
					if (children.item(k) instanceof Element)
						elements.add(children.item(k));
			}
		}
		return (Element[]) elements.toArray(new Element[0]);
	}

	/** The attribute of a configuration element, a "%key" translated by its plug-in's bundle. */
	public static String getAttribute(Element element, String attribute) {
		PluginDescriptor[] descriptors = getPluginDescriptors();
		for (int i = 0; i < descriptors.length; i++)
			if (descriptors[i]._plugin.getOwnerDocument() == element.getOwnerDocument())
				return descriptors[i].getResourceString(element.getAttribute(attribute));
		return element.getAttribute(attribute);
	}

	/** Creates the object whose class a configuration element names in the given attribute. */
	public static Object createExecutableExtension(Element element, String attribute) throws CoreException {
		try {
			// The class is loaded through this stub's own class loader, not through the plug-in's,
			// and an object that implements IExecutableExtension gets no setInitializationData
			// call, which the platform makes.
			return Class.forName(element.getAttribute(attribute)).newInstance();
		}
		catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.runtime", 1, "Cannot create " + element.getAttribute(attribute), e));
		}
	}

	/** Creates and starts the plug-in class that plugin.xml names. */
	public Plugin activate() {
		try {
			Plugin plugin = (Plugin) Class.forName(_plugin.getAttribute("class")).getConstructor(new Class[] { IPluginDescriptor.class }).newInstance(new Object[] { this });
			plugin.startup();
			return plugin;
		}
		catch (Exception e) {
			throw new RuntimeException("Cannot activate plug-in " + getUniqueIdentifier(), e);
		}
	}

	public String getUniqueIdentifier() {
		return _plugin.getAttribute("id");
	}

	public ILibrary[] getRuntimeLibraries() {
		NodeList nodes = _plugin.getElementsByTagName("library");
		ILibrary[] libraries = new ILibrary[nodes.getLength()];
		for (int i = 0; i < libraries.length; i++) {
			final IPath path = new Path(((Element) nodes.item(i)).getAttribute("name"));
			libraries[i] = new ILibrary() {
				public IPath getPath() {
					return path;
				}
			};
		}
		return libraries;
	}

	public URL find(IPath path) {
		try {
			URL url = new URL(_installURL, path.toString());
			InputStream in = url.openStream();
			in.close();
			return url;
		}
		catch (Exception e) {
			return null;
		}
	}

	public synchronized ResourceBundle getResourceBundle() {
		if (_bundle == null) {
			try {
				InputStream in = new URL(_installURL, "plugin.properties").openStream();
				_bundle = new PropertyResourceBundle(in);
				in.close();
			}
			catch (Exception e) {
				throw new MissingResourceException("No plugin.properties", getUniqueIdentifier(), "");
			}
		}
		return _bundle;
	}

	public String getResourceString(String value) {
		if (value == null || !value.startsWith("%"))
			return value;
		try {
			// Here the whole text after % is the key, and a missing key gives back the value with
			// its %. The platform splits "%key default text" at the first space, and on a missing
			// key it returns that default text or the key.
			return getResourceBundle().getString(value.substring(1));
		}
		catch (MissingResourceException e) {
			return value;
		}
	}
}

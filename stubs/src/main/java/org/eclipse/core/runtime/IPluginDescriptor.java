/*
 * Stand-in for the platform's plug-in descriptor: what plugin.xml and plugin.properties of a
 * plug-in declare.
 */
package org.eclipse.core.runtime;

import java.net.URL;
import java.util.ResourceBundle;

public interface IPluginDescriptor {
	public String getUniqueIdentifier();

	public ILibrary[] getRuntimeLibraries();

	/** Returns the URL of the given path inside the plug-in, or null where nothing is there. */
	public URL find(IPath path);

	public ResourceBundle getResourceBundle();

	/** Returns the text of a "%key" from the plug-in's resource bundle, or the value itself. */
	public String getResourceString(String value);
}

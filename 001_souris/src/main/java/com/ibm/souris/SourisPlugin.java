package com.ibm.souris;

import java.util.Hashtable;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;

/**
 * The Souris plug-in class, created by the platform when the plug-in is activated.
 */
public class SourisPlugin extends Plugin {
	public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";

	public static final String PLUGIN_ID = "com.ibm.souris";

	private static SourisPlugin _plugin;

	// named values shared by the plug-in's classes, such as the status of the last Ant build
	private static Hashtable _properties = new Hashtable();

	/**
	 * The instance is recorded only here, so getDefault returns null until the platform has
	 * created the plug-in.
	 */
	public SourisPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		_plugin = this;
	}

	/**
	 * Returns the plug-in instance.
	 */
	public static SourisPlugin getDefault() {
		return _plugin;
	}

	/**
	 * Returns the text of a "%key" from plugin.properties; a key that is not there is returned
	 * as it is.
	 */
	public static String getResource(String key) {
		// Goes through getDefault, so it works only once the plug-in exists.
		return getDefault().getDescriptor().getResourceString(key);
	}

	/**
	 * Returns the value kept under the name, or null.
	 */
	public static Object getProperty(String name) {
		return _properties.get(name);
	}

	/**
	 * Keeps the value under the name; null removes it.
	 */
	public static void setProperty(String name, Object value) {
		// Hashtable rejects null values, so a null clears the entry instead of being stored.
		if (value == null)
			_properties.remove(name);
		else
			_properties.put(name, value);
	}
}

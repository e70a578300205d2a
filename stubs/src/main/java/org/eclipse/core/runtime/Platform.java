/*
 * Stand-in for the platform's plug-in registry: it knows the plug-ins whose plugin.xml is on the
 * class path, and activates a plug-in the first time it is asked for.
 */
package org.eclipse.core.runtime;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.internal.plugins.PluginDescriptor;

public final class Platform {
	private static Map _plugins = new HashMap();

	private Platform() {
	}

	/**
	 * Returns the activated plug-in, or null for a plug-in the platform does not know.
	 */
	public static synchronized Plugin getPlugin(String id) {
		Plugin plugin = (Plugin) _plugins.get(id);
		if (plugin == null) {
			PluginDescriptor descriptor = PluginDescriptor.getPluginDescriptor(id);
			if (descriptor == null)
				return null;
			plugin = descriptor.activate();
			_plugins.put(id, plugin);
		}
		return plugin;
	}
}

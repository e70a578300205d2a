/*
 * Stand-in for the IDE's workspace plug-in. The workspace root is the folder that the setting
 * osgi.instance.area names (the IDE's -data), by default the installation's workspace folder.
 */
package org.eclipse.core.resources;

import java.io.File;

import org.eclipse.core.internal.resources.Workspace;

public final class ResourcesPlugin {
	private static IWorkspace _workspace;

	private ResourcesPlugin() {
	}

	public static synchronized IWorkspace getWorkspace() {
		if (_workspace == null)
			_workspace = new Workspace(new File(System.getProperty("osgi.instance.area", "../workspace")).getAbsoluteFile());
		return _workspace;
	}
}

/*
 * Stand-in for the IDE server tools' registry of servers and server configurations, each kept
 * with the workspace file it is saved in, and of the deployables of the workspace projects.
 */
package com.ibm.etools.server.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.util.Server;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;

public final class ServerUtil {
	private static Map _serverFiles = new HashMap();
	private static Map _configurations = new HashMap();

	private ServerUtil() {
	}

	/** Registers a server with the workspace file it is saved in. */
	public static void addServer(IServer server, IFile file) {
		_serverFiles.put(server, file);
	}

	/** Registers a configuration under the path of the workspace file it is saved in. */
	public static void addServerConfiguration(IServerConfiguration configuration, IFile file) {
		_configurations.put(file.getFullPath().toString(), configuration);
	}

	/** The name of a server is the name of its file, without the extension. */
	public static String getName(IServer server) {
		IFile file = (IFile) _serverFiles.get(server);
		if (file == null)
			return "";
		String name = file.getName();
		return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
	}

	/** The configuration that the server's configuration reference names, or null. */
	public static IServerConfiguration getServerConfiguration(IServer server) {
		String ref = ((Server) server).getServerConfigurationRef();
		return ref == null ? null : (IServerConfiguration) _configurations.get(ref);
	}

	/**
	 * Returns a new list of the deployable modules (web, EJB and connector modules) of the
	 * workspace projects; a factory id keeps only the modules of that kind.
	 */
	public static List getDeployables(String factoryId, boolean includeNested) {
		List deployables = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			IDeployable module = J2EEProjectsUtil.getJ2EEDeployableProject(projects[i]);
			if (module != null && (factoryId == null || factoryId.equals(module.getFactoryId())))
				deployables.add(module);
		}
		return deployables;
	}
}

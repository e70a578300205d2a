/*
 * Stand-in for the IDE debugger's launch manager: it keeps the launches, and reads the launch
 * configuration types that plug-ins declare in their plugin.xml.
 */
package org.eclipse.debug.internal.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.internal.plugins.PluginDescriptor;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.core.model.IProcess;
import org.w3c.dom.Element;

public class LaunchManager implements ILaunchManager {
	private Vector _launches = new Vector();

	public ILaunchConfigurationType getLaunchConfigurationType(String id) {
		Element[] types = PluginDescriptor.getConfigurationElements("org.eclipse.debug.core.launchConfigurationTypes");
		for (int i = 0; i < types.length; i++)
			if (id.equals(types[i].getAttribute("id")))
				return new LaunchConfigurationType(types[i]);
		return null;
	}

	/**
	 * No listeners are told of the added launch, unlike the debugger's launch manager.
	 */
	public void addLaunch(ILaunch launch) {
		if (!_launches.contains(launch))
			_launches.add(launch);
	}

	public ILaunch[] getLaunches() {
		return (ILaunch[]) _launches.toArray(new ILaunch[0]);
	}

	public IProcess[] getProcesses() {
		List processes = new ArrayList();
		ILaunch[] launches = getLaunches();
		for (int i = 0; i < launches.length; i++)
			processes.addAll(java.util.Arrays.asList(launches[i].getProcesses()));
		return (IProcess[]) processes.toArray(new IProcess[0]);
	}

	static class LaunchConfigurationType implements ILaunchConfigurationType {
		private Element _element;

		LaunchConfigurationType(Element element) {
			_element = element;
		}

		public String getIdentifier() {
			return _element.getAttribute("id");
		}

		/**
		 * The container is ignored and the configuration lives only in memory, whereas the
		 * debugger stores a configuration under the given container as a file once it is saved.
		 */
		public ILaunchConfigurationWorkingCopy newInstance(IContainer container, String name) {
			return new LaunchConfiguration(this, name);
		}

		public ILaunchConfigurationDelegate getDelegate() throws CoreException {
			return (ILaunchConfigurationDelegate) PluginDescriptor.createExecutableExtension(_element, "delegate");
		}

		boolean supportsMode(String mode) {
			return java.util.Arrays.asList(_element.getAttribute("modes").split(",")).contains(mode);
		}
	}

	static class LaunchConfiguration implements ILaunchConfigurationWorkingCopy {
		private LaunchConfigurationType _type;
		private String _name;
		private Map _attributes = new HashMap();

		LaunchConfiguration(LaunchConfigurationType type, String name) {
			_type = type;
			_name = name;
		}

		public String getName() {
			return _name;
		}

		public ILaunchConfigurationType getType() {
			return _type;
		}

		/**
		 * Only string attributes are kept here, while the debugger's configurations also hold int,
		 * boolean, list and map values.
		 */
		public String getAttribute(String name, String defaultValue) {
			String value = (String) _attributes.get(name);
			return value == null ? defaultValue : value;
		}

		public void setAttribute(String name, String value) {
			_attributes.put(name, value);
		}

		public ILaunch launch(String mode, IProgressMonitor monitor) throws CoreException {
			if (!_type.supportsMode(mode))
				throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.debug.core", 1, _type.getIdentifier() + " cannot launch in " + mode + " mode.", null));
			ILaunchConfigurationDelegate delegate = _type.getDelegate();
			ILaunch launch = new Launch(this, mode, null);
			DebugPlugin.getDefault().getLaunchManager().addLaunch(launch);
			delegate.launch(this, mode, launch, monitor);
			return launch;
		}
	}
}

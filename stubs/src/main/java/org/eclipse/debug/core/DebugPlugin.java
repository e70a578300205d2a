/*
 * Stand-in for the IDE debugger's plug-in: the launch manager and the wrapping of system
 * processes.
 */
package org.eclipse.debug.core;

import java.util.Map;

import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.internal.core.LaunchManager;
import org.eclipse.debug.internal.core.RuntimeProcess;

public class DebugPlugin {
	private static DebugPlugin _default = new DebugPlugin();

	private ILaunchManager _launchManager = new LaunchManager();

	public static DebugPlugin getDefault() {
		return _default;
	}

	public ILaunchManager getLaunchManager() {
		return _launchManager;
	}

	/**
	 * Wraps a system process: its output and error streams are read into stream monitors, and
	 * terminating it ends the system process.
	 */
	public static IProcess newProcess(ILaunch launch, Process process, String label, Map attributes) {
		return new RuntimeProcess(launch, process, label, attributes);
	}
}

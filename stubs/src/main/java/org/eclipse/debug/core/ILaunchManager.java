/*
 * Stand-in for the IDE debugger's launch manager.
 */
package org.eclipse.debug.core;

import org.eclipse.debug.core.model.IProcess;

public interface ILaunchManager {
	public static final String RUN_MODE = "run";
	public static final String DEBUG_MODE = "debug";
	public static final String PROFILE_MODE = "profile";

	public ILaunchConfigurationType getLaunchConfigurationType(String id);

	public void addLaunch(ILaunch launch);

	public ILaunch[] getLaunches();

	/** The processes of every launch. */
	public IProcess[] getProcesses();
}

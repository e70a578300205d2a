/*
 * Stand-in for a launch: the processes and debug targets that one run or debug session started.
 */
package org.eclipse.debug.core;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;

public interface ILaunch {
	public String getLaunchMode();

	public ILaunchConfiguration getLaunchConfiguration();

	public void addProcess(IProcess process);

	public IProcess[] getProcesses();

	public void addDebugTarget(IDebugTarget target);

	public IDebugTarget[] getDebugTargets();

	public void setSourceLocator(ISourceLocator sourceLocator);

	public ISourceLocator getSourceLocator();
}

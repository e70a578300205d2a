/*
 * Stand-in for the IDE debugger's launch: it keeps the processes and debug targets added to it.
 */
package org.eclipse.debug.core;

import java.util.Vector;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;

public class Launch implements ILaunch {
	private ILaunchConfiguration _configuration;
	private String _mode;
	private ISourceLocator _sourceLocator;
	private Vector _processes = new Vector();
	private Vector _targets = new Vector();

	public Launch(ILaunchConfiguration configuration, String mode, ISourceLocator locator) {
		_configuration = configuration;
		_mode = mode;
		_sourceLocator = locator;
	}

	public String getLaunchMode() {
		return _mode;
	}

	public ILaunchConfiguration getLaunchConfiguration() {
		return _configuration;
	}

	/**
	 * Adding a process or target notifies no one here, unlike the debugger's launch, which reports
	 * such changes to the launch manager's listeners.
	 */
	public void addProcess(IProcess process) {
		if (!_processes.contains(process))
			_processes.add(process);
	}

	public IProcess[] getProcesses() {
		return (IProcess[]) _processes.toArray(new IProcess[0]);
	}

	public void addDebugTarget(IDebugTarget target) {
		if (target != null && !_targets.contains(target))
			_targets.add(target);
	}

	public IDebugTarget[] getDebugTargets() {
		return (IDebugTarget[]) _targets.toArray(new IDebugTarget[0]);
	}

	public void setSourceLocator(ISourceLocator sourceLocator) {
		_sourceLocator = sourceLocator;
	}

	public ISourceLocator getSourceLocator() {
		return _sourceLocator;
	}
}

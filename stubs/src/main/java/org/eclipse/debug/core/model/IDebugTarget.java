/*
 * Stand-in for a debug target: a virtual machine the debugger is attached to.
 */
package org.eclipse.debug.core.model;

public interface IDebugTarget extends ITerminate {
	public String getName();

	public IProcess getProcess();
}

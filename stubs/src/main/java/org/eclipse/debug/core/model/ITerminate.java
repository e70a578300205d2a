/*
 * Stand-in for something of the debugger that can be terminated.
 */
package org.eclipse.debug.core.model;

import org.eclipse.debug.core.DebugException;

public interface ITerminate {
	public boolean canTerminate();

	public boolean isTerminated();

	public void terminate() throws DebugException;
}

/*
 * Stand-in for a process of a launch.
 */
package org.eclipse.debug.core.model;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;

public interface IProcess extends ITerminate {
	public static final String ATTR_CMDLINE = "org.eclipse.debug.core.ATTR_CMDLINE";
	public static final String ATTR_PROCESS_TYPE = "org.eclipse.debug.core.ATTR_PROCESS_TYPE";

	public String getLabel();

	public ILaunch getLaunch();

	public IStreamsProxy getStreamsProxy();

	public String getAttribute(String key);

	public void setAttribute(String key, String value);

	public int getExitValue() throws DebugException;
}

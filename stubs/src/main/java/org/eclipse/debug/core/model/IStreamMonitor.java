/*
 * Stand-in for a monitor of one output stream of a process.
 */
package org.eclipse.debug.core.model;

import org.eclipse.debug.core.IStreamListener;

public interface IStreamMonitor {
	public void addListener(IStreamListener listener);

	public String getContents();

	public void removeListener(IStreamListener listener);
}

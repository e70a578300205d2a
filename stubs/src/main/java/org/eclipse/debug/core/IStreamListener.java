/*
 * Stand-in for a listener to the output of a launched process.
 */
package org.eclipse.debug.core;

import org.eclipse.debug.core.model.IStreamMonitor;

public interface IStreamListener {
	public void streamAppended(String text, IStreamMonitor monitor);
}

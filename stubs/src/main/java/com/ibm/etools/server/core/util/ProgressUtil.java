/*
 * Stand-in for the IDE server tools' progress monitor helpers.
 */
package com.ibm.etools.server.core.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public final class ProgressUtil {
	private ProgressUtil() {
	}

	public static IProgressMonitor getMonitorFor(IProgressMonitor monitor) {
		return monitor == null ? new NullProgressMonitor() : monitor;
	}

	public static IProgressMonitor getSubMonitorFor(IProgressMonitor monitor, int ticks) {
		return monitor == null ? new NullProgressMonitor() : new SubProgressMonitor(monitor, ticks);
	}
}

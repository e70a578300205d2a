/*
 * Stand-in for a server that the IDE can start and stop.
 */
package com.ibm.etools.server.core.model;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;

import com.ibm.etools.server.core.ServerException;

public interface IStartableServer extends IServer {
	/** Start modes: 0 run, 1 debug, 2 profile. */
	public void start(ILaunch launch, byte startMode, IProgressMonitor monitor) throws ServerException;

	public void stop();

	public void terminate();

	public boolean isTerminateOnShutdown();
}

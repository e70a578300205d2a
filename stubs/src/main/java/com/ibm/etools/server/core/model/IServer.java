/*
 * Stand-in for the IDE server tools' server.
 */
package com.ibm.etools.server.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.server.core.ServerException;

public interface IServer {
	public static final byte SERVER_UNKNOWN = 0;
	public static final byte SERVER_STARTING = 1;
	public static final byte SERVER_STARTED = 2;
	public static final byte SERVER_STARTED_DEBUG = 3;
	public static final byte SERVER_STOPPING = 4;
	public static final byte SERVER_STOPPED = 5;
	public static final byte SERVER_STARTED_PROFILE = 7;

	public byte getServerState();

	public String getFactoryId();

	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException;
}

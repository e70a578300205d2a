/*
 * Stand-in for the IDE server tools' server configuration.
 */
package com.ibm.etools.server.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.server.core.ServerException;

public interface IServerConfiguration {
	public String getFactoryId();

	public IDeployable[] getDeployables();

	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException;
}

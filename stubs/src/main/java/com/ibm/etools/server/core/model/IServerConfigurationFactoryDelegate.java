/*
 * Stand-in for the delegate of a server configuration factory that plugin.xml declares.
 */
package com.ibm.etools.server.core.model;

import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.server.core.ServerException;

public interface IServerConfigurationFactoryDelegate {
	public IServerConfiguration create(IProgressMonitor monitor);

	public IServerConfiguration importLoad(URL file, IProgressMonitor monitor) throws ServerException;

	public IServerConfiguration load(IResource file, IProgressMonitor monitor) throws ServerException;

	public List getChildDeployables(IDeployable deployable);

	public List getParentDeployables(IDeployable deployable) throws ServerException;
}

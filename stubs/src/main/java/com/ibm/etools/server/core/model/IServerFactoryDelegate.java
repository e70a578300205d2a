/*
 * Stand-in for the delegate of a server factory that plugin.xml declares.
 */
package com.ibm.etools.server.core.model;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

import com.ibm.etools.server.core.ServerException;

public interface IServerFactoryDelegate {
	public IServer create(IProgressMonitor monitor);

	public IServer importLoad(URL configURL, IProgressMonitor monitor) throws ServerException;

	public IServer load(IResource resource, IProgressMonitor monitor) throws ServerException;

	public IStatus isDefaultAvailable(IDeployable deployable);
}

package com.ibm.souris;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerFactoryDelegate;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Factory to create a Souris Server.
 */
public class SourisServerFactory implements IServerFactoryDelegate {
	/**
	 * Factory entry points map one to one onto the three SourisServer constructors; no
	 * configuration is read or validated here before construction.
	 */
	public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";

	/**
	 * Creates a Souris Server instance.
	 * 
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 */
	public IServer create(IProgressMonitor monitor) {
		return new SourisServer();
	}

	/**
	 * Imports a Souris Server configuration.
	 * 
	 * @param configURL java.net.URL
	 * @param monitor IProgressMonitor
	 */
	public IServer importLoad(URL configURL, IProgressMonitor monitor) throws ServerException {
		// Builds the server from an external configuration URL rather than a workspace resource;
		// any failure surfaces as ServerException from the constructor.
		return new SourisServer(configURL);
	}

	/**
	 * Loads an existing Souris Server configuration.
	 * 
	 * @param resource IResource
	 * @param monitor IProgressMonitor
	 */
	public IServer load(IResource resource, IProgressMonitor monitor) throws ServerException {
		return new SourisServer(resource);
	}

	/**
	 * A default server is never available.
	 */
	public IStatus isDefaultAvailable(IDeployable deployable) {
		// Always returns an ERROR status with code 0, so the tooling never creates a default
		// Souris server for a deployable.
		return new Status(IStatus.ERROR, "com.ibm.souris", 0, "Default not available", null);
	}
}

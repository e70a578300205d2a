/*
 * Creates SourisServerConfiguration objects for the server framework. create makes a new one,
 * importLoad reads one from a URL, and load reads one from a workspace resource. Deployables here
 * have no child or parent relations.
 */
package com.ibm.souris;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerConfigurationFactoryDelegate;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates a new configuration object.
 * 
 **/
public class SourisServerConfigurationFactory implements IServerConfigurationFactoryDelegate {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor " +
									"2000,2001,2003";
/**
 * Creates a new configuration factory.
 */
public SourisServerConfigurationFactory() {
	super();
}
public IServerConfiguration create(org.eclipse.core.runtime.IProgressMonitor monitor) {
	return new SourisServerConfiguration();
}
public IServerConfiguration importLoad(URL file, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.ibm.etools.server.core.ServerException {
	return new SourisServerConfiguration(file);
}
public IServerConfiguration load(org.eclipse.core.resources.IResource file, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.ibm.etools.server.core.ServerException {
	return new SourisServerConfiguration(file);
}
public List getChildDeployables(IDeployable deployable) {
	// Always an empty list, so no deployable reports children.
	return new ArrayList(0);
}
public List getParentDeployables(IDeployable deployable) throws com.ibm.etools.server.core.ServerException {
	// Returns null rather than an empty list for parents, so callers must handle a null result.
	return null;
}
}

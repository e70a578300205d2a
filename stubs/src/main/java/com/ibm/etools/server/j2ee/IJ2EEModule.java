/*
 * Stand-in for the IDE's J2EE module deployable.
 */
package com.ibm.etools.server.j2ee;

import org.eclipse.core.runtime.IPath;

import com.ibm.etools.server.core.model.IDeployable;

public interface IJ2EEModule extends IDeployable {
	/** The module's root folder in the file system. */
	public IPath getLocation();
}

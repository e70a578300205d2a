/*
 * Stand-in for a deployable that is a workspace project.
 */
package com.ibm.etools.server.core.model;

import org.eclipse.core.resources.IProject;

public interface IDeployableProject extends IDeployable {
	public IProject getProject();
}

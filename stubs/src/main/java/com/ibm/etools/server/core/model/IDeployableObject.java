/*
 * Stand-in for an object inside a deployable, such as a servlet or an EJB.
 */
package com.ibm.etools.server.core.model;

public interface IDeployableObject {
	public IDeployable getDeployable();
}

/*
 * Stand-in for the IDE server tools' deployable: something a server can run.
 */
package com.ibm.etools.server.core.model;

public interface IDeployable {
	public String getFactoryId();
}

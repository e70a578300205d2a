/*
 * Stand-in for a change of the resources of a deployable.
 */
package com.ibm.etools.server.core.resources;

public interface IDeployableResourceDelta {
}

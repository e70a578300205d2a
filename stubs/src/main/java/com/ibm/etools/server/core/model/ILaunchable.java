/*
 * Stand-in for what the IDE's run-on-server opens for a deployable object.
 */
package com.ibm.etools.server.core.model;

public interface ILaunchable {
}

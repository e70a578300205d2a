/*
 * Stand-in for the delegate of the launchableAdapters extension point.
 */
package com.ibm.etools.server.core.model;

public interface ILaunchableAdapterDelegate {
	public ILaunchable getLaunchable(IServer server, IDeployableObject deployableObject);
}

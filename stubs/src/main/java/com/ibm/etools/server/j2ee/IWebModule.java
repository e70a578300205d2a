/*
 * Stand-in for the IDE's web module deployable.
 */
package com.ibm.etools.server.j2ee;

public interface IWebModule extends IJ2EEModule {
	public String getContextRoot();
}

/*
 * Stand-in for the IDE's EJB module deployable.
 */
package com.ibm.etools.server.j2ee;

public interface IEJBModule extends IJ2EEModule {
}

/*
 * Stand-in for the IDE's connector (J2C) module deployable.
 */
package com.ibm.etools.server.j2ee;

public interface IConnectorModule extends IJ2EEModule {
}

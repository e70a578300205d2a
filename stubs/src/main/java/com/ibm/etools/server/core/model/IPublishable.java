/*
 * Stand-in for something that can be published to a server.
 */
package com.ibm.etools.server.core.model;

public interface IPublishable {
	public String getName();
}

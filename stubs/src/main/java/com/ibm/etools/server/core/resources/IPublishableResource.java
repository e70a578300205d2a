/*
 * Stand-in for a resource that can be published to a server.
 */
package com.ibm.etools.server.core.resources;

public interface IPublishableResource {
}

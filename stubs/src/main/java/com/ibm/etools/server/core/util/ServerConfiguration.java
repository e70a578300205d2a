/*
 * Stand-in for the IDE server tools' server configuration base class.
 */
package com.ibm.etools.server.core.util;

import com.ibm.etools.server.core.model.IServerConfiguration;

public abstract class ServerConfiguration implements IServerConfiguration {
}

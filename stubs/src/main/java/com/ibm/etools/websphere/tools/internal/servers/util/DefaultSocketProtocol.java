/*
 * Stand-in for the IDE's socket helpers.
 */
package com.ibm.etools.websphere.tools.internal.servers.util;

import java.net.InetAddress;
import java.net.ServerSocket;

public final class DefaultSocketProtocol {
	private DefaultSocketProtocol() {
	}

	/** The first port from low to high that no one listens on at the host, or -1. */
	public static int findUnusedLocalPort(String host, int low, int high) {
		for (int port = low; port <= high; port++) {
			try {
				ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName(host));
				socket.close();
				return port;
			}
			catch (Exception e) {
				// in use
			}
		}
		return -1;
	}
}

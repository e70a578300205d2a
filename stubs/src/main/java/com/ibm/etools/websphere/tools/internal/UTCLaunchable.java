/*
 * Stand-in for the launchable that opens the universal test client on an EJB.
 */
package com.ibm.etools.websphere.tools.internal;

import java.net.URL;

import com.ibm.etools.server.core.model.ILaunchable;

public class UTCLaunchable implements ILaunchable {
	private String _serverName;
	private URL _remoteURL;
	private URL _localURL;

	public UTCLaunchable(String serverName, URL remoteURL, URL localURL) {
		_serverName = serverName;
		_remoteURL = remoteURL;
		_localURL = localURL;
	}

	public String getServerName() {
		return _serverName;
	}

	public URL getRemoteURL() {
		return _remoteURL;
	}

	public URL getLocalURL() {
		return _localURL;
	}
}

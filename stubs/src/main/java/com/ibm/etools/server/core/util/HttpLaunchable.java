/*
 * Stand-in for the launchable of a URL that the IDE opens in its web browser.
 */
package com.ibm.etools.server.core.util;

import java.net.URL;

import com.ibm.etools.server.core.model.ILaunchable;

public class HttpLaunchable implements ILaunchable {
	private URL _url;

	public HttpLaunchable(URL url) {
		_url = url;
	}

	public URL getURL() {
		return _url;
	}
}

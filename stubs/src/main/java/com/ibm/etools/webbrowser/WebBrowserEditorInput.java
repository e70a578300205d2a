/*
 * Stand-in for the input of the IDE's web browser editor: a title and a URL.
 */
package com.ibm.etools.webbrowser;

import java.net.URL;

public class WebBrowserEditorInput {
	private String _name;
	private URL _url;

	public WebBrowserEditorInput(String name, URL url) {
		_name = name;
		_url = url;
	}

	public String getName() {
		return _name;
	}

	public URL getURL() {
		return _url;
	}
}

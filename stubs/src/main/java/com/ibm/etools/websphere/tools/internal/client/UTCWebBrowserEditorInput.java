/*
 * Stand-in for the IDE's browser editor input of the universal test client.
 */
package com.ibm.etools.websphere.tools.internal.client;

import java.net.URL;

import com.ibm.etools.webbrowser.WebBrowserEditorInput;

public class UTCWebBrowserEditorInput extends WebBrowserEditorInput {
	public UTCWebBrowserEditorInput(String serverName, URL url) {
		super("Universal Test Client - " + serverName, url);
	}
}

/*
 * Stand-in for the IDE's browser editor input of the server's administrative console.
 */
package com.ibm.etools.websphere.tools.internal.client;

import java.net.URL;

import com.ibm.etools.webbrowser.WebBrowserEditorInput;

public class AdminWebBrowserEditorInput extends WebBrowserEditorInput {
	public AdminWebBrowserEditorInput(String serverName, URL url, int style) {
		super("Administrative Console - " + serverName, url);
	}
}

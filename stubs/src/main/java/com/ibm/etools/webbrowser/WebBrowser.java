/*
 * Stand-in for the IDE's web browser: the IDE renders the page in a browser editor; this
 * stand-in only says which editor and URL it would show.
 */
package com.ibm.etools.webbrowser;

public final class WebBrowser {
	private WebBrowser() {
	}

	public static void openURL(WebBrowserEditorInput input) {
		System.out.println("Web browser editor \"" + input.getName() + "\" would show " + input.getURL());
	}
}

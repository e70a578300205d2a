/*
 * Server action that opens a browser editor on a fixed local UTC address for a SourisServer.
 * supports accepts a server only if it is a SourisServer, its type is full, and its state is
 * started, started-debug or started-profile. launchUTC repeats the type and state checks, so it
 * does nothing for a stopped server or one of another type. Any exception while building the URL
 * or opening the browser is printed and not rethrown.
 */
package com.ibm.souris;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.actions.IServerAction;
import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.websphere.tools.internal.client.UTCWebBrowserEditorInput;

import java.net.URL;

import org.eclipse.swt.widgets.Shell;

/**
* Launches the UTC for the given Souris server.
*/
public class SourisTestClientLauncher implements IServerAction {
	public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";

	/**
	* Returns true if this IServerAction applies to the given server.
	*/
	public boolean supports(IServer server, IServerConfiguration config) {
		if (server == null || !(server instanceof SourisServer))
			return false;
		// only started, debugging or profiling servers
		byte state = server.getServerState();
		if (state != IServer.SERVER_STARTED && state != IServer.SERVER_STARTED_DEBUG && state != IServer.SERVER_STARTED_PROFILE)
			return false;
		SourisServer ss = (SourisServer) server;
		// Comparing from the constant means a null server type is rejected rather than throwing.
		if (!"full".equals(ss.getServerType()))
			return false;
		return true;
	}

	/**
	* Runs this IServerAction.
	*/
	public void run(Shell parent, IServer server, IServerConfiguration config) {
		// Casts without checking the type; launchUTC then skips servers that are not full and
		// started.
		launchUTC((SourisServer) server);
	}

	/**
	 * Launches the UTC in an editor.
	 */
	protected static void launchUTC(SourisServer s) {
		if (s == null || !"full".equals(s.getServerType()))
			return;

		byte state = s.getServerState();
		if (state != IServer.SERVER_STARTED && state != IServer.SERVER_STARTED_DEBUG && state != IServer.SERVER_STARTED_PROFILE)
			return;

		try {
			WebBrowser.openURL(new UTCWebBrowserEditorInput(ServerUtil.getName(s), new URL("http://localhost/UTC/initialize?port=2809")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

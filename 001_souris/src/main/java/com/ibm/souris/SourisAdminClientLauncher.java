/*
 * Offers an action that opens the admin web client of a running SourisServer of type full in a web
 * browser editor. supports decides whether the action is offered; run casts the server and hands
 * it to launchAdminClient. launchAdminClient repeats the type and state checks before it opens a
 * fixed local URL.
 */
package com.ibm.souris;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.actions.IServerAction;
import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.websphere.tools.internal.client.AdminWebBrowserEditorInput;

import java.net.URL;

import org.eclipse.swt.widgets.Shell;

public class SourisAdminClientLauncher implements IServerAction {

  public static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000,2001,2003";

  public boolean supports(IServer server, IServerConfiguration configuration) {
    if (server == null || !(server instanceof SourisServer))
      return false;

    // Only offer the client in these server states.
    byte state = server.getServerState();
    // A plain, debug or profile started state passes; every other state returns false.
    if (state != IServer.SERVER_STARTED &&
      state != IServer.SERVER_STARTED_DEBUG &&
      state != IServer.SERVER_STARTED_PROFILE)
      return false;

    SourisServer sserver = (SourisServer) server;
    // Putting the constant first means a null server type just counts as unsupported and does not
    // throw.
    if (!"full".equals(sserver.getServerType()))
      return false;

    return true;
  }

  public void run(Shell shell, IServer server, IServerConfiguration configuration) {
    SourisServer sourisServer = (SourisServer) server;

    launchAdminClient(sourisServer);
  }


  protected void launchAdminClient(SourisServer server) {
    // Only for the full server type
    if (server == null || !"full".equals(server.getServerType()))
      return;

    // Only start the client in these server states.
    byte state = server.getServerState();
    // These checks are repeated here, so calling launchAdminClient directly still ignores servers
    // that are stopped or not full.
    if (state != IServer.SERVER_STARTED &&
      state != IServer.SERVER_STARTED_DEBUG &&
      state != IServer.SERVER_STARTED_PROFILE)
      return;

    try{
      // The address is fixed to localhost port 9090 and is not read from the server or its
      // configuration.
      URL url = new URL(null, "http://localhost:9090/admin");
      WebBrowser.openURL(new AdminWebBrowserEditorInput (ServerUtil.getName(server), url, 5));
    }catch(Exception e){
      e.printStackTrace();
   }
  }

}

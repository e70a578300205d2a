/*
 * Maps an item deployed on a SourisServer to something the tools can open. A servlet or web
 * resource in a web module gets an HttpLaunchable whose URL is resolved against the module root.
 * An EJB in an EJB module on a full server gets a UTCLaunchable with lookup URLs. Any other
 * server, item or failure gives null.
 */
package com.ibm.souris;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.ILaunchable;
import com.ibm.etools.server.core.model.ILaunchableAdapterDelegate;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.util.HttpLaunchable;
import com.ibm.etools.server.j2ee.IEJBModule;
import com.ibm.etools.server.j2ee.IWebModule;
import com.ibm.etools.server.j2ee.Servlet;
import com.ibm.etools.server.j2ee.WebResource;
import com.ibm.etools.websphere.tools.internal.UTCLaunchable;
import com.ibm.etools.websphere.tools.model.WebSphereEJB;

import java.net.URL;

/**
 * Contains a method for returning Launchable objects for Souris servers.
 */
public class SourisLaunchableAdapterDelegate implements ILaunchableAdapterDelegate {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor " +
									"2000,2001,2003";
public SourisLaunchableAdapterDelegate() {
	super();
}
/**
 * Returns an HTTP launchable for servlets and web resources, or a
 * UTC launchable for EJBs on a full server; otherwise null.
 */
public ILaunchable getLaunchable(IServer server, IDeployableObject deployableObject) {

	if (!(server instanceof SourisServer))
		return null;

	if ((deployableObject instanceof Servlet || deployableObject instanceof WebResource) &&
		deployableObject.getDeployable() instanceof IWebModule) {
		try {
			// The module root URL is the base, and the alias or path is resolved against it.
			URL url = ((SourisServer) server).getRootURL(deployableObject.getDeployable());
			if (deployableObject instanceof Servlet) {
				Servlet servlet = (Servlet) deployableObject;
				if (servlet.getAlias() != null) {
					String alias = servlet.getAlias();
					if (alias.startsWith("/"))
						alias = alias.substring(1);
					url = new URL(url, alias);
				} else
					url = new URL(url, "servlet/" + servlet.getServletClassName());
			} else if (deployableObject instanceof WebResource) {
				WebResource resource = (WebResource) deployableObject;
				String path = resource.getPath().toString();

				if (path.startsWith("/"))
					path = path.substring(1);
				url = new URL(url, path);
			}
			if (url != null)
				return new HttpLaunchable(url);
		} catch (Exception e) {
			// A failure here falls through to the EJB check, which no web item matches, so the
			// method returns null.
			e.printStackTrace();
		}
	}

	if (deployableObject instanceof WebSphereEJB &&
		deployableObject.getDeployable() instanceof IEJBModule) {
		try {
			WebSphereEJB ejb = (WebSphereEJB) deployableObject;
			SourisServer wsserver = (SourisServer) server;
			// Only the full server type gets a test client launchable; EJBs on other server types
			// fall through to null.
			if ("full".equals(wsserver.getServerType())) {
				String jndiName = ejb.getJndiName();
				// With a JNDI name, a lookup URL is built for each interface the bean has; a URL
				// stays null if the bean lacks that interface.
				if (jndiName != null && jndiName.length() != 0) {
					URL remoteURL = null, localURL = null;
					if (ejb.hasRemoteInterface()) {
						String remoteQuery = "/UTC/jndiLookup?initialize=true&name=" + jndiName + "&port=2809";
						remoteURL = new URL("http", "localhost", 80, remoteQuery);
					}
					if (ejb.hasLocalInterface()) {
						// The local lookup name puts local:/ejb/ in front of the JNDI name, so the
						// name MyBean gives name=local:/ejb/MyBean.
						String localQuery = "/UTC/jndiLookup?initialize=true&name=local:/ejb/" + jndiName + "&port=2809";
						localURL = new URL("http", "localhost", 80, localQuery);
					}
					return new UTCLaunchable(ServerUtil.getName(server), remoteURL, localURL);
				} else {
					// With no JNDI name, the client is only initialized and no lookup is made.
					String query = "/UTC/initialize?port=2809";
					URL url = new URL("http", "localhost", 80, query);
					return new UTCLaunchable(ServerUtil.getName(server), url, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	return null;
}
}

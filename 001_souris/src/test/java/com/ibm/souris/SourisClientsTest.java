/*
 * Checks the launchables that the adapter delegate builds for workspace deployables on the loaded
 * light and full servers, and when the admin and test client launchers are offered and what they
 * open. Each test resets the installation and reloads both servers. The URL tests go through the
 * full server and compare the launchable's URL as a string. The launcher test captures standard
 * output to read what would be shown.
 */
package com.ibm.souris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.util.HttpLaunchable;
import com.ibm.etools.server.j2ee.IWebModule;
import com.ibm.etools.server.j2ee.J2EEModule;
import com.ibm.etools.server.j2ee.Servlet;
import com.ibm.etools.websphere.tools.internal.UTCLaunchable;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;

import example.Example;

/** The launchables of the workspace's servlets, web resources and EJBs, and the clients. */
public class SourisClientsTest {
	/**
	 * Prefix of the test-client URLs expected from EJB launchables; these carry port 80
	 * explicitly, while the HTTP launchable URLs below omit it.
	 */
	private static final String UTC = "http://localhost:80/UTC/";

	/**
	 * servers[0] of the loaded pair; the last two tests expect it never to give an EJB launchable
	 * or offer a client.
	 */
	private SourisServer _light;
	private SourisServer _full;
	private SourisLaunchableAdapterDelegate _adapter = new SourisLaunchableAdapterDelegate();

	@Before
	public void load() throws Exception {
		Installation.reset();
		Object[] servers = Example.load();
		_light = (SourisServer) servers[0];
		_full = (SourisServer) servers[1];
	}

	/** The i-th servlet, web resource or EJB that the IDE finds in a workspace project. */
	private static IDeployableObject object(String project, int i) {
		// Index i follows the order of the project module's deployable objects: in StoreWeb, 0 is
		// the mapped servlet and 1 the web resource, as the tests below expect.
		return (IDeployableObject) ((J2EEModule) J2EEProjectsUtil.getJ2EEDeployableProject(ResourcesPlugin.getWorkspace().getRoot().getProject(project))).getDeployableObjects().get(i);
	}

	private String url(IDeployableObject object) {
		// Only used for servlets and web resources, whose launchables the tests expect to be
		// HttpLaunchable; EJBs are read through UTCLaunchable instead.
		return ((HttpLaunchable) _adapter.getLaunchable(_full, object)).getURL().toString();
	}

	@Test
	public void aMappedServletIsLaunchedAtItsAliasUnderTheContextRoot() throws Exception {
		assertEquals("http://localhost/store/catalog", url(object("StoreWeb", 0)));
	}

	@Test
	public void anUnmappedServletIsLaunchedByClassNameAndAWebResourceByItsPath() throws Exception {
		IWebModule web = (IWebModule) object("StoreWeb", 0).getDeployable();
		// A Servlet built directly with only a class name and no mapping is launched at /servlet/
		// followed by the class name under the context root.
		assertEquals("http://localhost/store/servlet/com.store.web.StoreServlet", url(new Servlet(web, "com.store.web.StoreServlet", null)));
		assertEquals("http://localhost/store/index.html", url(object("StoreWeb", 1)));
	}

	@Test
	public void anEJBOpensTheTestClientOnItsInterfacesOrAtItsStartWithoutAJndiName() throws Exception {
		UTCLaunchable catalog = (UTCLaunchable) _adapter.getLaunchable(_full, object("StoreEJB", 0));
		// The remote URL looks the home up by its JNDI name; the local URL puts local:/ejb/ before
		// the same name; both use port 2809.
		assertEquals(UTC + "jndiLookup?initialize=true&name=ejb/com/store/ejb/StoreCatalogHome&port=2809", catalog.getRemoteURL().toString());
		assertEquals(UTC + "jndiLookup?initialize=true&name=local:/ejb/ejb/com/store/ejb/StoreCatalogHome&port=2809", catalog.getLocalURL().toString());
		assertEquals("Souris Full Server", catalog.getServerName());
		// The second EJB has no JNDI name, so only the start page on port 2809 is given and there
		// is no local URL.
		UTCLaunchable item = (UTCLaunchable) _adapter.getLaunchable(_full, object("StoreEJB", 1));
		assertEquals(UTC + "initialize?port=2809", item.getRemoteURL().toString());
		assertNull(item.getLocalURL());
	}

	@Test
	public void aLightServerHasNoLaunchableForAnEJB() throws Exception {
		assertNull(_adapter.getLaunchable(_light, object("StoreEJB", 0)));
	}

	@Test
	public void aStartedFullServerOpensTheAdminAndTestClients() throws Exception {
		// Setting the state directly lets supports() and run() be checked without starting a
		// process.
		_full.setServerState(IServer.SERVER_STARTED);
		SourisAdminClientLauncher admin = new SourisAdminClientLauncher();
		SourisTestClientLauncher utc = new SourisTestClientLauncher();
		assertTrue(admin.supports(_full, null) && utc.supports(_full, null));
		// The launchers' output is captured in a buffer, and System.out is restored in finally
		// even if run() throws.
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true));
		try {
			admin.run(null, _full, null);
			utc.run(null, _full, null);
		}
		finally {
			System.setOut(out);
		}
		assertEquals("Web browser editor \"Administrative Console - Souris Full Server\" would show http://localhost:9090/admin\n"
			+ "Web browser editor \"Universal Test Client - Souris Full Server\" would show http://localhost/UTC/initialize?port=2809\n", shown.toString());
	}

	@Test
	public void theClientsAreOfferedOnlyForAStartedDebuggingOrProfilingFullServer() throws Exception {
		// Tries states 0 to 7. Only the three started states offer the clients on the full server,
		// and the light server offers neither client in any of them.
		for (byte state = 0; state <= 7; state++) {
			boolean offered = state == IServer.SERVER_STARTED || state == IServer.SERVER_STARTED_DEBUG || state == IServer.SERVER_STARTED_PROFILE;
			_full.setServerState(state);
			_light.setServerState(state);
			assertEquals("state " + state, offered, new SourisAdminClientLauncher().supports(_full, null));
			assertEquals("state " + state, offered, new SourisTestClientLauncher().supports(_full, null));
			assertEquals(false, new SourisAdminClientLauncher().supports(_light, null) || new SourisTestClientLauncher().supports(_light, null));
		}
	}
}

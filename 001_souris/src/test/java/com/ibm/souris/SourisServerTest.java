/*
 * Tests the Souris server factory and server settings against the example installation. Before
 * each test, Installation.reset() runs and Example.load() supplies two servers: the first is kept
 * as _light, the second as _full, along with the workspace project named by
 * Example.SERVERS_PROJECT. saveAndLoad writes a server to a file of that project, reads it back
 * through a new SourisServerFactory and registers the result with ServerUtil under that file. The
 * tests compare settings before and after that round trip, search installation files for expected
 * entries, or check a JMS queue command's execute and undo. The com.ibm.souris.Version system
 * property is cleared after each test.
 */
package com.ibm.souris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.java.SystemProperty;
import com.ibm.souris.command.AddJMSQueueCommand;

import example.Example;

/** A server created, saved and loaded back through the plug-in's factory. */
public class SourisServerTest {
	private SourisServer _light;
	/**
	 * The second server of Example.load(); anAddedJMSQueueIsUndone shows it starts with three JMS
	 * queues: WCS_OUTBOUND, WCS_SERIAL_INBOUND and WCS_PARALLEL_INBOUND.
	 */
	private SourisServer _full;
	private IProject _servers;

	@Before
	public void load() throws Exception {
		Installation.reset();
		Object[] servers = Example.load();
		_light = (SourisServer) servers[0];
		_full = (SourisServer) servers[1];
		_servers = ResourcesPlugin.getWorkspace().getRoot().getProject(Example.SERVERS_PROJECT);
	}

	@After
	public void clearVersion() {
		// Runs even when a test fails, so a version set by a failing Rational test does not leak
		// into later tests; that test's own removal is skipped if an assertion fails first.
		System.getProperties().remove("com.ibm.souris.Version");
	}

	/**
	 * Saves with no progress monitor and loads through a fresh factory, so nothing comes from the
	 * factory that made the server. The addServer call ties the loaded server to its file, which
	 * is what the name check relies on: Saved.server is expected to give the name Saved.
	 */
	private SourisServer saveAndLoad(SourisServer server, String fileName) throws Exception {
		server.save(_servers, new Path(fileName), null);
		IFile file = _servers.getFile(fileName);
		SourisServer loaded = (SourisServer) new SourisServerFactory().load(file, null);
		ServerUtil.addServer(loaded, file);
		return loaded;
	}

	@Test
	public void createWritesTheWebProjectsLocalReferencesToEnvProperties() throws Exception {
		Installation.reset();
		assertFalse(Installation.read(SourisServer.ENV_PROPERTIES).contains("StoreCatalog"));
		new SourisServerFactory().create(null);
		String env = Installation.read(SourisServer.ENV_PROPERTIES);
		// The expected lines use properties-file escaping, where ':' is written as '\:'. So this
		// entry maps java:comp/env/ejb/StoreCatalog to
		// local:ejb/ejb/com/store/ejb/StoreCatalogHome.
		assertTrue(env, env.contains("java\\:comp/env/ejb/StoreCatalog=local\\:ejb/ejb/com/store/ejb/StoreCatalogHome"));
		assertTrue(env, env.contains("java\\:comp/env/jdbc/WCDataSource=jdbc/WCDataSource"));
	}

	@Test
	public void serversAreMadeWithoutEnvPropertiesWarsOrEARAndWithABrokenWebXML() throws Exception {
		new File(SourisServer.ENV_PROPERTIES).delete();
		// The WAR is deleted before its folder because File.delete removes a directory only when
		// it is empty.
		new File("../wars/wctools.war").delete();
		new File("../wars").delete();
		new SourisServerFactory().create(null);
		assertTrue(Installation.read(SourisServer.ENV_PROPERTIES).contains("StoreCatalog=local"));
		// A lone '<web-app>' leaves web.xml unclosed, and the full server's EAR is renamed away.
		// No assertion follows, so the final load passes as long as it throws nothing in that
		// state.
		Files.write(Paths.get("../workspace/StoreWeb/Web Content/WEB-INF/web.xml"), "<web-app>".getBytes());
		new File("../applications/wcfull.ear").renameTo(new File("../applications/old.ear"));
		new SourisServerFactory().load(_servers.getFile("Souris Full Server.server"), null);
	}

	@Test
	public void saveAndLoadKeepTheServerSettings() throws Exception {
		TreeMap environment = new TreeMap();
		environment.put("LANG", "C");
		_light.setEnvironment(environment);
		_light.setJREPath("/opt/java");
		_light.setWorkingDir("../logs");
		_light.setMainClass("org.example.Main");
		_light.setProgramArguments(new String[] { "-a", "b" });
		_light.addSystemProperty(new SystemProperty("x", "1"));
		_light.setVMArguments(new String[] { "-Xss1m" });
		SourisServer loaded = saveAndLoad(_light, "Saved.server");
		assertEquals(environment, loaded.getEnvironment());
		assertEquals("/opt/java", loaded.getJREPath());
		assertEquals("../logs", loaded.getWorkingDir());
		assertEquals("org.example.Main", loaded.getMainClass());
		assertArrayEquals(new String[] { "-a", "b" }, loaded.getProgramArguments());
		assertArrayEquals(new String[] { "-Xss1m" }, loaded.getVMArguments());
		// Index 2: the added property "x" is expected third, with two other system properties
		// ahead of it in the loaded list.
		assertEquals("x", ((SystemProperty) loaded.getSystemProperties().get(2)).getName());
		assertEquals(_light.getRuntimeClasspathString(), loaded.getRuntimeClasspathString());
		assertEquals(_light.getServerConfiguration(), loaded.getServerConfiguration());
		assertEquals("Saved", loaded.getName());
	}

	@Test
	public void aFullServerKeepsTraceAndJMSSettingsInServerXML() throws Exception {
		_full.setTraceEnable("true");
		_full.setTraceString("com.ibm.*=all=enabled");
		_full.setTraceOutputFile("../logs/trace-\u00e9.log");
		_full.setJMSHost("jms.example.com");
		_full.addJMSQueue("NEW_QUEUE");
		saveAndLoad(_full, "Full.server");
		String serverXML = Installation.read(SourisServer.FULL_SERVER_XML);
		assertTrue(serverXML, serverXML.contains("com.ibm.*=all=enabled"));
		assertTrue(serverXML, serverXML.contains("trace-\u00e9.log"));
		// importLoad takes a URL, so the saved file's workspace location is turned into a file URL
		// and the server is read back a second way.
		SourisServer loaded = (SourisServer) new SourisServerFactory().importLoad(_servers.getFile("Full.server").getLocation().toFile().toURI().toURL(), null);
		assertEquals("true", loaded.getTraceEnable());
		assertEquals("com.ibm.*=all=enabled", loaded.getTraceString());
		assertEquals("jms.example.com", loaded.getJMSHost());
		// Index 3: the new queue is expected after the full server's three existing queues.
		assertEquals("NEW_QUEUE", loaded.getJMSQueues()[3]);
	}

	@Test
	public void theRationalStateIsKeptIn57Only() throws Exception {
		// With the version set to 5.7, the Rational state survives a save and load. Once the
		// property is removed, saving the same server to the same file loads back with no Rational
		// path.
		System.setProperty("com.ibm.souris.Version", "5.7");
		_light.setRationalPath("/opt/rational");
		_light.setRationalState(SourisServer.RATIONAL_PURIFY);
		assertEquals(SourisServer.RATIONAL_PURIFY, saveAndLoad(_light, "Rational.server").getRationalState());
		System.getProperties().remove("com.ibm.souris.Version");
		assertEquals(null, saveAndLoad(_light, "Rational.server").getRationalPath());
	}

	@Test
	public void anAddedJMSQueueIsUndone() throws Exception {
		AddJMSQueueCommand addQueue = new AddJMSQueueCommand(_full, "Q4");
		addQueue.execute();
		assertEquals(4, _full.getJMSQueues().length);
		addQueue.undo();
		// Undo must restore exactly the original three queues, in their original order, not just a
		// count of three.
		assertArrayEquals(new String[] { "WCS_OUTBOUND", "WCS_SERIAL_INBOUND", "WCS_PARALLEL_INBOUND" }, _full.getJMSQueues());
	}
}

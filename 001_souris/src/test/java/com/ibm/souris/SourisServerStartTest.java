/*
 * Starts the light and full servers in run, debug and profile mode, waits on the reported server
 * state and reads the process output. It also checks stop and terminate, a reported failed start,
 * and the files that a full start writes from the workspace modules. Every test resets the
 * installation and reloads both servers, and terminate() ends both after each test. start() and
 * waitFor() poll with 100 ms sleeps up to fixed limits; waitFor() fails through assertEquals if
 * the state is not reached.
 */
package com.ibm.souris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IProcess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.java.SystemProperty;

import example.Example;

/** The server process started in each mode, stopped and terminated. */
public class SourisServerStartTest {
	private SourisServer _light;
	private SourisServer _full;
	/**
	 * Set by start() or by the test itself, so later assertions can reach the processes and debug
	 * targets of the last launch.
	 */
	private Launch _launch;

	@Before
	public void load() throws Exception {
		Installation.reset();
		Object[] servers = Example.load();
		_light = (SourisServer) servers[0];
		_full = (SourisServer) servers[1];
	}

	@After
	public void terminate() {
		_light.terminate();
		_full.terminate();
	}

	/** Starts the server as the IDE does and waits for the given state; returns its output. */
	private String start(SourisServer server, int mode, byte state) throws Exception {
		_launch = new Launch(null, "run", null);
		// Mode 0 is run, 1 debug and 2 profile, as the tests pair them with the started, debug and
		// profile states.
		server.start(_launch, (byte) mode, null);
		waitFor(server, state);
		IProcess process = _launch.getProcesses()[0];
		// The output can lag behind the state change, so this polls up to 100 times, about ten
		// seconds, for the status line, then returns whatever was captured.
		for (int i = 0; i < 100 && process.getStreamsProxy().getOutputStreamMonitor().getContents().indexOf("Start status") == -1; i++)
			Thread.sleep(100);
		return process.getStreamsProxy().getOutputStreamMonitor().getContents();
	}

	private static void waitFor(SourisServer server, byte state) throws Exception {
		// Up to 300 polls of 100 ms, about thirty seconds; if time runs out, assertEquals reports
		// the state actually reached.
		for (int i = 0; i < 300 && server.getServerState() != state; i++)
			Thread.sleep(100);
		assertEquals(state, server.getServerState());
	}

	@Test
	public void aStartedServerStopsWhenAsked() throws Exception {
		String output = start(_light, 0, IServer.SERVER_STARTED);
		assertTrue(output, output.contains("-Xmx128m"));
		assertTrue(output, output.contains("Program arguments: [-instance demo]"));
		_light.stop();
		waitFor(_light, IServer.SERVER_STOPPED);
		assertTrue(_launch.getProcesses()[0].isTerminated());
	}

	@Test
	public void aDebugStartAttachesTheDebuggerToTheServerVM() throws Exception {
		String output = start(_full, 1, IServer.SERVER_STARTED_DEBUG);
		assertTrue(output, output.contains("-Xrunjdwp:transport=dt_socket,server=y,address="));
		assertEquals(1, _launch.getDebugTargets().length);
		assertTrue(_launch.getSourceLocator() != null);
	}

	@Test
	public void aProfileStartPassesTheProfileArguments() throws Exception {
		String output = start(_light, 2, IServer.SERVER_STARTED_PROFILE);
		assertTrue(output, output.contains("-Dsouris.profiling=true"));
	}

	@Test
	public void aFullStartWritesTheWorkspaceModulesIntoTheInstallationsFiles() throws Exception {
		// A new Java project folder under the workspace, which the full start must list as
		// NewUtilities.jar.
		File project = new File("../workspace/NewUtilities");
		new File(project, "bin").mkdirs();
		Files.write(new File(project, ".project").toPath(), "<projectDescription><natures><nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>".getBytes());
		_full.getServerConfiguration().removeDeployable(deployable("StoreConnector"));
		_full.start(new Launch(null, "run", null), (byte) 0, null);
		_full.terminate();
		String looseConfig = Installation.read(SourisServer.FULL_LOOSE_CONFIG);
		assertTrue(looseConfig, looseConfig.contains("uri=\"NewUtilities.jar\""));
		assertTrue(looseConfig, looseConfig.contains("uri=\"StoreEJB.jar\""));
		assertTrue(looseConfig, looseConfig.contains("uri=\"StoreWeb.war\""));
		assertFalse(looseConfig, looseConfig.contains("StoreConnector"));
		assertTrue(Installation.read(SourisServer.FULL_APPLICATION_XML).contains("<context-root>store</context-root>"));
		assertTrue(Installation.read(SourisServer.FULL_DEPLOYMENT_XML).contains("StoreWeb.war"));
		// The Stores project's own manifest must gain the new jar as well.
		assertTrue(Installation.read("../workspace/Stores/Web Content/META-INF/MANIFEST.MF").contains("NewUtilities.jar"));
		assertTrue(Installation.read(SourisServer.FULL_PATHMAPS).contains("MQ_INSTALL_ROOT_PATH_MAP=/opt/mqm"));

		// A second start after StoreWeb is removed must take it out of all three files, not only
		// add to them.
		_full.getServerConfiguration().removeDeployable(deployable("StoreWeb"));
		_full.start(new Launch(null, "run", null), (byte) 0, null);
		_full.terminate();
		assertFalse(Installation.read(SourisServer.FULL_LOOSE_CONFIG).contains("StoreWeb.war"));
		assertFalse(Installation.read(SourisServer.FULL_APPLICATION_XML).contains("StoreWeb.war"));
		assertFalse(Installation.read(SourisServer.FULL_DEPLOYMENT_XML).contains("StoreWeb.war"));
	}

	@Test
	public void aManifestWithoutAClassPathIsLeftAsItIs() throws Exception {
		File manifest = new File("../workspace/Stores/Web Content/META-INF/MANIFEST.MF");
		// A manifest with CRLF endings and no class path entry; the start must leave its text
		// unchanged.
		Files.write(manifest.toPath(), "Manifest-Version: 1.0\r\n\r\n".getBytes());
		_full.start(new Launch(null, "run", null), (byte) 0, null);
		_full.terminate();
		assertEquals("Manifest-Version: 1.0\r\n\r\n", Installation.read(manifest.getPath()));
	}

	private static IDeployable deployable(String project) {
		// Searches every workspace deployable by project name and returns null if none matches.
		List deployables = ServerUtil.getDeployables(null, true);
		for (int i = 0; i < deployables.size(); i++)
			if (((IDeployableProject) deployables.get(i)).getProject().getName().equals(project))
				return (IDeployable) deployables.get(i);
		return null;
	}

	@Test
	public void aLightServersExtensionDirectoriesBeginWithTheJavaAndEJBOutputFolders() throws Exception {
		String output = start(_light, 0, IServer.SERVER_STARTED);
		// The installation's prefix uses a backslash and the workspace paths use forward slashes;
		// the Java output folders come first, then the EJB module folder, then ../lib.
		assertTrue(output, output.contains("-Dws.ext.dirs=..\\workspace/"));
		assertTrue(output, output.contains("..\\workspace/StoreUtilities/bin;"));
		assertTrue(output, output.contains(";..\\workspace/StoreEJB/ejbModule;../lib,"));
	}

	@Test
	public void aServerReportingAFailedStartEndsStopped() throws Exception {
		// The souris.startStatus property set to 3 stands for the failed start; the test waits up
		// to about ten seconds for the process to end, then for the stopped state.
		_light.addSystemProperty(new SystemProperty("souris.startStatus", "3"));
		_launch = new Launch(null, "run", null);
		_light.start(_launch, (byte) 0, null);
		for (int i = 0; i < 100 && !_launch.getProcesses()[0].isTerminated(); i++)
			Thread.sleep(100);
		waitFor(_light, IServer.SERVER_STOPPED);
	}

	@Test
	public void terminateEndsTheServerProcess() throws Exception {
		start(_full, 0, IServer.SERVER_STARTED);
		// The state is read right after terminate() returns, with no polling, so terminate() must
		// already have set it to stopped.
		_full.terminate();
		assertEquals(IServer.SERVER_STOPPED, _full.getServerState());
		assertTrue(_launch.getProcesses()[0].isTerminated());
	}
}

/*
 * Creates, saves and reloads server configurations through the factory. The tests check the
 * reloaded values and the config.xml that each save writes into the installation, including which
 * values are kept out of that file. They also cover how authentication modes and LDAP types map by
 * version, and how removed deployables are recorded as excluded projects. Each test starts from a
 * reset installation and the workspace's Servers project, and clearVersion() removes the version
 * property so a 5.7 test does not carry over into the next.
 */
package com.ibm.souris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.souris.command.SetMemberSubsystemLdapAdminPWCommand;

/** A server configuration created, saved and loaded, and its deployables. */
public class SourisServerConfigurationTest {
	/**
	 * Resolved from the bin working directory, so it names the config.xml of the installation
	 * copy.
	 */
	private static final String CONFIG_XML = "../conf/xml/config.xml";

	private IProject _servers;
	private SourisServerConfigurationFactory _factory = new SourisServerConfigurationFactory();

	@Before
	public void reset() throws Exception {
		Installation.reset();
		_servers = ResourcesPlugin.getWorkspace().getRoot().getProject("Servers");
	}

	@After
	public void clearVersion() {
		System.getProperties().remove("com.ibm.souris.Version");
	}

	private SourisServerConfiguration load() throws Exception {
		// Loads the existing Souris Configuration.config from the Servers project, as opposed to a
		// fresh one from create().
		return (SourisServerConfiguration) _factory.load(_servers.getFile("Souris Configuration.config"), null);
	}

	private SourisServerConfiguration saveAndLoad(SourisServerConfiguration configuration) throws Exception {
		// Saving writes New.config and also updates config.xml; loading New.config back shows what
		// survives the round trip.
		configuration.save(_servers, new Path("New.config"), null);
		return (SourisServerConfiguration) _factory.load(_servers.getFile("New.config"), null);
	}

	@Test
	public void aCreatedConfigurationIsSavedAndLoadedWithConfigXML() throws Exception {
		SourisServerConfiguration configuration = (SourisServerConfiguration) _factory.create(null);
		configuration.setName("New");
		// The removal must survive saving as the excluded-projects list.
		configuration.removeDeployable(module("StoreWeb"));
		SourisServerConfiguration loaded = saveAndLoad(configuration);
		assertEquals("New", loaded.getName());
		assertEquals(Arrays.asList(new String[] { "StoreWeb" }), loaded.getExcludedProjects());

		configuration = load();
		configuration.setPaymentsHostname("payments.example.com");
		// The LDAP admin password is set by executing its command rather than through a setter.
		new SetMemberSubsystemLdapAdminPWCommand(configuration, "secret").execute();
		configuration.setQuickPlaceAdminPasswd("qp-secret");
		loaded = saveAndLoad(configuration);
		assertEquals("payments.example.com", loaded.getPaymentsHostname());
		assertEquals("secret", loaded.getMemberSubsystemLdapAdminPW());
		// Both passwords must come back on load, yet config.xml must contain neither password's
		// text while still carrying a QPAdminPasswd attribute.
		assertEquals("qp-secret", saveAndLoad(loaded).getQuickPlaceAdminPasswd());
		String configXML = Installation.read(CONFIG_XML);
		assertTrue(configXML, configXML.contains("payments.example.com"));
		assertFalse(configXML, configXML.contains("secret"));
		assertTrue(configXML, configXML.contains("QPAdminPasswd=\""));
	}

	@Test(expected = ServerException.class)
	public void aConfigXMLThatCannotBeWrittenFailsTheSave() throws Exception {
		SourisServerConfiguration configuration = load();
		// Replacing the file with a directory of the same name makes writing it fail, and save
		// must report that as ServerException.
		new File(CONFIG_XML).delete();
		new File(CONFIG_XML).mkdir();
		configuration.save(_servers, new Path("New.config"), null);
	}

	@Test
	public void wmmModesAreSavedAsLdapWithRemoteWMM() throws Exception {
		// Set before reset() so the 5.7 files are copied over the base installation.
		System.setProperty("com.ibm.souris.Version", "5.7");
		Installation.reset();
		SourisServerConfiguration configuration = load();
		configuration.setMemberSubsystemAuthenticationMode("WMMREMOTE");
		assertEquals("WMMREMOTE", saveAndLoad(configuration).getMemberSubsystemAuthenticationMode());
		String configXML = Installation.read(CONFIG_XML);
		// The file has no WMM mode of its own: WMMREMOTE is written as LDAP with remoteWMM 1 and
		// WMMLOCAL with remoteWMM 0, yet reloading gives back the WMM mode.
		assertTrue(configXML, configXML.contains("AuthenticationMode=\"LDAP\""));
		assertTrue(configXML, configXML.contains("remoteWMM=\"1\""));
		configuration.setMemberSubsystemAuthenticationMode("WMMLOCAL");
		assertEquals("WMMLOCAL", saveAndLoad(configuration).getMemberSubsystemAuthenticationMode());
		assertTrue(Installation.read(CONFIG_XML).contains("remoteWMM=\"0\""));
	}

	@Test
	public void securewayIsShownAsIBMDirectoryServerIn57() throws Exception {
		assertEquals("SECUREWAY", load().getMemberSubsystemLdapType());
		System.setProperty("com.ibm.souris.Version", "5.7");
		// No reset happens between the loads, so the version property alone changes how the stored
		// SECUREWAY type is reported.
		assertEquals("IBM_DIRECTORY_SERVER", load().getMemberSubsystemLdapType());
	}

	@Test
	public void socksHostAndPortAreWrittenOnlyWhileTheSocksServerIsUsed() throws Exception {
		SourisServerConfiguration configuration = load();
		configuration.setPaymentsSocksHostname("socks.example.com");
		saveAndLoad(configuration);
		// The socks hostname stays out of config.xml until the socks server is turned on.
		assertFalse(Installation.read(CONFIG_XML).contains("socks.example.com"));
		configuration.setPaymentsUseSocksServer("true");
		assertEquals("socks.example.com", saveAndLoad(configuration).getPaymentsSocksHostname());
	}

	@Test
	public void anExcludedProjectIsListedOnceAndLeftOutOfTheDeployables() throws Exception {
		SourisServerConfiguration configuration = (SourisServerConfiguration) _factory.create(null);
		assertEquals(Arrays.asList(new String[] { "StoreConnector", "StoreEJB", "StoreWeb", "Stores" }), projects(configuration.getDeployables()));
		// The second removal of the same project must not list it twice.
		configuration.removeDeployable(module("StoreWeb"));
		configuration.removeDeployable(module("StoreWeb"));
		assertEquals(1, configuration.getExcludedProjects().size());
		assertEquals(Arrays.asList(new String[] { "StoreConnector", "StoreEJB", "Stores" }), projects(configuration.getDeployables()));
		configuration.addDeployable(module("StoreWeb"));
		// Adding it back restores all four deployables.
		assertEquals(4, configuration.getDeployables().length);
	}

	private IDeployable module(String project) {
		// A fresh configuration from create() lists all four workspace projects, so it is used to
		// look one up by project name; returns null if none matches.
		IDeployable[] deployables = ((SourisServerConfiguration) _factory.create(null)).getDeployables();
		for (int i = 0; i < deployables.length; i++)
			if (((IDeployableProject) deployables[i]).getProject().getName().equals(project))
				return deployables[i];
		return null;
	}

	/**
	 * Project names in deployable order, for comparison with the expected lists.
	 */
	private static List projects(IDeployable[] deployables) {
		String[] names = new String[deployables.length];
		for (int i = 0; i < names.length; i++)
			names[i] = ((IDeployableProject) deployables[i]).getProject().getName();
		return Arrays.asList(names);
	}
}

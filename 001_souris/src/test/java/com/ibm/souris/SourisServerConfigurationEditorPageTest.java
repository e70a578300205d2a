/*
 * Drives the configuration page of the second loaded server through its widgets. The tests check
 * that each edit reaches the SourisServerConfiguration, that dependent widgets are enabled or
 * shown to match, and that undo through the editor's command manager reverts both. The fixture
 * resets the installation, opens a writable editor and looks up the page; close() disposes the
 * editor after each test.
 */
package com.ibm.souris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import example.Example;

/** The configuration editor page, driven as a user would. */
public class SourisServerConfigurationEditorPageTest {
	private SourisServerConfiguration _configuration;
	private Editor _editor;
	private SourisServerConfigurationEditorPage _page;

	@Before
	public void open() throws Exception {
		Installation.reset();
		SourisServer server = (SourisServer) Example.load()[1];
		_configuration = server.getServerConfiguration();
		// false opens the editor writable, so widget edits become commands that undo can revert.
		_editor = new Editor(server, false);
		_page = (SourisServerConfigurationEditorPage) _editor.page(SourisServerConfigurationEditorPage.class);
	}

	@After
	public void close() {
		_editor.close();
	}

	@Test
	public void paymentsAndMemberSubsystemEditsReachTheConfiguration() throws Exception {
		assertTrue(_page._paymentsUseNonSSLPMClient.getSelection());
		// Setting the text is enough for the value to reach the configuration at once, with no
		// save.
		_page._paymentsHostname.setText("payments.example.com");
		assertEquals("payments.example.com", _configuration.getPaymentsHostname());
		assertFalse(_page._paymentsSocksHostname.isEnabled());
		Editor.click(_page._paymentsUseSocksServer);
		assertEquals("true", _configuration.getPaymentsUseSocksServer());
		assertTrue(_page._paymentsSocksHostname.isEnabled());
		// One undo reverts only the last command, the socks checkbox, so the hostname edit stays
		// and the socks hostname field is disabled again.
		_editor.editor.getCommandManager().undo();
		assertEquals("false", _configuration.getPaymentsUseSocksServer());
		assertFalse(_page._paymentsSocksHostname.isEnabled());

		// Choosing LDAP shows the LDAP composite and choosing DB hides it; the undo afterwards
		// returns the mode to LDAP.
		Editor.choose(_page._memberSubsystemAuthenticationMode, SourisPlugin.getResource("%memberSubsystemAuthenticationMode.LDAP"));
		assertTrue(_page._memberSubsystemLdapComposite.getVisible());
		_page._memberSubsystemLdapHost.setText("ldap.example.com");
		assertEquals("ldap.example.com", _configuration.getMemberSubsystemLdapHost());
		Editor.choose(_page._memberSubsystemAuthenticationMode, SourisPlugin.getResource("%memberSubsystemAuthenticationMode.DB"));
		assertEquals("DB", _configuration.getMemberSubsystemAuthenticationMode());
		assertFalse(_page._memberSubsystemLdapComposite.getVisible());
		_editor.editor.getCommandManager().undo();
		assertEquals("LDAP", _configuration.getMemberSubsystemAuthenticationMode());
	}

	@Test
	public void sametimeQuickPlaceTransportsAndMQEditsReachTheConfiguration() throws Exception {
		// The options composite stays hidden until the enabled box is ticked.
		assertFalse(_page._sametimeOptionsComposite.getVisible());
		Editor.click(_page._sametimeEnabled);
		assertEquals("true", _configuration.getSametimeEnabled());
		assertTrue(_page._sametimeOptionsComposite.getVisible());
		_page._sametimeHostName.setText("sametime.example.com");
		assertEquals("sametime.example.com", _configuration.getSametimeHostName());

		_page._quickPlaceHostName.setText("quickplace.example.com");
		assertEquals("quickplace.example.com", _configuration.getQuickPlaceHostName());

		// Index 0 is the first outbound field; the check looks for the JndiName attribute in the
		// transports as rendered by Editor.toString.
		_page._transportsOutboundJndiNames[0].setText("JMSOther");
		assertTrue(Editor.toString(_configuration.getTransports()).contains("JndiName=\"JMSOther\""));
		_editor.editor.getCommandManager().undo();
		assertTrue(Editor.toString(_configuration.getTransports()).contains("JndiName=\"JMSOutboundQueue\""));

		assertFalse(_page._transportsInboundComposite.getVisible());
		Editor.click(_page._mqEnabled);
		assertEquals("true", _configuration.getMQEnabled());
		assertTrue(_page._transportsInboundComposite.getVisible());
	}
}

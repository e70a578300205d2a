/*
 * Drives the editor of the first loaded server with the version property set to 5.7. One test
 * checks that switching the mode combo between its local and remote values hides or shows the
 * generate button, and that undo restores both the configuration and the combo text. The other
 * checks that clearing the path resets the chosen state and disables its button. Each test gets a
 * freshly reset installation and a new editor, which close() disposes.
 */
package com.ibm.souris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import example.Example;

/** The member subsystem's WMM sections and the Rational page of 5.7. */
public class Souris57EditorPagesTest {
	private SourisServer _server;
	private Editor _editor;

	/**
	 * Set once before any instance exists, so every Installation.reset() in open() also copies the
	 * 5.7 files over the base ones.
	 */
	@BeforeClass
	public static void version57() {
		System.setProperty("com.ibm.souris.Version", "5.7");
	}

	@Before
	public void open() throws Exception {
		Installation.reset();
		_server = (SourisServer) Example.load()[0];
		// A non-empty path is needed before the page offers the state buttons, and the second test
		// reads this value back from the path field.
		_server.setRationalPath("/opt/rational");
		_editor = new Editor(_server, false);
	}

	@After
	public void close() {
		_editor.close();
	}

	/**
	 * Matches buttons by their visible label, so the check follows the resource text rather than a
	 * field of the page.
	 */
	private static boolean hasButton(Composite page, String text) {
		List buttons = Editor.controls(page, Button.class, new ArrayList());
		for (int i = 0; i < buttons.size(); i++)
			if (text.equals(((Button) buttons.get(i)).getText()))
				return true;
		return false;
	}

	@Test
	public void theModeComboSwapsTheLocalAndRemoteWMMSections() throws Exception {
		Composite page = _editor.editor.getControl();
		List combos = Editor.controls(page, CCombo.class, new ArrayList());
		// The first combo that Editor.controls returns from the page is taken as the mode combo.
		CCombo mode = (CCombo) combos.get(0);
		String generate = SourisPlugin.getResource("%generateButton");
		assertTrue(hasButton(page, generate));
		Editor.choose(mode, SourisPlugin.getResource("%memberSubsystemAuthenticationMode.WMMREMOTE"));
		assertEquals("WMMREMOTE", _server.getServerConfiguration().getMemberSubsystemAuthenticationMode());
		assertFalse(hasButton(page, generate));
		_editor.editor.getCommandManager().undo();
		assertEquals("WMMLOCAL", _server.getServerConfiguration().getMemberSubsystemAuthenticationMode());
		assertEquals(SourisPlugin.getResource("%memberSubsystemAuthenticationMode.WMMLOCAL"), mode.getText());
		assertTrue(hasButton(page, generate));
	}

	@Test
	public void theRationalStateIsChosenOnlyWhileThereIsAPath() throws Exception {
		SourisServerRationalEditorPage page = (SourisServerRationalEditorPage) _editor.page(SourisServerRationalEditorPage.class);
		assertEquals("/opt/rational", page.pathText.getText());
		Editor.click(page.purifyButton);
		assertEquals(SourisServer.RATIONAL_PURIFY, _server.getRationalState());
		Editor.click(Editor.button(page.pathText, SourisPlugin.getResource("%rationalClear")));
		assertEquals("", _server.getRationalPath());
		assertEquals(SourisServer.RATIONAL_DISABLED, _server.getRationalState());
		assertFalse(page.purifyButton.isEnabled());
	}
}

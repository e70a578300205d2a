/*
 * Drives the server editor page of the second loaded server through its tables, buttons and text
 * fields. The dialogs those buttons open are answered in advance through Editor.answer. The tests
 * check the effect on the SourisServer and on the tables, including undo through the editor's
 * command manager. The last test reopens the editor read-only and expects the server's values to
 * stay unchanged after widget edits.
 */
package com.ibm.souris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.server.java.SystemProperty;

import example.Example;

/** The server editor page, driven as a user would, its dialogs answered. */
public class SourisServerEditorPageTest {
	private SourisServer _server;
	private Editor _editor;
	private SourisServerEditorPage _page;

	@Before
	public void open() throws Exception {
		Installation.reset();
		_server = (SourisServer) Example.load()[1];
		_editor = new Editor(_server, false);
		_page = (SourisServerEditorPage) _editor.page(SourisServerEditorPage.class);
	}

	@After
	public void close() {
		_editor.close();
	}

	/**
	 * setSelection alone sends no event in SWT, so a Selection event is fired by hand to let the
	 * page react as it would to a user's click.
	 */
	private static void select(Table table, int index) {
		table.setSelection(index);
		table.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void anEnvironmentVariableAddedWithTheDialogIsUndone() throws Exception {
		// The queued answers supply the name and then the value, and the table grows from two rows
		// to three.
		Editor.answer(new String[] { "LANG", "C" });
		Editor.click(Editor.button(_page._environmentVariableTable, SourisPlugin.getResource("%addButton")));
		assertEquals("C", _server.getEnvironment().get("LANG"));
		assertEquals(3, _page._environmentVariableTable.getItemCount());
		_editor.editor.getCommandManager().undo();
		assertFalse(_server.getEnvironment().containsKey("LANG"));
		assertEquals(2, _page._environmentVariableTable.getItemCount());
	}

	@Test
	public void aRenamedEnvironmentVariableStaysSelectedInItsSortedRow() throws Exception {
		select(_page._environmentVariableTable, 0);
		// With null as the value answer, the value stays and only the name changes.
		Editor.answer(new String[] { "TZ", null });
		Editor.click(Editor.button(_page._environmentVariableTable, SourisPlugin.getResource("%editButton")));
		assertEquals("/usr/bin:/bin", _server.getEnvironment().get("TZ"));
		// Renaming row 0 to TZ sorts it into row 1, and the selection follows it there.
		assertEquals(1, _page._environmentVariableTable.getSelectionIndex());
		assertEquals("TZ", _page._environmentVariableTable.getItem(1).getText(0));
	}

	@Test
	public void systemPropertiesAndClasspathEntriesAreEditedAndMoved() throws Exception {
		select(_page._systemPropertyTable, 0);
		Editor.answer(new String[] { null, "other" });
		Editor.click(Editor.button(_page._systemPropertyTable, SourisPlugin.getResource("%editButton")));
		assertEquals("other", ((SystemProperty) _server.getSystemProperties().get(0)).getValue());

		// The added entry lands at index 1; moving it up puts it at index 0 in both the server and
		// the table, and undo moves it back.
		Editor.answer(new String[] { "../lib/extra.jar" });
		Editor.click(Editor.button(_page._classpathTable, SourisPlugin.getResource("%addButton")));
		select(_page._classpathTable, 1);
		Editor.click(Editor.button(_page._classpathTable, SourisPlugin.getResource("%classpathUp")));
		assertEquals("../lib/extra.jar", _server.getRawClasspath()[0].getPath().toString());
		assertEquals("../lib/extra.jar", _page._classpathTable.getItem(0).getText());
		_editor.editor.getCommandManager().undo();
		assertEquals("../lib/extra.jar", _server.getRawClasspath()[1].getPath().toString());
		select(_page._classpathTable, 1);
		// Removing it leaves one classpath entry.
		Editor.click(Editor.button(_page._classpathTable, SourisPlugin.getResource("%removeButton")));
		assertEquals(1, _server.getRawClasspath().length);
	}

	@Test
	public void tracingAndJMSEditsReachTheServer() throws Exception {
		Editor.click(_page._traceEnable);
		assertEquals("true", _server.getTraceEnable());
		assertTrue(_page._traceString.isEnabled());
		_page._traceString.setText("com.ibm.* = all = enabled");
		// Setting the text with spaces around the equals signs stores the trace string without
		// them.
		assertEquals("com.ibm.*=all=enabled", _server.getTraceString());
		_page._jmsHost.setText("jms.example.com");
		assertEquals("jms.example.com", _server.getJMSHost());

		Editor.answer(new String[] { "WCS_NEW" });
		Editor.click(Editor.button(_page._jmsQueues, SourisPlugin.getResource("%addButton")));
		// The new queue is appended after the existing three; removing row 0 then shifts the next
		// queue to the front.
		assertEquals("WCS_NEW", _server.getJMSQueues()[3]);
		select(_page._jmsQueues, 0);
		Editor.click(Editor.button(_page._jmsQueues, SourisPlugin.getResource("%removeButton")));
		assertEquals("WCS_SERIAL_INBOUND", _server.getJMSQueues()[0]);

		Editor.click(_page._jmsMQDisable);
		assertEquals("STOP", _server.getJMSMQState());
		_editor.editor.getCommandManager().undo();
		_editor.editor.getCommandManager().undo();
		assertEquals("START", _server.getJMSMQState());
	}

	@Test
	public void aReadOnlyServerTakesNoEdits() throws Exception {
		_editor.close();
		// true opens the editor read-only, so the edits below must leave the server's host and MQ
		// state at their loaded values.
		_editor = new Editor(_server, true);
		_page = (SourisServerEditorPage) _editor.page(SourisServerEditorPage.class);
		_page._jmsHost.setText("jms.example.com");
		Editor.click(_page._jmsMQDisable);
		assertEquals("localhost", _server.getJMSHost());
		assertEquals("START", _server.getJMSMQState());
	}
}

/*
 * Checks that each of the plug-in's entry dialogs enables its default (OK) button only once the
 * required text fields are filled, and that its getters return what was typed. Each dialog is
 * opened without blocking on a fresh shell. Text fields are picked by position among the Text
 * controls that Editor.controls collects from the dialog's shell, so index 0 is the first field
 * and 1 the second. The JMS resource dialogs are also opened on an existing element, whose name
 * attribute must show in the first field, and on a bare element with no child elements, where
 * opening and closing must simply not throw.
 */
package com.ibm.souris.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.souris.Editor;
import com.ibm.souris.Installation;

/** The dialogs' OK only while their required fields are filled, and their values. */
public class DialogsTest {
	/**
	 * Parent of every dialog; a new one is created per test and disposed after it.
	 */
	private Shell _shell;

	@Before
	public void open() throws Exception {
		Installation.reset();
		_shell = new Shell(Display.getDefault());
	}

	@After
	public void close() {
		_shell.dispose();
	}

	private static Text text(Dialog dialog, int index) {
		List texts = Editor.controls(dialog.getShell(), Text.class, new ArrayList());
		return (Text) texts.get(index);
	}

	private static boolean okEnabled(Dialog dialog) {
		// The shell's default button is taken to be the dialog's OK button.
		return dialog.getShell().getDefaultButton().isEnabled();
	}

	private static Dialog opened(Dialog dialog) {
		// Without this, JFace's open() would run the event loop until the dialog closed, and the
		// test could not work on the open dialog.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	@Test
	public void theNameValueAndValueDialogsNeedANameAndAValue() {
		NameValueDialog nameValue = (NameValueDialog) opened(new NameValueDialog(_shell, "Add"));
		assertFalse(okEnabled(nameValue));
		text(nameValue, 0).setText("LANG");
		text(nameValue, 1).setText("C");
		assertTrue(okEnabled(nameValue));
		assertEquals("LANG", nameValue.getName());
		assertEquals("C", nameValue.getValue());
		nameValue.close();

		ValueDialog value = (ValueDialog) opened(new ValueDialog(_shell, "Add"));
		assertFalse(okEnabled(value));
		text(value, 0).setText("Q1");
		assertTrue(okEnabled(value));
		assertEquals("Q1", value.getValue());
		value.close();
	}

	@Test
	public void theJMSResourceDialogsNeedANameAndAJndiName() throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element element = document.createElement("factories");
		element.setAttribute("name", "WCS Queue");
		element.setAttribute("jndiName", "jms/WCSQueue");
		element.appendChild(document.createElement("connectionPool"));
		element.appendChild(document.createElement("mapping"));
		// empty and filled are paired by index, so each pass of the loop checks one dialog type
		// both without and with an existing element.
		Dialog[] empty = { new WASQueueDialog(_shell, "Queue"), new WASTopicDialog(_shell, "Topic"), new WASQueueConnectionFactoryDialog(_shell, "QCF"), new WASTopicConnectionFactoryDialog(_shell, "TCF") };
		Dialog[] filled = { new WASQueueDialog(_shell, "Queue", element), new WASTopicDialog(_shell, "Topic", element), new WASQueueConnectionFactoryDialog(_shell, "QCF", element), new WASTopicConnectionFactoryDialog(_shell, "TCF", element) };
		for (int i = 0; i < empty.length; i++) {
			opened(empty[i]);
			assertFalse(okEnabled(empty[i]));
			text(empty[i], 0).setText("Name");
			// A name alone is not enough; OK also waits for the second field, the JNDI name.
			assertFalse(okEnabled(empty[i]));
			text(empty[i], 1).setText("jms/Name");
			assertTrue(okEnabled(empty[i]));
			// getValues is called through reflection because the array is typed as Dialog. The
			// JNDI name typed into the second field must come back under the key jndiName.
			Hashtable values = (Hashtable) empty[i].getClass().getMethod("getValues", new Class[0]).invoke(empty[i], new Object[0]);
			assertEquals("jms/Name", values.get("jndiName"));
			empty[i].close();

			opened(filled[i]);
			// With the element's name and jndiName attributes supplied, OK is enabled from the
			// start.
			assertTrue(okEnabled(filled[i]));
			assertEquals("WCS Queue", text(filled[i], 0).getText());
			filled[i].close();
		}
		// factories without their connection pool and mapping elements
		Element bare = document.createElement("factories");
		opened(new WASQueueConnectionFactoryDialog(_shell, "QCF", bare)).close();
		opened(new WASTopicConnectionFactoryDialog(_shell, "TCF", bare)).close();
	}
}

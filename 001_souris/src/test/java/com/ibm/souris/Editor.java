package com.ibm.souris;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.ui.internal.editor.ServerEditor;

/**
 * The server editor opened on a server as the IDE opens it, and a user's hands on its widgets.
 */
public class Editor {
	public final Shell shell;
	public final ServerEditor editor;

	public Editor(IServer server, boolean readOnly) throws Exception {
		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		editor = new ServerEditor(shell, server, ServerUtil.getServerConfiguration(server), readOnly);
		shell.setSize(1000, 800);
		shell.open();
	}

	/**
	 * Only an exact class match counts, not a subclass; null when no page has that class.
	 */
	public IEditorPart page(Class pageClass) {
		IEditorPart[] pages = editor.getPages();
		for (int i = 0; i < pages.length; i++)
			if (pages[i].getClass() == pageClass)
				return pages[i];
		return null;
	}

	public void close() {
		editor.dispose();
		shell.dispose();
	}

	/** The button with the text among the controls beside the given one. */
	public static Button button(Control near, String text) {
		// The search starts at the parent, so siblings and everything nested under them count; the
		// first match in child order wins, and a miss throws instead of returning null.
		Button button = find(near.getParent(), text);
		if (button == null)
			throw new IllegalArgumentException("No button " + text);
		return button;
	}

	/**
	 * Depth first: a button that comes earlier in child order wins over a deeper one that comes
	 * later.
	 */
	private static Button find(Composite parent, String text) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button && text.equals(((Button) children[i]).getText()))
				return (Button) children[i];
			if (children[i] instanceof Composite) {
				Button button = find((Composite) children[i], text);
				if (button != null)
					return button;
			}
		}
		return null;
	}

	/** The XML text of an element. */
	public static String toString(org.w3c.dom.Element element) throws Exception {
		java.io.StringWriter writer = new java.io.StringWriter();
		javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(new javax.xml.transform.dom.DOMSource(element), new javax.xml.transform.stream.StreamResult(writer));
		return writer.toString();
	}

	/** Every control of the class in the composite, at any depth. */
	public static java.util.List controls(Composite parent, Class controlClass, java.util.List controls) {
		// A match that is itself a Composite is still searched, so nested matches follow their
		// container; the list passed in is the one returned.
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (controlClass.isInstance(children[i]))
				controls.add(children[i]);
			if (children[i] instanceof Composite)
				controls((Composite) children[i], controlClass, controls);
		}
		return controls;
	}

	/** Clicks a button; a check box or radio button changes its selection first. */
	public static void click(Button button) {
		// notifyListeners does not change a selection by itself, so it is set first, as a real
		// click does, and listeners reading getSelection see the new state.
		if ((button.getStyle() & SWT.CHECK) != 0)
			button.setSelection(!button.getSelection());
		if ((button.getStyle() & SWT.RADIO) != 0)
			button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Chooses an item of a combo by its text. */
	public static void choose(CCombo combo, String item) {
		combo.setText(item);
	}

	/**
	 * Answers the next dialog that opens: its text fields get the values in order, then OK is
	 * pressed.
	 */
	public static void answer(final String[] values) {
		final Display display = Display.getDefault();
		// Runs on the UI thread once the caller has opened the dialog; it checks again every 50 ms
		// until a JFace dialog, which keeps itself as its shell's data, is the active shell.
		display.timerExec(50, new Runnable() {
			public void run() {
				Shell dialog = display.getActiveShell();
				if (dialog == null || !(dialog.getData() instanceof org.eclipse.jface.dialogs.Dialog)) {
					display.timerExec(50, this);
					return;
				}
				java.util.List texts = controls(dialog, Text.class, new java.util.ArrayList());
				// values[i] goes to the i-th text field in depth-first order; a null leaves that
				// field unchanged, and more values than fields throws.
				for (int i = 0; i < values.length; i++)
					if (values[i] != null)
						((Text) texts.get(i)).setText(values[i]);
				click(dialog.getDefaultButton());
			}
		});
	}
}

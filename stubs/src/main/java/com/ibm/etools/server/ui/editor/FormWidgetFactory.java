/*
 * Stand-in for the IDE server editor's form widget factory: flat SWT widgets on a white page,
 * sections with a title that opens and closes them and a description.
 */
package com.ibm.etools.server.ui.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class FormWidgetFactory {
	private static FormWidgetFactory _instance = new FormWidgetFactory();

	public static FormWidgetFactory getInstance() {
		return _instance;
	}

	private Control adapt(Control control) {
		control.setBackground(control.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		return control;
	}

	public Composite createComposite(Composite parent) {
		return (Composite) adapt(new Composite(parent, SWT.NONE));
	}

	/** A page with a heading title; the page's areas are created in it. */
	public Composite createTitleComposite(Composite parent, String title) {
		Composite page = createComposite(parent);
		page.setLayout(new GridLayout());
		Label label = createHeadingLabel(page, title);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return page;
	}

	/**
	 * A section: its title, which opens and closes it, and its description; the controls created
	 * in the section afterwards are its body, shown only while it is open.
	 */
	public Composite createSectionComposite(Composite parent, String title, String description, boolean isOpen) {
		final Composite section = createComposite(parent);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final Label titleLabel = createHeadingLabel(section, "");
		final String text = title;
		createLabel(section, description);
		section.setData("open", Boolean.valueOf(isOpen));
		titleLabel.setText((isOpen ? "- " : "+ ") + text);
		titleLabel.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				boolean open = !((Boolean) section.getData("open")).booleanValue();
				section.setData("open", Boolean.valueOf(open));
				titleLabel.setText((open ? "- " : "+ ") + text);
				showBody(section);
			}
		});
		section.addListener(SWT.Paint, new org.eclipse.swt.widgets.Listener() {
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				showBody(section);
			}
		});
		return section;
	}

	/** Shows the body of a section while it is open, hides it while it is closed. */
	private void showBody(Composite section) {
		boolean open = ((Boolean) section.getData("open")).booleanValue();
		Control[] children = section.getChildren();
		boolean changed = false;
		for (int i = 2; i < children.length; i++) {
			if (children[i].getVisible() != open) {
				children[i].setVisible(open);
				Object data = children[i].getLayoutData();
				if (data instanceof GridData)
					((GridData) data).exclude = !open;
				changed = true;
			}
		}
		if (!changed)
			return;
		// the page's scrolled composite scrolls over the page's new size
		for (Composite parent = section.getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof ScrolledComposite && ((ScrolledComposite) parent).getContent() != null) {
				Point size = ((ScrolledComposite) parent).getContent().computeSize(SWT.DEFAULT, SWT.DEFAULT);
				((ScrolledComposite) parent).setMinSize(size);
				break;
			}
		}
		section.getShell().layout(true, true);
	}

	public Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text == null ? "" : text);
		return (Label) adapt(label);
	}

	public Label createHeadingLabel(Composite parent, String text) {
		Label label = createLabel(parent, text);
		label.setFont(org.eclipse.jface.resource.JFaceResources.getBannerFont());
		return label;
	}

	public Text createText(Composite parent, String value) {
		return createText(parent, value, SWT.SINGLE);
	}

	public Text createText(Composite parent, String value, int style) {
		Text text = new Text(parent, style | SWT.BORDER);
		text.setText(value == null ? "" : value);
		return (Text) adapt(text);
	}

	public Button createButton(Composite parent, String text, int style) {
		Button button = new Button(parent, style);
		button.setText(text == null ? "" : text);
		// on GTK 3 a check box or radio button with a background set draws no mark
		return (style & (SWT.CHECK | SWT.RADIO)) != 0 ? button : (Button) adapt(button);
	}

	public CCombo createCCombo(Composite parent) {
		return (CCombo) adapt(new CCombo(parent, SWT.FLAT | SWT.READ_ONLY | SWT.BORDER));
	}

	public Table createTable(Composite parent, int style) {
		return (Table) adapt(new Table(parent, style | SWT.BORDER));
	}

	public Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(text == null ? "" : text);
		return (Group) adapt(group);
	}

	/** Draws a flat border around the text fields and tables of the composite. */
	public void paintBordersFor(final Composite composite) {
		composite.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Control[] children = composite.getChildren();
				e.gc.setForeground(composite.getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
				for (int i = 0; i < children.length; i++) {
					if (children[i].getVisible() && (children[i] instanceof Text || children[i] instanceof Table || children[i] instanceof CCombo)) {
						Rectangle b = children[i].getBounds();
						e.gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
					}
				}
			}
		});
	}
}

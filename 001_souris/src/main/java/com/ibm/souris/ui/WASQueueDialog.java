/*
 * Collects the attributes of a JMS queue definition in a modal form and keeps them in one shared
 * Hashtable. The constructor fills that table from an XML element, or with defaults when there is
 * no element. createDialogArea builds a two-column grid of label and field pairs. Each field
 * starts from the table, and its modify listener writes the new text back and reruns validation.
 * createButtonBar validates once more after the OK button exists, so OK is enabled only while both
 * name and JNDI name are non-empty. Callers read getValues afterwards; the table holds edits as
 * they were typed, so it does not by itself tell OK from Cancel.
 */
package com.ibm.souris.ui;

import com.ibm.souris.SourisPlugin;

import java.util.Hashtable;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;

/**
 * Dialog for entering the attributes of a WebSphere JMS queue. The entered
 * values are collected in a table available through getValues().
 */
public class WASQueueDialog extends Dialog {
	public static final String COPYRIGHT =  
		"(c) Copyright International Business Machines Corporation 2000,2001,2003";	

	protected String _title;

	/**
	 * Keyed by attribute name, with String values. The constructor, every modify listener,
	 * validateFields and getValues all use this one instance.
	 */
	protected Hashtable _values = new Hashtable();

	private Text _name;
	private Text _jndiName;
	private Text _description;
	private Text _category;
	private CCombo _node;
	/**
	 * The node combo is created without READ_ONLY, so this entry is only a suggestion and any
	 * typed node name is accepted.
	 */
	private String[] _nodes = new String[] { "localhost" };
	private CCombo _persistence;
	private String[] _persistenceValues =
		new String[] { "APPLICATION_DEFINED", "PERSISTENT", "NONPERSISTENT" };
	private CCombo _priority;
	private String[] _priorities =
		new String[] { "APPLICATION_DEFINED", "SPECIFIED" };
	private Text _specifiedPriority;
	private CCombo _expiry;
	private String[] _expiryValues =
		new String[] { "APPLICATION_DEFINED", "UNLIMITED", "SPECIFIED" };
	private Text _specifiedExpiry;

	/**
	 * Looked up lazily, because the button bar is built after the dialog area, and listeners can
	 * fire before the button exists.
	 */
	private Button _okButton;

	public WASQueueDialog(Shell parentShell, String title) {
		// Passing no element selects the default-value branch of the main constructor.
		this(parentShell, title, null);
	}

	public WASQueueDialog(Shell parentShell, String title, Element e) {
		super(parentShell);
		_title = title;
		// DOM getAttribute returns an empty string for a missing attribute, so every key gets a
		// non-null value here. An element without a name therefore starts with OK disabled.
		if (e != null) {
			_values.put("xmi:id", e.getAttribute("xmi:id"));
			_values.put("name", e.getAttribute("name"));
			_values.put("jndiName", e.getAttribute("jndiName"));
			_values.put("description", e.getAttribute("description"));
			_values.put("category", e.getAttribute("category"));
			_values.put("node", e.getAttribute("node"));
			_values.put("persistence", e.getAttribute("persistence"));
			_values.put("priority", e.getAttribute("priority"));
			_values.put("specifiedPriority", e.getAttribute("specifiedPriority"));
			_values.put("expiry", e.getAttribute("expiry"));
			_values.put("specifiedExpiry", e.getAttribute("specifiedExpiry"));
		}
		else {
			// Name, jndiName, description and category get no defaults and stay absent. The null
			// checks in createDialogArea then leave those fields blank.
			_values.put("node", "localhost");
			_values.put("persistence", "APPLICATION_DEFINED");
			_values.put("priority", "APPLICATION_DEFINED");
			_values.put("specifiedPriority", "0");
			_values.put("expiry", "APPLICATION_DEFINED");
			_values.put("specifiedExpiry", "0");
		}
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(_title);
	}

	protected Control createDialogArea(Composite parent) {
		// Children are added in label, field order, which the two-column GridLayout turns into one
		// row per attribute.
		Composite composite = new Composite(parent, SWT.NULL);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		Label l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsName") + " *");
		_name = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		// Only this field has a fixed width hint. The others use HORIZONTAL_ALIGN_FILL and stretch
		// to the column width this hint sets.
		data.widthHint = 275;
		_name.setLayoutData(data);
		// The initial text is set before the listener is attached, so prefilling does not write
		// back into the table or trigger validation.
		if (_values.get("name") != null) {
			_name.setText((String) _values.get("name"));
		}
		_name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("name", _name.getText());
				// validateFields reads from the table, which is why the put must come first.
				// Otherwise validation would see the previous text.
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsJNDIName") + " *");
		_jndiName = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_jndiName.setLayoutData(data);
		if (_values.get("jndiName") != null) {
			_jndiName.setText((String) _values.get("jndiName"));
		}
		_jndiName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("jndiName", _jndiName.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsDesc"));
		_description = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_description.setLayoutData(data);
		if (_values.get("description") != null) {
			_description.setText((String) _values.get("description"));
		}
		_description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("description", _description.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsCategory"));
		_category = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_category.setLayoutData(data);
		if (_values.get("category") != null) {
			_category.setText((String) _values.get("category"));
		}
		_category.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("category", _category.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsNode"));
		_node = new CCombo(composite, SWT.BORDER);
		_node.setItems(_nodes);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_node.setLayoutData(data);
		if (_values.get("node") != null) {
			// Because the combo is editable, typing also fires this listener, not just picking
			// from the list.
			_node.setText((String) _values.get("node"));
		}
		_node.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("node", _node.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsPersistence"));
		_persistence = new CCombo(composite, SWT.BORDER | SWT.READ_ONLY);
		// Display.getCurrent assumes this runs on the UI thread, which is true while JFace builds
		// the dialog area. The colours are shared system colours, so they are not disposed here.
		Display display = Display.getCurrent();
		Color backgroundColor =
			display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		Color foregroundColor =
			display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		// Read-only combos are given the system list background and foreground colours rather than
		// their default ones.
		_persistence.setBackground(backgroundColor);
		_persistence.setForeground(foregroundColor);
		_persistence.setItems(_persistenceValues);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_persistence.setLayoutData(data);
		if (_values.get("persistence") != null) {
			_persistence.setText((String) _values.get("persistence"));
		}
		_persistence.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("persistence", _persistence.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsPriority"));
		_priority = new CCombo(composite, SWT.BORDER | SWT.READ_ONLY);
		_priority.setBackground(backgroundColor);
		_priority.setForeground(foregroundColor);
		_priority.setItems(_priorities);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_priority.setLayoutData(data);
		if (_values.get("priority") != null) {
			_priority.setText((String) _values.get("priority"));
		}
		_priority.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("priority", _priority.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsSpecifiedPriority"));
		_specifiedPriority = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_specifiedPriority.setLayoutData(data);
		if (_values.get("specifiedPriority") != null) {
			_specifiedPriority.setText((String) _values.get("specifiedPriority"));
		}
		_specifiedPriority.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The text is stored as typed, with no numeric check. Validation only looks at
				// name and jndiName, so a value such as "abc" is accepted.
				_values.put("specifiedPriority", _specifiedPriority.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsExpiry"));
		_expiry = new CCombo(composite, SWT.BORDER | SWT.READ_ONLY);
		_expiry.setBackground(backgroundColor);
		_expiry.setForeground(foregroundColor);
		_expiry.setItems(_expiryValues);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_expiry.setLayoutData(data);
		if (_values.get("expiry") != null) {
			_expiry.setText((String) _values.get("expiry"));
		}
		_expiry.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("expiry", _expiry.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		l.setText(SourisPlugin.getResource("%jmsSpecifiedPriority"));
		_specifiedExpiry = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_specifiedExpiry.setLayoutData(data);
		if (_values.get("specifiedExpiry") != null) {
			_specifiedExpiry.setText((String) _values.get("specifiedExpiry"));
		}
		_specifiedExpiry.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				_values.put("specifiedExpiry", _specifiedExpiry.getText());
				validateFields();
			}
		});

		l = new Label(composite, SWT.NULL);
		// This label fills only the left cell of the last row. The right cell stays empty.
		l.setText("* " + SourisPlugin.getResource("%jmsRequiredField"));

		// Applies the dialog font to every child created above. It runs after all widgets exist so
		// none are missed.
		Dialog.applyDialogFont(composite);
		return composite;
	}

	protected Control createButtonBar(Composite parent) {
		// The OK button exists only after the superclass builds the bar. Validating here sets its
		// initial state; earlier listener calls could not reach it.
		Control c = super.createButtonBar(parent);
		validateFields();
		return c;
	}

	private void setOkButtonEnabled(boolean curIsEnabled) {
		// getButton returns null until the bar is created. The lookup is retried on each call
		// until it succeeds, then cached.
		if (_okButton == null) {
			_okButton = getButton(IDialogConstants.OK_ID);
		}
		if (_okButton != null) {
			_okButton.setEnabled(curIsEnabled);
		}
	}

	/**
	 * Example: name "Q1" with jndiName "" disables OK, and name "Q1" with jndiName "jms/Q1"
	 * enables it. Whitespace-only text counts as filled, because only null and "" are rejected.
	 */
	private void validateFields() {
		String name = (String) _values.get("name");
		String jndiName = (String) _values.get("jndiName");
		setOkButtonEnabled(
			name != null && 
			!"".equals(name) && 
			jndiName != null && 
			!"".equals(jndiName));
	}

	/**
	 * Returns the live table rather than a copy, so changes made by the caller are seen by the
	 * dialog if it is still open.
	 */
	public Hashtable getValues() {
		return _values;
	}
}

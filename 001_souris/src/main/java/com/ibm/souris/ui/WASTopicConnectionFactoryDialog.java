/*
 * Edits the settings of a topic connection factory in a JFace dialog, keeping every value as a
 * string in one Hashtable keyed by attribute name. Pool and mapping attributes carry the prefixes
 * "connectionPool." and "mapping.". The constructor fills that table either from a DOM element and
 * its pool and mapping elements or from fixed defaults. createDialogArea then builds one labelled
 * widget per key, seeds each widget from the table and writes every edit straight back. Text and
 * combo edits rerun validateFields, which enables OK only while name and JNDI name are non-empty;
 * createButtonBar runs it once more after the buttons exist.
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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
 * Extending the JFace Dialog means the OK and Cancel buttons come from the base class's default
 * button bar, which is why the OK button is looked up by IDialogConstants.OK_ID rather than
 * created here.
 */
public class WASTopicConnectionFactoryDialog extends Dialog {

	public final static String			COPYRIGHT = "(c) Copyright Example Vendor 2000,2001,2003";

	protected String							_title;
	/**
	 * Shared state between the constructor, every widget listener, validateFields and getValues.
	 * All keys and values are Strings. A key missing from the table reads back as null, which the
	 * widget-seeding code treats as "leave the widget empty".
	 */
	protected Hashtable					_values = new Hashtable();

	private Text										_name;                                      
	private Text										_jndiName;                                  
	private Text										_description;                               
	private Text										_category;                                  
	private CCombo									_componentManagedAuthenticationAlias;       
	private CCombo									_containerManagedAuthenticationAlias;       
	private CCombo									_mappingConfigurationAlias;                 
	/**
	 * Suggestions only: this combo is editable, so any typed alias is stored, not just these
	 * three.
	 */
	private String[]                _mappingConfigurationAliases = {"ClientContainer", "WSLogin", "DefaultPrincipalMapping"};
	private CCombo									_node;         
	private String[]                _nodes = {"localhost"};
	private CCombo									_server;
	private String[]                _servers = {"server1"};
	private Text										_clientID;                                  
	private CCombo									_port;                                      
	/**
	 * _port is created read-only, so the user can pick only one of these two entries.
	 */
	private String[]                _ports = {"DIRECT", "QUEUED"};
	private Text										_minConnections;                            
	private Text										_maxConnections;                            
	private Text										_connectionTimeout;                         
	private Text										_reapTime;
	private Text										_unusedTimeout;                             
	private Text										_agedTimeout;                               
	private CCombo									_purgePolicy;
	/**
	 * Like _ports, this list backs a read-only combo, so only these two policies can be chosen.
	 */
	private String[]                _purgePolicies = {"FailingConnectionOnly", "EntirePool"};
	Button													_enableCloneSupport;
	Button													_enableXASupport;
	/**
	 * Cached lazily by setOkButtonEnabled; stays null until the base class has created its button
	 * bar.
	 */
	private Button									_okButton;

	public WASTopicConnectionFactoryDialog(Shell parentShell, String title) {
		// Passing no element selects the defaults branch of the main constructor.
		this(parentShell, title, null);
	}

	/**
	 * Copies the element's attributes into _values up front, so the widgets and listeners never
	 * touch the DOM. DOM getAttribute returns an empty string for an absent attribute, so every
	 * listed key is present after loading, possibly as "".
	 */
	public WASTopicConnectionFactoryDialog(Shell parentShell, String title, Element tcfElement) {
		super(parentShell);
		_title = title;
		if (null != tcfElement) {
			// The xmi:id values have no widget; they ride through the table unchanged and are
			// still there in getValues.
			_values.put("xmi:id", tcfElement.getAttribute("xmi:id"));
			_values.put("name", tcfElement.getAttribute("name"));
			_values.put("jndiName", tcfElement.getAttribute("jndiName"));
			_values.put("description", tcfElement.getAttribute("description"));
			_values.put("category", tcfElement.getAttribute("category"));
			_values.put("authDataAlias", tcfElement.getAttribute("authDataAlias"));
			_values.put("XAEnabled", tcfElement.getAttribute("XAEnabled"));
			_values.put("node", tcfElement.getAttribute("node"));
			_values.put("port", tcfElement.getAttribute("port"));
			_values.put("clientID", tcfElement.getAttribute("clientID"));
			_values.put("cloneSupport", tcfElement.getAttribute("cloneSupport"));
			_values.put("serverName", tcfElement.getAttribute("serverName"));

			// Only the first connectionPool child is read, and likewise only the first mapping
			// child below; a missing child leaves its fields empty.
			Element cpElement = (Element)tcfElement.getElementsByTagName("connectionPool").item(0);
			if (null != cpElement) {
				_values.put("connectionPool.xmi:id", cpElement.getAttribute("xmi:id"));
				_values.put("connectionPool.connectionTimeout", cpElement.getAttribute("connectionTimeout"));
				_values.put("connectionPool.maxConnections", cpElement.getAttribute("maxConnections"));
				_values.put("connectionPool.minConnections", cpElement.getAttribute("minConnections"));
				_values.put("connectionPool.reapTime", cpElement.getAttribute("reapTime"));
				_values.put("connectionPool.unusedTimeout", cpElement.getAttribute("unusedTimeout"));
				_values.put("connectionPool.agedTimeout", cpElement.getAttribute("agedTimeout"));
				_values.put("connectionPool.purgePolicy", cpElement.getAttribute("purgePolicy"));
			}

			Element mappingElement = (Element)tcfElement.getElementsByTagName("mapping").item(0);
			if (null != mappingElement) {
				_values.put("mapping.xmi:id", mappingElement.getAttribute("xmi:id"));
				_values.put("mapping.mappingConfigAlias", mappingElement.getAttribute("mappingConfigAlias"));
				_values.put("mapping.authDataAlias", mappingElement.getAttribute("authDataAlias"));
			}
		} else {
			// New-object defaults. Neither name nor jndiName is set, so OK starts disabled.
			// cloneSupport and the mapping keys are absent, so the clone checkbox starts unchecked
			// and both mapping combos start blank, while XAEnabled "true" starts checked.
			_values.put("node", "localhost");
			_values.put("serverName", "server1");
			_values.put("port", "DIRECT");
			_values.put("connectionPool.minConnections", "1");
			_values.put("connectionPool.maxConnections", "10");
			_values.put("connectionPool.connectionTimeout", "180");
			_values.put("connectionPool.reapTime", "180");
			_values.put("connectionPool.unusedTimeout", "1800");
			_values.put("connectionPool.agedTimeout", "0");
			_values.put("connectionPool.purgePolicy", "FailingConnectionOnly");
			_values.put("XAEnabled", "true");
		}
	}

	/**
	 * Sets the window title from the constructor argument before any contents are built.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(_title);
	}

	/**
	 * Builds a two-column grid in which each row is a label followed by its editor, so the order
	 * of the blocks below is the row order. Each block first seeds the widget from _values and
	 * only then attaches its listener. The setText calls therefore do not write back or validate
	 * during construction.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite content = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();

		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		content.setLayout(layout);

		content.setLayoutData(new GridData(GridData.FILL_BOTH));
		content.setFont(parent.getFont());

		final Label nameLabel = new Label(content, SWT.NULL);
		nameLabel.setText(SourisPlugin.getResource("%jmsName") + " *");

		_name = new Text(content,SWT.BORDER);
		GridData gd = new GridData();
		// Only the first field gets a width hint. Later fields use HORIZONTAL_ALIGN_FILL and
		// stretch to the column width, so this 275-pixel hint sets the width of the whole second
		// column.
		gd.widthHint = 275;
		_name.setLayoutData(gd);
		// The null check skips keys that were never put, as for a new object. Text.setText rejects
		// null, so this check is required for such keys.
		if (null != _values.get("name")) {
			_name.setText((String)_values.get("name"));
		}
		// Writes the text into _values on every keystroke, then revalidates. While the dialog area
		// is still being built the OK button does not exist yet, so that validation changes
		// nothing.
		_name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("name", _name.getText());
				validateFields();
			}
		});

		new Label(content, SWT.NULL).setText(SourisPlugin.getResource("%jmsJNDIName") + " *");
		_jndiName = new Text(content, SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_jndiName.setLayoutData(gd);
		if (null != _values.get("jndiName")) {
			_jndiName.setText((String)_values.get("jndiName"));
		}
		_jndiName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("jndiName", _jndiName.getText());
				validateFields();
			}
		});

		Label label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsDesc"));
		_description = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_description.setLayoutData(gd);
		if (null != _values.get("description")) {
			_description.setText((String)_values.get("description"));
		}
		_description.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("description", _description.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsCategory"));
		_category = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_category.setLayoutData(gd);
		if (null != _values.get("category")) {
			_category.setText((String)_values.get("category"));
		}
		_category.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("category", _category.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsComponentManagedAuthenticationAlias"));
		// Editable combo with no items, so this works as a plain text field stored under the
		// element-level authDataAlias key.
		_componentManagedAuthenticationAlias = new CCombo(content, SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_componentManagedAuthenticationAlias.setLayoutData(gd);
		if (null != _values.get("authDataAlias")) {
			_componentManagedAuthenticationAlias.setText((String)_values.get("authDataAlias"));
		}
		_componentManagedAuthenticationAlias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("authDataAlias", _componentManagedAuthenticationAlias.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsContainerManagedAuthenticationAlias"));
		// Stored under mapping.authDataAlias, a separate key from the component-managed alias
		// above; the two are never merged.
		_containerManagedAuthenticationAlias = new CCombo(content, SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_containerManagedAuthenticationAlias.setLayoutData(gd);
		if (null != _values.get("mapping.authDataAlias")) {
			_containerManagedAuthenticationAlias.setText((String)_values.get("mapping.authDataAlias"));
		}
		_containerManagedAuthenticationAlias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("mapping.authDataAlias", _containerManagedAuthenticationAlias.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsMappingConfigurationAlias"));
		_mappingConfigurationAlias = new CCombo(content, SWT.BORDER);
		_mappingConfigurationAlias.setItems(_mappingConfigurationAliases);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_mappingConfigurationAlias.setLayoutData(gd);
		if (null != _values.get("mapping.mappingConfigAlias")) {
			_mappingConfigurationAlias.setText((String)_values.get("mapping.mappingConfigAlias"));
		}
		_mappingConfigurationAlias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("mapping.mappingConfigAlias", _mappingConfigurationAlias.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsNode"));
		_node = new CCombo(content, SWT.BORDER);
		_node.setItems(_nodes);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_node.setLayoutData(gd);
		if (null != _values.get("node")) {
			// setText on an editable combo shows any stored node, even one that is not in _nodes.
			_node.setText((String)_values.get("node"));
		}
		_node.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("node", _node.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsServerName"));
		_server = new CCombo(content, SWT.BORDER);
		_server.setItems(_servers);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_server.setLayoutData(gd);
		if (null != _values.get("serverName")) {
			_server.setText((String)_values.get("serverName"));
		}
		_server.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("serverName", _server.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsClientID"));
		_clientID = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_clientID.setLayoutData(gd);
		if (null != _values.get("clientID")) {
			_clientID.setText((String)_values.get("clientID"));
		}
		_clientID.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("clientID", _clientID.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsPort"));
		// Read-only, so typing is impossible and changes come only from picking an item, which
		// fires the modify listener below.
		_port = new CCombo(content, SWT.BORDER | SWT.READ_ONLY);
		// Display.getCurrent is the display of the calling UI thread. System colours belong to the
		// display and must not be disposed here.
		Display display = Display.getCurrent();
		Color bg = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		Color fg = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		// Gives the read-only combo the list background and foreground, so it uses the same
		// colours as the editable widgets.
		_port.setBackground(bg);
		_port.setForeground(fg);
		_port.setItems(_ports);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_port.setLayoutData(gd);
		if (null != _values.get("port")) {
			_port.setText((String)_values.get("port"));
		}
		_port.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("port", _port.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsMinConnections"));
		// Pool sizes and times are kept exactly as typed, as strings; nothing here converts them
		// to numbers or checks their range.
		_minConnections = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_minConnections.setLayoutData(gd);
		if (null != _values.get("connectionPool.minConnections")) {
			_minConnections.setText((String)_values.get("connectionPool.minConnections"));
		}
		_minConnections.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("connectionPool.minConnections", _minConnections.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsMaxConnections"));
		_maxConnections = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_maxConnections.setLayoutData(gd);
		if (null != _values.get("connectionPool.maxConnections")) {
			_maxConnections.setText((String)_values.get("connectionPool.maxConnections"));
		}
		_maxConnections.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("connectionPool.maxConnections", _maxConnections.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsConnectionTimeout"));
		_connectionTimeout = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_connectionTimeout.setLayoutData(gd);
		if (null != _values.get("connectionPool.connectionTimeout")) {
			_connectionTimeout.setText((String)_values.get("connectionPool.connectionTimeout"));
		}
		_connectionTimeout.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("connectionPool.connectionTimeout", _connectionTimeout.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsReapTime"));
		_reapTime = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_reapTime.setLayoutData(gd);
		if (null != _values.get("connectionPool.reapTime")) {
			_reapTime.setText((String)_values.get("connectionPool.reapTime"));
		}
		_reapTime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("connectionPool.reapTime", _reapTime.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsUnusedTimeout"));
		_unusedTimeout = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_unusedTimeout.setLayoutData(gd);
		if (null != _values.get("connectionPool.unusedTimeout")) {
			_unusedTimeout.setText((String)_values.get("connectionPool.unusedTimeout"));
		}
		_unusedTimeout.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("connectionPool.unusedTimeout", _unusedTimeout.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsAgedTimeout"));
		_agedTimeout = new Text(content,SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_agedTimeout.setLayoutData(gd);
		if (null != _values.get("connectionPool.agedTimeout")) {
			_agedTimeout.setText((String)_values.get("connectionPool.agedTimeout"));
		}
		_agedTimeout.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("connectionPool.agedTimeout", _agedTimeout.getText());
				validateFields();
			}
		});

		label = new Label(content, SWT.NULL);
		label.setText(SourisPlugin.getResource("%jmsPurgePolicy"));
		// Reuses the colours fetched for _port, so both read-only combos look the same.
		_purgePolicy = new CCombo(content, SWT.BORDER | SWT.READ_ONLY);
		_purgePolicy.setBackground(bg);
		_purgePolicy.setForeground(fg);
		_purgePolicy.setItems(_purgePolicies);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_purgePolicy.setLayoutData(gd);
		if (null != _values.get("connectionPool.purgePolicy")) {
			_purgePolicy.setText((String)_values.get("connectionPool.purgePolicy"));
		}
		_purgePolicy.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				_values.put("connectionPool.purgePolicy", _purgePolicy.getText());
				validateFields();
			}
		});

		// A checkbox has no separate label, so spanning both columns keeps the next row's label in
		// the first column.
		_enableCloneSupport = new Button(content, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		_enableCloneSupport.setLayoutData(gd);
		_enableCloneSupport.setText(SourisPlugin.getResource("%jmsEnableCloneSupport"));
		// Only the exact string "true" checks the box; null, "" or any other value leaves it
		// unchecked.
		_enableCloneSupport.setSelection("true".equals(_values.get("cloneSupport")));
		_enableCloneSupport.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					// ""+boolean stores "true" or "false". Checkbox changes skip validateFields
					// because only name and JNDI name affect the OK button.
					_values.put("cloneSupport", ""+_enableCloneSupport.getSelection());
				}
				public void widgetDefaultSelected(SelectionEvent event) {
					_values.put("cloneSupport", ""+_enableCloneSupport.getSelection());
				}
			}
		);

		_enableXASupport = new Button(content, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		_enableXASupport.setLayoutData(gd);
		_enableXASupport.setText(SourisPlugin.getResource("%jmsEnableXASupport"));
		_enableXASupport.setSelection("true".equals(_values.get("XAEnabled")));
		_enableXASupport.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					_values.put("XAEnabled", ""+_enableXASupport.getSelection());
				}
				public void widgetDefaultSelected(SelectionEvent event) {
					_values.put("XAEnabled", ""+_enableXASupport.getSelection());
				}
			}
		);

		// add the indication that the field is required
		label = new Label(content, SWT.NULL);
		// This label fills one cell; the cell beside it stays empty because nothing else is added
		// to the grid.
		label.setText("* " + SourisPlugin.getResource("%jmsRequiredField"));
		
		// Applies the dialog font to the composite and all the widgets created above.
		applyDialogFont(content);
		return content;
	}

	/**
	 * Lets the base class create OK and Cancel, then validates once so the button state matches
	 * the seeded values. For example, a new object with no name opens with OK disabled, and a
	 * loaded element whose name and jndiName are both filled opens with it enabled.
	 */
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		validateFields();
		return control;
	}

	/**
	 * Looks up the OK button on first use and caches it. Before the button bar exists, getButton
	 * yields null, so the call does nothing and the lookup is retried next time.
	 */
	private void setOkButtonEnabled(boolean curIsEnabled) {
		if (_okButton == null) {
			_okButton = getButton(IDialogConstants.OK_ID);
		}
		if (_okButton != null) {
			_okButton.setEnabled(curIsEnabled);
		}
	}

	/**
	 * Checks only that the strings are non-null and non-empty, not their content. A name of "TCF1"
	 * with jndiName "" disables OK, while a single space in both enables it. A loaded element
	 * lacking the name attribute gives "" and so disables OK.
	 */
	private void validateFields() {
		String name = (String)_values.get("name");
		String jndiName = (String)_values.get("jndiName");
		setOkButtonEnabled((name != null && !"".equals(name)) &&
											 (jndiName != null && !"".equals(jndiName)));
	}

	/**
	 * Returns the same table the listeners write into, not a copy. After OK it holds the last text
	 * of every widget together with the pass-through xmi:id keys. Keys that were never seeded or
	 * edited stay absent.
	 */
	public Hashtable getValues() {
		return _values;
	}

}

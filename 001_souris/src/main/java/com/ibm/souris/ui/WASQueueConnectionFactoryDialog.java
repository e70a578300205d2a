/*
 * A JFace dialog that edits one connection factory's settings, held as strings in a shared
 * Hashtable. The constructor fills that table from the attributes of a DOM element and of its
 * first connectionPool and mapping descendants, or with fixed defaults when no element is given.
 * createDialogArea builds a two-column grid of label and input pairs. Each input is filled from
 * the table, writes its text back on every edit and then re-runs validateFields. validateFields
 * enables OK only when the name and JNDI name are not blank, and createButtonBar runs it once the
 * OK button exists. Callers read the result through getValues.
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
 * Dialog to prompt user for new connection factory name, jndi name and description.
 */
public class WASQueueConnectionFactoryDialog extends Dialog
{

	public static final String COPYRIGHT = "(c) Copyright Example Corporation 2000,2001,2003";

	protected String _title;
	/**
	 * Shared by the constructor, every widget listener, validateFields and getValues. Keys are
	 * flat strings, and attributes of the child elements carry a "connectionPool." or "mapping."
	 * prefix. A key is missing until the constructor or a listener stores it.
	 */
	protected Hashtable _values = new Hashtable();

	private Text _name;
	private Text _jndiName;
	private Text _description;
	private Text _category;
	private CCombo _componentManagedAuthenticationAlias;	
	private CCombo _containerManagedAuthenticationAlias;
	private CCombo _mappingConfigurationAlias;	
	/**
	 * Every CCombo except the purge policy one is created editable, so these item arrays are only
	 * suggestions and any typed text is stored as it is.
	 */
	private String[] _mappingConfigurationAliases = new String[]{"ClientContainer", "WSLogin", "DefaultPrincipalMapping"};
	private CCombo _node;
	private String[] _nodes = new String[]{"localhost"};
	private CCombo _server;
	private String[] _servers = new String[]{"server1"};
	private Text _minConnections;
	private Text _maxConnections;
	private Text _connectionTimeout;	
	private Text _reapTime;
	private Text _unusedTimeout;
	private Text _agedTimeout;
	private CCombo _purgePolicy;
	/**
	 * Items of the read-only purge policy combo, so the user can choose only one of these two
	 * entries.
	 */
	private String[] _purgePolicies = new String[]{"FailingConnectionOnly", "EntirePool"};
	Button _enableXASupport;
	
	/**
	 * Kept null until the first lookup in setOkButtonEnabled, because the button bar is built
	 * after the dialog area.
	 */
	private Button _okButton;

	public WASQueueConnectionFactoryDialog(Shell parentShell, String title) {
		// A null element selects the defaults branch of the full constructor.
		this(parentShell, title, null);
	}

	/**
	 * Fills the values from the given element, or with defaults when it is null.
	 */
		public WASQueueConnectionFactoryDialog(Shell parentShell, String title, Element element) {
		super(parentShell);
		_title = title;															 
		// With an element, no defaults are applied. DOM getAttribute returns an empty string for
		// an absent attribute, so such fields open blank, and a missing XAEnabled leaves the
		// checkbox unchecked.
		if (element != null) {
			_values.put("xmi:id", element.getAttribute("xmi:id"));
			_values.put("name", element.getAttribute("name"));
			_values.put("jndiName", element.getAttribute("jndiName"));
			_values.put("description", element.getAttribute("description"));
			_values.put("category", element.getAttribute("category"));
			_values.put("authDataAlias", element.getAttribute("authDataAlias"));
			_values.put("XAEnabled", element.getAttribute("XAEnabled"));		
			
			_values.put("node", element.getAttribute("node"));
			_values.put("serverName", element.getAttribute("serverName"));
			
			// item(0) returns null when the connectionPool or mapping child is absent; its
			// fields are then left empty.
			Element connectionPool = (Element) element.getElementsByTagName("connectionPool").item(0);
			if (connectionPool != null) {
				_values.put("connectionPool.xmi:id", connectionPool.getAttribute("xmi:id"));
				_values.put("connectionPool.connectionTimeout", connectionPool.getAttribute("connectionTimeout"));
				_values.put("connectionPool.maxConnections", connectionPool.getAttribute("maxConnections"));
				_values.put("connectionPool.minConnections", connectionPool.getAttribute("minConnections"));
				_values.put("connectionPool.reapTime", connectionPool.getAttribute("reapTime"));
				_values.put("connectionPool.unusedTimeout", connectionPool.getAttribute("unusedTimeout"));
				_values.put("connectionPool.agedTimeout", connectionPool.getAttribute("agedTimeout"));
				_values.put("connectionPool.purgePolicy", connectionPool.getAttribute("purgePolicy"));
			}

			Element mapping = (Element) element.getElementsByTagName("mapping").item(0);
			if (mapping != null) {
				_values.put("mapping.xmi:id", mapping.getAttribute("xmi:id"));
				_values.put("mapping.mappingConfigAlias", mapping.getAttribute("mappingConfigAlias"));
				_values.put("mapping.authDataAlias", mapping.getAttribute("authDataAlias"));
			}
		}
		else {
			// Only node, server, pool and XA keys get defaults. name and jndiName stay absent, so
			// validateFields keeps OK disabled until both are typed. Numbers are kept as text
			// because the table feeds Text widgets directly.
			_values.put("node", "localhost");
			_values.put("serverName", "server1");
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

	/* (non-Javadoc)
	 * Method declared on Window.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(_title);
	}

	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		// Two columns, so each label and its input form one row. The XA checkbox spans both
		// columns, and the closing required-field label starts a new row.
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		// The trailing asterisk marks the two fields that validateFields requires, and the legend
		// for it is the last label added.
		new Label(composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsName") + " *");
		_name = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		// Only the name field gets an explicit width hint. The following inputs use
		// GRAB_HORIZONTAL without a hint.
		data.widthHint = 275;
		_name.setLayoutData(data);
		// The null check skips keys that were never stored, such as name in a new dialog, because
		// SWT's setText rejects a null argument.
		if (_values.get("name") != null)
			_name.setText((String) _values.get("name"));
		// The listener is added after the initial setText, so filling the field does not fire it.
		// Each later keystroke stores the full current text and revalidates.
		_name.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("name", _name.getText());
				validateFields();
			}
		});
		                                             
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsJNDIName") + " *");
		_jndiName = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_jndiName.setLayoutData(data);
		if (_values.get("jndiName") != null)
			_jndiName.setText((String) _values.get("jndiName"));
		_jndiName.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("jndiName", _jndiName.getText());
				validateFields();
			}
		});
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsDesc"));
		_description = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_description.setLayoutData(data);
		if (_values.get("description") != null)
			_description.setText((String) _values.get("description")); 
		_description.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("description", _description.getText());
				validateFields();
			}
		});
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsCategory"));
		_category = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_category.setLayoutData(data);
		if (_values.get("category") != null)
			_category.setText((String) _values.get("category")); 
		_category.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("category", _category.getText());
				validateFields();
			}
		});
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsComponentManagedAuthenticationAlias"));
		_componentManagedAuthenticationAlias = new CCombo(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_componentManagedAuthenticationAlias.setLayoutData(data);
		// The component-managed alias uses the top-level authDataAlias key, and the
		// container-managed one below uses mapping.authDataAlias, so the two map to different
		// elements.
		if (_values.get("authDataAlias") != null)
			_componentManagedAuthenticationAlias.setText((String) _values.get("authDataAlias")); 
		_componentManagedAuthenticationAlias.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("authDataAlias", _componentManagedAuthenticationAlias.getText());
				validateFields();
			}
		});
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsContainerManagedAuthenticationAlias"));
		_containerManagedAuthenticationAlias = new CCombo(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_containerManagedAuthenticationAlias.setLayoutData(data);
		if (_values.get("mapping.authDataAlias") != null)
			_containerManagedAuthenticationAlias.setText((String) _values.get("mapping.authDataAlias")); 
		_containerManagedAuthenticationAlias.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("mapping.authDataAlias", _containerManagedAuthenticationAlias.getText());
				validateFields();
			}
		});			
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsMappingConfigurationAlias"));
		_mappingConfigurationAlias = new CCombo(composite, SWT.BORDER);
		// The items are set before setText, so a stored alias that matches an item shows as typed
		// text over the editable list.
		_mappingConfigurationAlias.setItems(_mappingConfigurationAliases);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_mappingConfigurationAlias.setLayoutData(data);
		if (_values.get("mapping.mappingConfigAlias") != null)
			_mappingConfigurationAlias.setText((String) _values.get("mapping.mappingConfigAlias")); 
		_mappingConfigurationAlias.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("mapping.mappingConfigAlias", _mappingConfigurationAlias.getText());
				validateFields();
			}
		});
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsNode"));
		_node = new CCombo(composite, SWT.BORDER);
		_node.setItems(_nodes);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_node.setLayoutData(data);
		if (_values.get("node") != null)
			_node.setText((String) _values.get("node")); 
		_node.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("node", _node.getText());
				validateFields();
			}
		});
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsServerName"));
		_server = new CCombo(composite, SWT.BORDER);
		_server.setItems(_servers);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_server.setLayoutData(data);
		if (_values.get("serverName") != null)
			_server.setText((String) _values.get("serverName")); 
		_server.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("serverName", _server.getText());
				validateFields();
			}
		});
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsMinConnections"));
		_minConnections = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_minConnections.setLayoutData(data);
		if (_values.get("connectionPool.minConnections") != null)
			_minConnections.setText((String) _values.get("connectionPool.minConnections")); 
		_minConnections.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("connectionPool.minConnections", _minConnections.getText());
				validateFields();
			}
		});

		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsMaxConnections"));
		_maxConnections = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_maxConnections.setLayoutData(data);
		if (_values.get("connectionPool.maxConnections") != null)
			_maxConnections.setText((String) _values.get("connectionPool.maxConnections")); 
		_maxConnections.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("connectionPool.maxConnections", _maxConnections.getText());
				validateFields();
			}
		});

		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsConnectionTimeout"));
		_connectionTimeout = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_connectionTimeout.setLayoutData(data);
		if (_values.get("connectionPool.connectionTimeout") != null)
			_connectionTimeout.setText((String) _values.get("connectionPool.connectionTimeout")); 
		_connectionTimeout.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("connectionPool.connectionTimeout", _connectionTimeout.getText());
				validateFields();
			}
		});

		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsReapTime"));
		_reapTime = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_reapTime.setLayoutData(data);
		if (_values.get("connectionPool.reapTime") != null)
			_reapTime.setText((String) _values.get("connectionPool.reapTime")); 
		_reapTime.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("connectionPool.reapTime", _reapTime.getText());
				validateFields();
			}
		});

		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsUnusedTimeout"));
		_unusedTimeout = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_unusedTimeout.setLayoutData(data);
		if (_values.get("connectionPool.unusedTimeout") != null)
			_unusedTimeout.setText((String) _values.get("connectionPool.unusedTimeout")); 
		_unusedTimeout.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("connectionPool.unusedTimeout", _unusedTimeout.getText());
				validateFields();
			}
		});

		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsAgedTimeout"));
		_agedTimeout = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_agedTimeout.setLayoutData(data);
		if (_values.get("connectionPool.agedTimeout") != null)
			_agedTimeout.setText((String) _values.get("connectionPool.agedTimeout")); 
		_agedTimeout.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("connectionPool.agedTimeout", _agedTimeout.getText());
				validateFields();
			}
		});
		
		new Label (composite, SWT.NULL).setText(SourisPlugin.getResource("%jmsPurgePolicy"));
		// READ_ONLY stops typing in this combo. The system list colours are then set on it
		// explicitly.
		_purgePolicy = new CCombo(composite, SWT.READ_ONLY | SWT.BORDER);
		// createDialogArea runs on the UI thread, so getCurrent returns that thread's display
		// here.
		Display display = Display.getCurrent();		
		Color backgroundColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		Color foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);       		       		
		_purgePolicy.setBackground(backgroundColor);	
		_purgePolicy.setForeground(foregroundColor);

		_purgePolicy.setItems(_purgePolicies);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		_purgePolicy.setLayoutData(data);
		if (_values.get("connectionPool.purgePolicy") != null)
			_purgePolicy.setText((String) _values.get("connectionPool.purgePolicy")); 
		_purgePolicy.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e){
				_values.put("connectionPool.purgePolicy", _purgePolicy.getText());
				validateFields();
			}
		});
		
		_enableXASupport = new Button(composite, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_enableXASupport.setLayoutData(data);
		_enableXASupport.setText(SourisPlugin.getResource("%jmsEnableXASupport"));
		// The box is checked only for the exact string "true", so an empty or differently cased
		// value shows unchecked.
		_enableXASupport.setSelection("true".equals(_values.get("XAEnabled")));		
		// Both callbacks store "true" or "false". validateFields is not called because XAEnabled
		// plays no part in enabling OK.
		_enableXASupport.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {				
				_values.put("XAEnabled", _enableXASupport.getSelection() ? "true" :"false");				
			}
			public void widgetDefaultSelected(SelectionEvent event) {				
				_values.put("XAEnabled", _enableXASupport.getSelection() ? "true" :"false");				
			}  
		});	                                             						
		
		new Label(composite, SWT.NULL).setText("* " + SourisPlugin.getResource("%jmsRequiredField"));

		// Applies the dialog font to every child created above, after all rows exist.
		applyDialogFont(composite);
		return composite;
	}


	/**
	 * Create the buttons for the button bar.
	 */
	protected Control createButtonBar(Composite parent) {
		// super creates the OK and Cancel buttons, so validation here can reach the OK button and
		// set its first state. For a new dialog with no name, OK starts disabled.
		Control buttonControl = super.createButtonBar(parent);
		validateFields();
		return buttonControl;
	}

	/**
	 * Enable or disable the OK button.
	 */
	private void setOkButtonEnabled(boolean curIsEnabled) {
		// Modify events fired before the button bar exists find no button. They skip the update
		// here, and createButtonBar corrects the state afterwards.
		if (_okButton == null)
			_okButton = getButton(IDialogConstants.OK_ID);
		if (_okButton != null) 
			_okButton.setEnabled(curIsEnabled);
	}
	
	/**
	 * Validate the input fields. The OK button is enabled only
	 * when both the name and the JNDI name are filled in.
	 */
	private void validateFields() {
		// Reads the table rather than the widgets, so it can run before any widget is created.
		String name = (String) _values.get("name");
		String jndiName = (String) _values.get("jndiName");
		
		// trim makes whitespace-only input count as empty. A name of three spaces keeps OK
		// disabled.
		setOkButtonEnabled(
			(name != null && !"".equals(name.trim())) &&
			(jndiName != null && !"".equals(jndiName.trim()))
		);
	}
	
	/**
	 * Return hashtable of all values entered in dialog.
	 * The keys are strings corresponding to the various
	 * input fields on the dialog.  Not null.
	 */
	public Hashtable getValues() {
		// The live table is returned, so it reflects the last edit made before the dialog closed.
		// It also holds any xmi:id keys that were read from the element.
		return _values;
	}
}

/*
 * Builds a scrollable form that edits a SourisServerConfiguration model and keeps the widgets and
 * the model in step in both directions. createPartControl lays out the payments, memberSubsystem,
 * sametime, quickPlace and transports sections, and each input's listener wraps its new value in a
 * Set...Command that runs through the editor's command manager. Changes coming back from the model
 * arrive as property change events, which are routed by property name to an update method that
 * copies model values into the widgets. The shared _updating flag keeps these two paths from
 * feeding each other: widget listeners return early while widgets are being filled, and the model
 * listener returns early while a widget edit is being applied. init has to run before the widgets
 * are used, because every command and update path reads _serverConfiguration and _commandManager.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.server.ui.editor.ServerResourceEditorPart;
import com.ibm.souris.command.SetMQEnabledCommand;
import com.ibm.souris.command.SetMemberSubsystemAuthenticationModeCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapAdminDNCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapAdminPWCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapAuthenticationModeCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapHostCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapPortCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapTimeOutCommand;
import com.ibm.souris.command.SetMemberSubsystemSingleSignOnCommand;
import com.ibm.souris.command.SetPaymentsHostnameCommand;
import com.ibm.souris.command.SetPaymentsProfilePathCommand;
import com.ibm.souris.command.SetPaymentsSocksHostnameCommand;
import com.ibm.souris.command.SetPaymentsSocksPortCommand;
import com.ibm.souris.command.SetPaymentsUseNonSSLPMClientCommand;
import com.ibm.souris.command.SetPaymentsUseSocksServerCommand;
import com.ibm.souris.command.SetPaymentsWebServerPortCommand;
import com.ibm.souris.command.SetQuickPlaceAdminLoginCommand;
import com.ibm.souris.command.SetQuickPlaceAdminPasswdCommand;
import com.ibm.souris.command.SetQuickPlaceCollabAdminLoginCommand;
import com.ibm.souris.command.SetQuickPlaceCollabAdminPasswdCommand;
import com.ibm.souris.command.SetQuickPlaceHostNameCommand;
import com.ibm.souris.command.SetQuickPlaceHttpPortCommand;
import com.ibm.souris.command.SetQuickPlaceHttpsPortCommand;
import com.ibm.souris.command.SetQuickPlaceLocaleCommand;
import com.ibm.souris.command.SetQuickPlaceServletURLPathCommand;
import com.ibm.souris.command.SetQuickPlaceUseSSLCommand;
import com.ibm.souris.command.SetSametimeAppletCodeBaseURLCommand;
import com.ibm.souris.command.SetSametimeEnabledCommand;
import com.ibm.souris.command.SetSametimeHostNameCommand;
import com.ibm.souris.command.SetSametimeInitiationTypeCommand;
import com.ibm.souris.command.SetSametimeLdapEnabledCommand;
import com.ibm.souris.command.SetSametimeMonitorTypeCommand;
import com.ibm.souris.command.SetSametimeRegistrationURLCommand;
import com.ibm.souris.command.SetSametimeSessionLimitCommand;
import com.ibm.souris.command.SetTransportsInboundParallelEnabledValuesCommand;
import com.ibm.souris.command.SetTransportsInboundParallelJndiNamesCommand;
import com.ibm.souris.command.SetTransportsInboundParallelReconnectTimesCommand;
import com.ibm.souris.command.SetTransportsInboundParallelThreadsCommand;
import com.ibm.souris.command.SetTransportsInboundSerialEnabledValuesCommand;
import com.ibm.souris.command.SetTransportsInboundSerialJndiNamesCommand;
import com.ibm.souris.command.SetTransportsInboundSerialReconnectTimesCommand;
import com.ibm.souris.command.SetTransportsOutboundEnabledValuesCommand;
import com.ibm.souris.command.SetTransportsOutboundJndiNamesCommand;
import com.ibm.souris.command.SetTransportsOutboundNumberOfRetriesCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One page of a server resource editor: setSite and setInput come from the superclass, while this
 * class builds the controls and binds them to the model.
 */
public class SourisServerConfigurationEditorPage extends ServerResourceEditorPart {
 	public static final String COPYRIGHT = "(c) Copyright Sample Software Ltd. 2000,2001,2003";

	/**
	 * Model being edited, taken from the IServerEditorPartInput in init; it stays null when the
	 * input has any other type.
	 */
	protected SourisServerConfiguration _serverConfiguration;
	// set while widgets and model are being synchronized, to suppress feedback loops
	protected boolean _updating;
	
	/**
	 * Executes each Set...Command that the widget listeners build; it comes from the same editor
	 * input as the model.
	 */
	protected ICommandManager _commandManager;
	/**
	 * The one listener registered on the model; it is non-null once addChangeListener has run, and
	 * that is what blocks a second registration.
	 */
	protected PropertyChangeListener _listener;

	/**
	 * Every section, label, text, button and combo on the page is created through this one factory
	 * instance.
	 */
	protected FormWidgetFactory _factory = FormWidgetFactory.getInstance();

	/**
	 * Outer scroller whose content is the title composite that createPartControl builds.
	 */
	private ScrolledComposite _scroll;

	// payments fields
	protected Text _paymentsHostname;
	/**
	 * Text fields on this page pass values to and from the model as plain strings; ports, paths
	 * and limits are not parsed or checked here.
	 */
	protected Text _paymentsProfilePath;
	protected Button _paymentsUseNonSSLPMClient;
	protected Text _paymentsWebServerPort;
	protected Button _paymentsUseSocksServer;
	/**
	 * The SOCKS labels are kept as fields, unlike most labels, so they can be enabled and disabled
	 * together with their text fields whenever the SOCKS checkbox changes.
	 */
	protected Label _paymentsSocksHostnameLabel;
	protected Text _paymentsSocksHostname;
	protected Label _paymentsSocksPortLabel;
	protected Text _paymentsSocksPort;

	// member subsystem fields
	protected CCombo _memberSubsystemAuthenticationMode;
	/**
	 * Holds every LDAP row and is visible only while the authentication mode combo reads exactly
	 * LDAP.
	 */
	protected Composite _memberSubsystemLdapComposite;
	protected Button _memberSubsystemSingleSignOn;
	protected Text _memberSubsystemLdapHost;
	protected Text _memberSubsystemLdapPort;
	protected Text _memberSubsystemLdapAdminDN;
	/**
	 * Shows '*' in place of each character, but getText still passes the full password to the
	 * model.
	 */
	protected Text _memberSubsystemLdapAdminPW;
	protected CCombo _memberSubsystemLdapAuthenticationMode;
	protected Text _memberSubsystemLdapTimeOut;

	// sametime fields
	protected Button _sametimeEnabled;
	/**
	 * Parent of every sametime option below the enable checkbox, so a single setVisible call shows
	 * or hides them all.
	 */
	protected Composite _sametimeOptionsComposite;
	/**
	 * All sametime widgets stay null when getCollaborationDisplay() was false at creation time,
	 * which is why updateSametime checks _sametimeEnabled before it touches any of them.
	 */
	protected Text _sametimeHostName;
	protected Text _sametimeRegistrationURL;
	protected Text _sametimeAppletCodeBaseURL;
	protected CCombo _sametimeMonitorType;
	protected CCombo _sametimeInitiationType;
	protected Text _sametimeSessionLimit;
	protected Button _sametimeLdapEnabled;
	
	// quickPlace fields
	protected Text _quickPlaceHostName;
	/**
	 * The quickPlace widgets stay null unless both the collaboration display flag and
	 * isQuickPlaceAvailable() were true when the section was built; updateQuickPlace checks
	 * _quickPlaceHostName for that case.
	 */
	protected Text _quickPlaceHttpPort;
	protected Text _quickPlaceHttpsPort;
	protected Button _quickPlaceUseSSL;
	protected Text _quickPlaceCollabAdminLogin;
	protected Text _quickPlaceCollabAdminPasswd;
	protected Text _quickPlaceAdminLogin;
	protected Text _quickPlaceAdminPasswd;
	protected CCombo _quickPlaceLocale;
	protected Text _quickPlaceServletURLPath;
	
	// transports fields
	protected Button[] _transportsOutboundEnabledValues;
	/**
	 * The transport arrays are parallel: index i in every array of one group belongs to the i-th
	 * connector element with that tag, in document order. Their lengths are fixed when
	 * createTransportsArea runs.
	 */
	protected Text[] _transportsOutboundNumberOfRetries;
	protected Text[] _transportsOutboundJndiNames;
	protected Button _mqEnabled;
	/**
	 * Holds all inbound serial and parallel connector controls; its visibility follows the
	 * _mqEnabled checkbox.
	 */
	protected Composite _transportsInboundComposite;
	protected Button[] _transportsInboundSerialEnabledValues;
	protected Text[] _transportsInboundSerialReconnectTimes;
	protected Text[] _transportsInboundSerialJndiNames;
	protected Button[] _transportsInboundParallelEnabledValues;
	protected Text[] _transportsInboundParallelThreads;
	protected Text[] _transportsInboundParallelReconnectTimes;
	protected Text[] _transportsInboundParallelJndiNames;
	
/**
 * Registers one listener on the model that refreshes the section named by the event's property
 * name. The listener sets _updating before refreshing, so the modify listeners that setText
 * triggers return without issuing commands. An event that arrives while _updating is already set
 * is dropped, and so is a property name other than the six handled. _serverConfiguration must be
 * assigned before this runs.
 */
protected void addChangeListener() {
	// Prevents a second registration; dispose removes only the one stored listener, so a second
	// listener would never be detached.
	if(_listener != null) return;
	_listener = new PropertyChangeListener() {
		public void propertyChange( PropertyChangeEvent event) {
			// Example: typing in the payments hostname field sets _updating and runs the command.
			// If the model fires a payments event during that command, the event stops here, so
			// the text being typed is not rewritten in the middle of the edit.
			if( _updating ) return;
			_updating = true;
			if( "payments".equals( event.getPropertyName() )){
				updatePayments();
			}
			else if( "memberSubsystem".equals( event.getPropertyName() )){
				updateMemberSubsystem();
			}
			else if( "sametime".equals( event.getPropertyName() )){
				updateSametime();
			}
			else if( "quickPlace".equals( event.getPropertyName() )){
				updateQuickPlace();
			}
			else if( "MQ".equals( event.getPropertyName() )){
				updateMQ();
			}
			else if( "transports".equals( event.getPropertyName() )){
				updateTransports();
			}
			// The flag is cleared here as well as inside each update method, so it ends false
			// whichever branch ran, including when no branch ran.
			_updating = false;
		}
	};
	_serverConfiguration.addPropertyChangeListener( _listener );
}
/**
 * Detaches the listener and releases the part. Widgets are not disposed here.
 */
public void dispose() {
	// If we've already attached listeners remove them.. 
	if(_serverConfiguration != null){
		// Removal needs the same listener object that was added, which is why the reference is
		// kept in _listener.
		_serverConfiguration.removePropertyChangeListener( _listener );
	}	
	super.dispose();
}
/**
 * Empty, so no particular widget receives focus when the page is activated.
 */
public void setFocus() {
}
/**
 * Stores the site and input, then, for server editor inputs only, binds the model, registers the
 * change listener and fetches the command manager. In the usual Eclipse part lifecycle init runs
 * before createPartControl, so during the initialize call here each update method finds its guard
 * widget null and returns; the first real fill comes from createPartControl. Inputs of any other
 * type leave the model and the command manager null.
 */
public void init( IEditorSite site, IEditorInput input ) throws PartInitException {
	setSite( site );
	setInput( input );
	if( input instanceof IServerEditorPartInput ){
		IServerEditorPartInput sepi = (IServerEditorPartInput) input;
		// The cast requires the configuration to be a SourisServerConfiguration; any other type
		// throws ClassCastException here.
		_serverConfiguration = (SourisServerConfiguration) sepi.getServerConfiguration();

		addChangeListener();

		_commandManager = sepi.getServerCommandManager();
		initialize();
	}
}
/**
 * Creates a section whose initial open state is isOpen and returns the inner body composite, not
 * the section, so callers add widgets straight into the body. The body uses a two-column grid with
 * a label on the left and a control on the right. Callers therefore add widgets as label/control
 * pairs and give horizontalSpan 2 to rows that must cover the full width, such as checkboxes and
 * spacers.
 */
protected Composite createComposite( Composite parentPage, String title, String descriptionText, boolean isOpen ) {
	Composite section = _factory.createSectionComposite( parentPage, title, descriptionText, isOpen );

	Composite composite = _factory.createComposite( section );
	GridLayout layout = new GridLayout();
	// Two columns mean each label must be followed by exactly one control; one missing or extra
	// widget moves every later row into the wrong column.
	layout.numColumns = 2;
	layout.marginHeight = 5;
	layout.marginWidth = 10;
	layout.verticalSpacing = 5;
	layout.horizontalSpacing = 15;
	composite.setLayout( layout );		
		
	// Fills the section's width so that the FILL_HORIZONTAL text fields in the right column
	// stretch with the editor.
	GridData data = new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL );
	composite.setLayoutData( data );
		
	return composite;
}
/**
 * Builds the payments section: hostname, profile path, a non-SSL client checkbox, web server port,
 * and a SOCKS checkbox that enables the SOCKS hostname and port rows. Each text listener sends the
 * field's whole current text as a command on every change. For example, typing 443 into the port
 * field issues three commands, carrying 4, 44 and 443 in turn. The section starts closed because
 * isOpen is false.
 */
protected void createPaymentsArea( Composite parentPage) {
	Composite paymentsComposite = createComposite(parentPage, SourisPlugin.getResource("%paymentsTitle"), SourisPlugin.getResource("%paymentsDescription"), false);
	_factory.paintBordersFor( paymentsComposite );
	_factory.createLabel( paymentsComposite, SourisPlugin.getResource("%paymentsHostname") );		
	_paymentsHostname = _factory.createText( paymentsComposite, "" );
	GridData data = new GridData( GridData.FILL_HORIZONTAL );
	_paymentsHostname.setLayoutData( data );
	_paymentsHostname.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				// Skips the command while an update method is filling this field from the model;
				// without this check, setText would turn a model refresh into a new command.
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetPaymentsHostnameCommand( _serverConfiguration, _paymentsHostname.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	_factory.createLabel( paymentsComposite, SourisPlugin.getResource("%paymentsProfilePath") );		
	_paymentsProfilePath = _factory.createText( paymentsComposite, "" );
	data = new GridData( GridData.FILL_HORIZONTAL );
	_paymentsProfilePath.setLayoutData( data );
	_paymentsProfilePath.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetPaymentsProfilePathCommand( _serverConfiguration, _paymentsProfilePath.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	// A blank label spanning both columns acts as a vertical gap before the checkbox row.
	Label spacer = _factory.createLabel( paymentsComposite, "" );		
	data = new GridData( GridData.FILL_HORIZONTAL );
	data.horizontalSpan = 2;
	spacer.setLayoutData( data );
	// The checkbox carries its own text and has no separate label, so it spans both columns to
	// keep the grid's pairs aligned.
	_paymentsUseNonSSLPMClient = _factory.createButton( paymentsComposite, SourisPlugin.getResource("%paymentsUseNonSSLPMClient"), SWT.CHECK );
	data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
	data.horizontalSpan = 2;
	_paymentsUseNonSSLPMClient.setLayoutData( data );
	_paymentsUseNonSSLPMClient.addSelectionListener(
		new SelectionAdapter () {
            public void widgetSelected( SelectionEvent e ) {
				if( _updating ) return;
            	_updating = true;
				ICommand command = new SetPaymentsUseNonSSLPMClientCommand( _serverConfiguration, _paymentsUseNonSSLPMClient.getSelection() );
				_commandManager.executeCommand( command );
				_updating = false;
            }
        });
	_factory.createLabel( paymentsComposite, SourisPlugin.getResource("%paymentsWebServerPort") );		
	_paymentsWebServerPort = _factory.createText( paymentsComposite, "" );
	data = new GridData( GridData.FILL_HORIZONTAL );
	_paymentsWebServerPort.setLayoutData( data );
	_paymentsWebServerPort.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetPaymentsWebServerPortCommand( _serverConfiguration, _paymentsWebServerPort.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	// A second spanning blank label separates the port row from the SOCKS block.
	spacer = _factory.createLabel( paymentsComposite, "" );		
	data = new GridData( GridData.FILL_HORIZONTAL );
	data.horizontalSpan = 2;
	spacer.setLayoutData( data );
	_paymentsUseSocksServer = _factory.createButton( paymentsComposite, SourisPlugin.getResource("%paymentsUseSocksServer"), SWT.CHECK );
	data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
	data.horizontalSpan = 2;
	_paymentsUseSocksServer.setLayoutData( data );
	_paymentsUseSocksServer.addSelectionListener(
		new SelectionAdapter () {
            public void widgetSelected( SelectionEvent e ) {
				if( _updating ) return;
            	_updating = true;
				ICommand command = new SetPaymentsUseSocksServerCommand( _serverConfiguration, _paymentsUseSocksServer.getSelection() );
				_commandManager.executeCommand( command );
				// The SOCKS rows are enabled only after the command has run, and only from the
				// checkbox state. updatePayments applies the same rule, so both places must be
				// changed together.
				_paymentsSocksHostnameLabel.setEnabled( _paymentsUseSocksServer.getSelection() );
				_paymentsSocksHostname.setEnabled( _paymentsUseSocksServer.getSelection() );
				_paymentsSocksPortLabel.setEnabled( _paymentsUseSocksServer.getSelection() );
				_paymentsSocksPort.setEnabled( _paymentsUseSocksServer.getSelection() );
				_updating = false;
            }
        });
	// These fields are assigned after the SOCKS listener is attached, but that listener reads them
	// only when it fires, and by then they exist.
	_paymentsSocksHostnameLabel = _factory.createLabel( paymentsComposite, SourisPlugin.getResource("%paymentsSocksHostname") );		
	_paymentsSocksHostname = _factory.createText( paymentsComposite, "" );
	data = new GridData( GridData.FILL_HORIZONTAL );
	_paymentsSocksHostname.setLayoutData( data );
	_paymentsSocksHostname.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetPaymentsSocksHostnameCommand( _serverConfiguration, _paymentsSocksHostname.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	_paymentsSocksPortLabel = _factory.createLabel( paymentsComposite, SourisPlugin.getResource("%paymentsSocksPort") );		
	_paymentsSocksPort = _factory.createText( paymentsComposite, "" );
	data = new GridData( GridData.FILL_HORIZONTAL );
	_paymentsSocksPort.setLayoutData( data );
	_paymentsSocksPort.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetPaymentsSocksPortCommand( _serverConfiguration, _paymentsSocksPort.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
}
/**
 * Builds the memberSubsystem section: an authentication mode combo, followed by an inner composite
 * of LDAP settings that is shown only while the combo text is exactly LDAP. The inner composite
 * spans both columns of the section and has its own two-column grid, so its label/control pairs
 * line up independently of the mode row. It holds the single sign-on checkbox, host, port, admin
 * DN, masked admin password, LDAP authentication mode combo and timeout.
 */
protected void createMemberSubsystemArea( Composite parentPage) {
	Composite memberSubsystemComposite = createComposite(parentPage, SourisPlugin.getResource("%memberSubsystemTitle"), SourisPlugin.getResource("%memberSubsystemDescription"), false);
	_factory.paintBordersFor( memberSubsystemComposite );
	_factory.createLabel( memberSubsystemComposite, SourisPlugin.getResource("%memberSubsystemAuthenticationMode") );		
	_memberSubsystemAuthenticationMode = _factory.createCCombo( memberSubsystemComposite );
	// The items are the model class's display values, and the listener sends the combo's displayed
	// text rather than a selection index.
	_memberSubsystemAuthenticationMode.setItems( SourisServerConfiguration.getMemberSubsystemAuthenticationModeDisplayValues());
	GridData data = new GridData( GridData.FILL_HORIZONTAL );
	_memberSubsystemAuthenticationMode.setLayoutData( data );
	_memberSubsystemAuthenticationMode.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetMemberSubsystemAuthenticationModeCommand( _serverConfiguration, _memberSubsystemAuthenticationMode.getText() );
				_commandManager.executeCommand( command );
				// Visibility follows the combo text through a case-sensitive comparison. A mode
				// shown as LDAP reveals the LDAP rows, while any other text, including ldap in
				// lower case, hides them.
				_memberSubsystemLdapComposite.setVisible( "LDAP".equals( _memberSubsystemAuthenticationMode.getText()));
				_updating = false;
			}
		});		
	// The composite is created after the mode listener is attached; the listener reads it only
	// when it fires.
	_memberSubsystemLdapComposite = _factory.createComposite( memberSubsystemComposite );
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	layout.marginHeight = 5;
	layout.marginWidth = 10;
	layout.verticalSpacing = 5;
	layout.horizontalSpacing = 15;
	_memberSubsystemLdapComposite.setLayout( layout );		
		
	data = new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL );
	// Spanning both columns makes the whole LDAP block one full-width row of the section's grid.
	data.horizontalSpan = 2;
	_memberSubsystemLdapComposite.setLayoutData( data );
	_factory.paintBordersFor( _memberSubsystemLdapComposite );
	_memberSubsystemSingleSignOn = _factory.createButton( _memberSubsystemLdapComposite, SourisPlugin.getResource("%memberSubsystemSingleSignOn"), SWT.CHECK );
	data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
	data.horizontalSpan = 2;
	_memberSubsystemSingleSignOn.setLayoutData( data );
	_memberSubsystemSingleSignOn.addSelectionListener(
		new SelectionAdapter () {
            public void widgetSelected( SelectionEvent e ) {
				if( _updating ) return;
            	_updating = true;
				ICommand command = new SetMemberSubsystemSingleSignOnCommand( _serverConfiguration, _memberSubsystemSingleSignOn.getSelection() );
				_commandManager.executeCommand( command );
				_updating = false;
            }
        });
	_factory.createLabel( _memberSubsystemLdapComposite, SourisPlugin.getResource("%memberSubsystemLdapHost") );		
	_memberSubsystemLdapHost = _factory.createText( _memberSubsystemLdapComposite, "" );
	data = new GridData( GridData.FILL_HORIZONTAL );
	_memberSubsystemLdapHost.setLayoutData( data );
	_memberSubsystemLdapHost.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetMemberSubsystemLdapHostCommand( _serverConfiguration, _memberSubsystemLdapHost.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	_factory.createLabel( _memberSubsystemLdapComposite, SourisPlugin.getResource("%memberSubsystemLdapPort") );		
	_memberSubsystemLdapPort = _factory.createText( _memberSubsystemLdapComposite, "" );
	data = new GridData( GridData.FILL_HORIZONTAL );
	_memberSubsystemLdapPort.setLayoutData( data );
	_memberSubsystemLdapPort.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetMemberSubsystemLdapPortCommand( _serverConfiguration, _memberSubsystemLdapPort.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	_factory.createLabel( _memberSubsystemLdapComposite, SourisPlugin.getResource("%memberSubsystemLdapAdminDN") );		
	_memberSubsystemLdapAdminDN = _factory.createText( _memberSubsystemLdapComposite, "" );
	data = new GridData( GridData.FILL_HORIZONTAL );
	_memberSubsystemLdapAdminDN.setLayoutData( data );
	_memberSubsystemLdapAdminDN.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetMemberSubsystemLdapAdminDNCommand( _serverConfiguration, _memberSubsystemLdapAdminDN.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	_factory.createLabel( _memberSubsystemLdapComposite, SourisPlugin.getResource("%memberSubsystemLdapAdminPW") );		
	_memberSubsystemLdapAdminPW = _factory.createText( _memberSubsystemLdapComposite, "" );
	// Masks the admin password as it is typed; updateMemberSubsystem fills this field with the
	// stored value, which is also shown masked.
	_memberSubsystemLdapAdminPW.setEchoChar('*');
	data = new GridData( GridData.FILL_HORIZONTAL );
	_memberSubsystemLdapAdminPW.setLayoutData( data );
	_memberSubsystemLdapAdminPW.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetMemberSubsystemLdapAdminPWCommand( _serverConfiguration, _memberSubsystemLdapAdminPW.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	_factory.createLabel( _memberSubsystemLdapComposite, SourisPlugin.getResource("%memberSubsystemLdapAuthenticationMode") );		
	_memberSubsystemLdapAuthenticationMode = _factory.createCCombo( _memberSubsystemLdapComposite );
	// These items also come from display values, which match the display form that
	// updateMemberSubsystem writes back.
	_memberSubsystemLdapAuthenticationMode.setItems( SourisServerConfiguration.getMemberSubsystemLdapAuthenticationModeDisplayValues());
	data = new GridData( GridData.FILL_HORIZONTAL );
	_memberSubsystemLdapAuthenticationMode.setLayoutData( data );
	_memberSubsystemLdapAuthenticationMode.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetMemberSubsystemLdapAuthenticationModeCommand( _serverConfiguration, _memberSubsystemLdapAuthenticationMode.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
	_factory.createLabel( _memberSubsystemLdapComposite, SourisPlugin.getResource("%memberSubsystemLdapTimeOut") );		
	_memberSubsystemLdapTimeOut = _factory.createText( _memberSubsystemLdapComposite, "" );
	data = new GridData( GridData.FILL_HORIZONTAL );
	_memberSubsystemLdapTimeOut.setLayoutData( data );
	_memberSubsystemLdapTimeOut.addModifyListener(
		new ModifyListener() {
			public void modifyText( ModifyEvent e ) {
				if( _updating ) return;
				_updating = true;
				ICommand command = new SetMemberSubsystemLdapTimeOutCommand( _serverConfiguration, _memberSubsystemLdapTimeOut.getText() );
				_commandManager.executeCommand( command );
				_updating = false;
			}
		});		
}
/**
 * Builds the sametime section only when the model's collaboration display flag is true; otherwise
 * nothing is created and every sametime field stays null. An enable checkbox shows or hides an
 * inner composite holding the host name, registration and codebase URLs, the monitor and
 * initiation type combos, the session limit and an LDAP checkbox. updateSametime repeats the same
 * visibility rule.
 */
protected void createSametimeArea( Composite parentPage ) {			
	// The flag is checked once, when the page is built; a later change of the flag neither adds
	// nor removes this section.
	if(_serverConfiguration.getCollaborationDisplay()){

		Composite sametimeComposite = createComposite(parentPage, SourisPlugin.getResource("%sametimeTitle"), SourisPlugin.getResource("%sametimeDescription"), false);
		_factory.paintBordersFor( sametimeComposite );
		
		_sametimeEnabled = _factory.createButton( sametimeComposite, SourisPlugin.getResource("%sametimeEnable"), SWT.CHECK );
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = 2;
		_sametimeEnabled.setLayoutData( data );
		_sametimeEnabled.addSelectionListener(
			new SelectionAdapter () {
	            public void widgetSelected( SelectionEvent e ) {
					if( _updating ) return;
	            	_updating = true;
					ICommand command = new SetSametimeEnabledCommand( _serverConfiguration, _sametimeEnabled.getSelection() );
					_commandManager.executeCommand( command );
					// The options are hidden from the checkbox state right after the command, so
					// unchecking hides every option row while keeping their values in the widgets.
					_sametimeOptionsComposite.setVisible( _sametimeEnabled.getSelection() );
					_updating = false;
	            }
	        });

		_sametimeOptionsComposite = _factory.createComposite( sametimeComposite );
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		_sametimeOptionsComposite.setLayout( layout );		
			
		data = new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL );
		data.horizontalSpan = 2;
		_sametimeOptionsComposite.setLayoutData( data );
		_factory.paintBordersFor( _sametimeOptionsComposite );
		_factory.createLabel( _sametimeOptionsComposite, SourisPlugin.getResource("%sametimeHostName") );		
		_sametimeHostName = _factory.createText( _sametimeOptionsComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_sametimeHostName.setLayoutData( data );
		_sametimeHostName.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetSametimeHostNameCommand( _serverConfiguration, _sametimeHostName.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( _sametimeOptionsComposite, SourisPlugin.getResource("%sametimeRegistrationURL") );		
		_sametimeRegistrationURL = _factory.createText( _sametimeOptionsComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_sametimeRegistrationURL.setLayoutData( data );
		_sametimeRegistrationURL.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetSametimeRegistrationURLCommand( _serverConfiguration, _sametimeRegistrationURL.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( _sametimeOptionsComposite, SourisPlugin.getResource("%sametimeAppletCodeBaseURL") );		
		_sametimeAppletCodeBaseURL = _factory.createText( _sametimeOptionsComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_sametimeAppletCodeBaseURL.setLayoutData( data );
		_sametimeAppletCodeBaseURL.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetSametimeAppletCodeBaseURLCommand( _serverConfiguration, _sametimeAppletCodeBaseURL.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( _sametimeOptionsComposite, SourisPlugin.getResource("%sametimeMonitorType") );		
		_sametimeMonitorType = _factory.createCCombo( _sametimeOptionsComposite );
		// The combo items are display values; updateSametime writes back the matching display form
		// from getSametimeMonitorTypeDisplayValue.
		_sametimeMonitorType.setItems( SourisServerConfiguration.getSametimeMonitorTypeDisplayValues());
		data = new GridData( GridData.FILL_HORIZONTAL );
		_sametimeMonitorType.setLayoutData( data );
		_sametimeMonitorType.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetSametimeMonitorTypeCommand( _serverConfiguration, _sametimeMonitorType.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( _sametimeOptionsComposite, SourisPlugin.getResource("%sametimeInitiationType") );		
		_sametimeInitiationType = _factory.createCCombo( _sametimeOptionsComposite );
		_sametimeInitiationType.setItems( SourisServerConfiguration.getSametimeInitiationTypeDisplayValues());
		data = new GridData( GridData.FILL_HORIZONTAL );
		_sametimeInitiationType.setLayoutData( data );
		_sametimeInitiationType.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetSametimeInitiationTypeCommand( _serverConfiguration, _sametimeInitiationType.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( _sametimeOptionsComposite, SourisPlugin.getResource("%sametimeSessionLimit") );		
		_sametimeSessionLimit = _factory.createText( _sametimeOptionsComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_sametimeSessionLimit.setLayoutData( data );
		_sametimeSessionLimit.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetSametimeSessionLimitCommand( _serverConfiguration, _sametimeSessionLimit.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		// This checkbox sits inside the options composite, so it is hidden together with the other
		// options when sametime is disabled.
		_sametimeLdapEnabled = _factory.createButton( _sametimeOptionsComposite, SourisPlugin.getResource("%sametimeLdapEnabled"), SWT.CHECK );
		data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = 2;
		_sametimeLdapEnabled.setLayoutData( data );
		_sametimeLdapEnabled.addSelectionListener(
			new SelectionAdapter () {
	            public void widgetSelected( SelectionEvent e ) {
					if( _updating ) return;
	            	_updating = true;
					ICommand command = new SetSametimeLdapEnabledCommand( _serverConfiguration, _sametimeLdapEnabled.getSelection() );
					_commandManager.executeCommand( command );
					_updating = false;
	            }
	        });
	}
}
/**
 * Builds the quickPlace section only when the collaboration display flag is on and
 * isQuickPlaceAvailable() is true; otherwise its fields stay null and updateQuickPlace returns at
 * its null check. The rows are host name, HTTP and HTTPS ports, an SSL checkbox, admin login and
 * password, collaboration admin login and password, a locale combo and the servlet URL path.
 */
protected void createQuickPlaceArea( Composite parentPage) {
	if(_serverConfiguration.getCollaborationDisplay() && _serverConfiguration.isQuickPlaceAvailable()){
		Composite quickPlaceComposite = createComposite(parentPage, SourisPlugin.getResource("%quickPlaceTitle"), SourisPlugin.getResource("%quickPlaceDescription"), false);
		_factory.paintBordersFor( quickPlaceComposite );
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceHostName") );		
		_quickPlaceHostName = _factory.createText( quickPlaceComposite, "" );
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceHostName.setLayoutData( data );
		_quickPlaceHostName.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceHostNameCommand( _serverConfiguration, _quickPlaceHostName.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceHttpPort") );		
		_quickPlaceHttpPort = _factory.createText( quickPlaceComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceHttpPort.setLayoutData( data );
		_quickPlaceHttpPort.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceHttpPortCommand( _serverConfiguration, _quickPlaceHttpPort.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceHttpsPort") );		
		_quickPlaceHttpsPort = _factory.createText( quickPlaceComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceHttpsPort.setLayoutData( data );
		_quickPlaceHttpsPort.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceHttpsPortCommand( _serverConfiguration, _quickPlaceHttpsPort.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_quickPlaceUseSSL = _factory.createButton( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceUseSSL"), SWT.CHECK );
		data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = 2;
		_quickPlaceUseSSL.setLayoutData( data );
		_quickPlaceUseSSL.addSelectionListener(
			new SelectionAdapter () {
	            public void widgetSelected( SelectionEvent e ) {
					if( _updating ) return;
	            	_updating = true;
					ICommand command = new SetQuickPlaceUseSSLCommand( _serverConfiguration, _quickPlaceUseSSL.getSelection() );
					_commandManager.executeCommand( command );
					_updating = false;
	            }
	        });
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceAdminLogin") );		
		_quickPlaceAdminLogin = _factory.createText( quickPlaceComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceAdminLogin.setLayoutData( data );
		_quickPlaceAdminLogin.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceAdminLoginCommand( _serverConfiguration, _quickPlaceAdminLogin.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceAdminPasswd") );		
		_quickPlaceAdminPasswd = _factory.createText( quickPlaceComposite, "" );
		// Both password fields in this section mask their input with '*', as the LDAP admin
		// password does.
		_quickPlaceAdminPasswd.setEchoChar('*');
		data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceAdminPasswd.setLayoutData( data );
		_quickPlaceAdminPasswd.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceAdminPasswdCommand( _serverConfiguration, _quickPlaceAdminPasswd.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceCollabAdminLogin") );		
		_quickPlaceCollabAdminLogin = _factory.createText( quickPlaceComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceCollabAdminLogin.setLayoutData( data );
		_quickPlaceCollabAdminLogin.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceCollabAdminLoginCommand( _serverConfiguration, _quickPlaceCollabAdminLogin.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceCollabAdminPasswd") );		
		_quickPlaceCollabAdminPasswd = _factory.createText( quickPlaceComposite, "" );
		_quickPlaceCollabAdminPasswd.setEchoChar('*');
		data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceCollabAdminPasswd.setLayoutData( data );
		_quickPlaceCollabAdminPasswd.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceCollabAdminPasswdCommand( _serverConfiguration, _quickPlaceCollabAdminPasswd.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceLocale") );		
		_quickPlaceLocale = _factory.createCCombo( quickPlaceComposite );
		// The locale items come straight from getQuickPlaceLocales, and updateQuickPlace writes
		// getQuickPlaceLocale as the model returns it, with no display mapping, unlike the other
		// combos.
		_quickPlaceLocale.setItems( SourisServerConfiguration.getQuickPlaceLocales());
		data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceLocale.setLayoutData( data );
		_quickPlaceLocale.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceLocaleCommand( _serverConfiguration, _quickPlaceLocale.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		_factory.createLabel( quickPlaceComposite, SourisPlugin.getResource("%quickPlaceServletURLPath") );		
		_quickPlaceServletURLPath = _factory.createText( quickPlaceComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_quickPlaceServletURLPath.setLayoutData( data );
		_quickPlaceServletURLPath.addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetQuickPlaceServletURLPathCommand( _serverConfiguration, _quickPlaceServletURLPath.getText() );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});
	}			
}
/**
 * Builds the transports section from the model's transports DOM element rather than from fixed
 * fields. It makes one block per OutboundConnector, then an MQ checkbox, then one block per
 * InboundSerialConnector and per InboundParallelConnector inside a composite that the checkbox
 * shows or hides. Each block has a heading from the connector's name attribute, an enabled
 * checkbox, indented label/text rows and a spanning blank label as a gap. The arrays are sized
 * from the element counts at this moment: with two OutboundConnector elements, index 0 holds the
 * first in document order and index 1 the second.
 */
protected void createTransportsArea( Composite parentPage ) {
	Composite transportsComposite = createComposite(parentPage, SourisPlugin.getResource("%transportsTitle"), SourisPlugin.getResource("%transportsDescription"), false);
	_factory.paintBordersFor( transportsComposite );

	// The model is read once here to size the arrays; updateTransports later reads it again by the
	// same tag names and relies on the same order.
	Element transportsElement = _serverConfiguration.getTransports();

	Label label;
	GridData data;

	label = _factory.createHeadingLabel( transportsComposite, SourisPlugin.getResource("%transportsOutbound") );		
	data = new GridData( GridData.FILL_HORIZONTAL );
	data.horizontalSpan = 2;
	label.setLayoutData( data );
	
	// getElementsByTagName matches descendants at any depth in document order, so connectors
	// nested further down are counted too.
	NodeList elements = transportsElement.getElementsByTagName( "OutboundConnector" );
	_transportsOutboundEnabledValues = new Button[elements.getLength()];
	_transportsOutboundNumberOfRetries = new Text[elements.getLength()];
	_transportsOutboundJndiNames = new Text[elements.getLength()];
	for( int i=0; i < elements.getLength(); i++ ){
		Element element = (Element) elements.item(i);
		label = _factory.createHeadingLabel( transportsComposite, element.getAttribute("name") );		
		data = new GridData();
		data.horizontalSpan = 2;
		// Indents of 10 for the heading and 20 for the rows below it show which fields belong to
		// which connector.
		data.horizontalIndent = 10;
		label.setLayoutData( data );
		_transportsOutboundEnabledValues[i] = _factory.createButton( transportsComposite, SourisPlugin.getResource("%transportsEnabled"), SWT.CHECK );
		data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
		data.horizontalSpan = 2;
		data.horizontalIndent = 20;
		_transportsOutboundEnabledValues[i].setLayoutData( data );
		_transportsOutboundEnabledValues[i].addSelectionListener(
			new SelectionAdapter () {
	            public void widgetSelected( SelectionEvent e ) {
					if( _updating ) return;
	            	_updating = true;
					// The command receives the whole array of outbound checkboxes, not only the
					// one clicked, so it has every connector's state available in a single call.
					ICommand command = new SetTransportsOutboundEnabledValuesCommand( _serverConfiguration, _transportsOutboundEnabledValues );
					_commandManager.executeCommand( command );
					_updating = false;
	            }
	        });
		label = _factory.createLabel( transportsComposite, SourisPlugin.getResource("%transportsNumberOfRetries") );		
		data = new GridData();
		data.horizontalIndent = 20;
		label.setLayoutData( data );
		_transportsOutboundNumberOfRetries[i] = _factory.createText( transportsComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_transportsOutboundNumberOfRetries[i].setLayoutData( data );
		_transportsOutboundNumberOfRetries[i].addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					// As with the checkboxes, any keystroke in any retries field passes all
					// retries fields to the command together.
					ICommand command = new SetTransportsOutboundNumberOfRetriesCommand( _serverConfiguration, _transportsOutboundNumberOfRetries );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		label = _factory.createLabel( transportsComposite, SourisPlugin.getResource("%transportsJNDIName") );		
		data = new GridData();
		data.horizontalIndent = 20;
		label.setLayoutData( data );
		_transportsOutboundJndiNames[i] = _factory.createText( transportsComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_transportsOutboundJndiNames[i].setLayoutData( data );
		_transportsOutboundJndiNames[i].addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetTransportsOutboundJndiNamesCommand( _serverConfiguration, _transportsOutboundJndiNames );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		// A blank label spanning both columns separates one connector block from the next.
		label = _factory.createLabel( transportsComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = 2;
		label.setLayoutData( data );
	}

	label = _factory.createHeadingLabel( transportsComposite, SourisPlugin.getResource("%transportsInbound") );		
	data = new GridData( GridData.FILL_HORIZONTAL );
	data.horizontalSpan = 2;
	label.setLayoutData( data );
	// The MQ checkbox lives in the outer composite, outside the inbound composite it controls, so
	// it stays visible while the inbound block is hidden.
	_mqEnabled = _factory.createButton( transportsComposite, SourisPlugin.getResource("%mqEnable"), SWT.CHECK );
	data = new GridData( GridData.FILL_HORIZONTAL );
	data.horizontalSpan = 2;
	_mqEnabled.setLayoutData( data );
	_mqEnabled.addSelectionListener(
		new SelectionAdapter () {
            public void widgetSelected( SelectionEvent e ) {
				if( _updating ) return;
            	_updating = true;
				ICommand command = new SetMQEnabledCommand( _serverConfiguration, _mqEnabled.getSelection());
				_commandManager.executeCommand( command );
				// The inbound composite is hidden from the checkbox state after the command has
				// run; updateMQ applies the same rule when the model changes.
				_transportsInboundComposite.setVisible( _mqEnabled.getSelection() );
				_updating = false;
            }
        });

	_transportsInboundComposite = _factory.createComposite( transportsComposite );
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	layout.marginHeight = 5;
	layout.marginWidth = 10;
	layout.verticalSpacing = 5;
	layout.horizontalSpacing = 15;
	_transportsInboundComposite.setLayout( layout );		
		
	data = new GridData( GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL );
	data.horizontalSpan = 2;
	_transportsInboundComposite.setLayoutData( data );
	_factory.paintBordersFor( _transportsInboundComposite );

	// The elements variable is reused for each connector kind; every loop refers to its own
	// arrays.
	elements = transportsElement.getElementsByTagName( "InboundSerialConnector" );
	_transportsInboundSerialEnabledValues = new Button[elements.getLength()];
	_transportsInboundSerialReconnectTimes = new Text[elements.getLength()];
	_transportsInboundSerialJndiNames = new Text[elements.getLength()];
	for( int i=0; i < elements.getLength(); i++ ){
		Element element = (Element) elements.item(i);
		label = _factory.createHeadingLabel( _transportsInboundComposite, element.getAttribute("name") );		
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalIndent = 10;
		label.setLayoutData( data );
		_transportsInboundSerialEnabledValues[i] = _factory.createButton( _transportsInboundComposite, SourisPlugin.getResource("%transportsEnabled"), SWT.CHECK );
		data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
		data.horizontalSpan = 2;
		data.horizontalIndent = 20;
		_transportsInboundSerialEnabledValues[i].setLayoutData( data );
		_transportsInboundSerialEnabledValues[i].addSelectionListener(
			new SelectionAdapter () {
	            public void widgetSelected( SelectionEvent e ) {
					if( _updating ) return;
	            	_updating = true;
					ICommand command = new SetTransportsInboundSerialEnabledValuesCommand( _serverConfiguration, _transportsInboundSerialEnabledValues );
					_commandManager.executeCommand( command );
					_updating = false;
	            }
	        });
		label = _factory.createLabel( _transportsInboundComposite, SourisPlugin.getResource("%transportsTimeToReconnect") );		
		data = new GridData();
		data.horizontalIndent = 20;
		label.setLayoutData( data );
		_transportsInboundSerialReconnectTimes[i] = _factory.createText( _transportsInboundComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_transportsInboundSerialReconnectTimes[i].setLayoutData( data );
		
		_transportsInboundSerialReconnectTimes[i].addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					// The command receives the full array of serial reconnect-time fields, indexed
					// like the InboundSerialConnector elements.
					ICommand command = new SetTransportsInboundSerialReconnectTimesCommand( _serverConfiguration, _transportsInboundSerialReconnectTimes );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		label = _factory.createLabel( _transportsInboundComposite, SourisPlugin.getResource("%transportsJNDIName") );		
		data = new GridData();
		data.horizontalIndent = 20;
		label.setLayoutData( data );
		_transportsInboundSerialJndiNames[i] = _factory.createText( _transportsInboundComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_transportsInboundSerialJndiNames[i].setLayoutData( data );
		_transportsInboundSerialJndiNames[i].addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetTransportsInboundSerialJndiNamesCommand( _serverConfiguration, _transportsInboundSerialJndiNames );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		label = _factory.createLabel( _transportsInboundComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = 2;
		label.setLayoutData( data );
	}

	// Parallel connectors have one more row than serial ones, the threads field, and so one more
	// array.
	elements = transportsElement.getElementsByTagName( "InboundParallelConnector" );
	_transportsInboundParallelEnabledValues = new Button[elements.getLength()];
	_transportsInboundParallelThreads = new Text[elements.getLength()];
	_transportsInboundParallelReconnectTimes = new Text[elements.getLength()];
	_transportsInboundParallelJndiNames = new Text[elements.getLength()];
	for( int i=0; i < elements.getLength(); i++ ){
		Element element = (Element) elements.item(i);
		label = _factory.createHeadingLabel( _transportsInboundComposite, element.getAttribute("name") );		
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalIndent = 10;
		label.setLayoutData( data );
		_transportsInboundParallelEnabledValues[i] = _factory.createButton( _transportsInboundComposite, SourisPlugin.getResource("%transportsEnabled"), SWT.CHECK );
		data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
		data.horizontalSpan = 2;
		data.horizontalIndent = 20;
		_transportsInboundParallelEnabledValues[i].setLayoutData( data );
		_transportsInboundParallelEnabledValues[i].addSelectionListener(
			new SelectionAdapter () {
	            public void widgetSelected( SelectionEvent e ) {
					if( _updating ) return;
	            	_updating = true;
					ICommand command = new SetTransportsInboundParallelEnabledValuesCommand( _serverConfiguration, _transportsInboundParallelEnabledValues );
					_commandManager.executeCommand( command );
					_updating = false;
	            }
	        });
		label = _factory.createLabel( _transportsInboundComposite, SourisPlugin.getResource("%transportsThreads") );		
		data = new GridData();
		data.horizontalIndent = 20;
		label.setLayoutData( data );
		_transportsInboundParallelThreads[i] = _factory.createText( _transportsInboundComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_transportsInboundParallelThreads[i].setLayoutData( data );
		_transportsInboundParallelThreads[i].addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					// The command receives all thread-count fields, indexed like the
					// InboundParallelConnector elements.
					ICommand command = new SetTransportsInboundParallelThreadsCommand( _serverConfiguration, _transportsInboundParallelThreads );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		label = _factory.createLabel( _transportsInboundComposite, SourisPlugin.getResource("%transportsTimeToReconnect") );		
		data = new GridData();
		data.horizontalIndent = 20;
		label.setLayoutData( data );
		_transportsInboundParallelReconnectTimes[i] = _factory.createText( _transportsInboundComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_transportsInboundParallelReconnectTimes[i].setLayoutData( data );
		_transportsInboundParallelReconnectTimes[i].addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetTransportsInboundParallelReconnectTimesCommand( _serverConfiguration, _transportsInboundParallelReconnectTimes );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		label = _factory.createLabel( _transportsInboundComposite, SourisPlugin.getResource("%transportsJNDIName") );		
		data = new GridData();
		data.horizontalIndent = 20;
		label.setLayoutData( data );
		_transportsInboundParallelJndiNames[i] = _factory.createText( _transportsInboundComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		_transportsInboundParallelJndiNames[i].setLayoutData( data );
		_transportsInboundParallelJndiNames[i].addModifyListener(
			new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					if( _updating ) return;
					_updating = true;
					ICommand command = new SetTransportsInboundParallelJndiNamesCommand( _serverConfiguration, _transportsInboundParallelJndiNames );
					_commandManager.executeCommand( command );
					_updating = false;
				}
			});		
		label = _factory.createLabel( _transportsInboundComposite, "" );
		data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = 2;
		label.setLayoutData( data );
	}
}
/**
 * Builds the page inside a scroller: the title composite, then the five sections in a fixed
 * top-to-bottom order, then initialize to copy model values into the new widgets with _updating
 * set so that no commands fire. The scroller's minimum size is the page's preferred size, measured
 * after everything is filled, so scrollbars appear once the editor area is smaller than that. The
 * method is final; subclasses can still override the protected create and update methods it calls.
 */
public final void createPartControl( Composite parent ) {
	_scroll = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		
	Composite page = _factory.createTitleComposite( _scroll, SourisPlugin.getResource("%serverConfigurationSettingsTitle") );
		
	createPaymentsArea( page);
	createMemberSubsystemArea( page);
	createSametimeArea( page);
	createQuickPlaceArea( page);
	createTransportsArea( page);

	// Has to follow the create calls, because before them every update method sees null widgets
	// and does nothing.
	initialize();
		
	_scroll.setContent(page);
	// Measured after initialize, so text already placed in the fields counts toward the preferred
	// width.
	Point minSize = page.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	// Expanding in both directions lets the page grow to fill a larger viewport and scroll once
	// the viewport drops below the minimum size.
	_scroll.setExpandHorizontal(true);
	_scroll.setMinWidth(minSize.x);
	_scroll.setExpandVertical(true);
	_scroll.setMinHeight(minSize.y);
	// Scroll steps are 25 pixels per arrow click and 50 per page click, on both bars.
	_scroll.getHorizontalBar().setIncrement(25);
	_scroll.getVerticalBar().setIncrement(25);
	_scroll.getHorizontalBar().setPageIncrement(50);
	_scroll.getVerticalBar().setPageIncrement(50);
}
/**
 * Copies payments values from the model into the widgets, using _paymentsHostname as the sign that
 * the section exists. The two checkboxes use different encodings: the non-SSL client box is
 * checked only for the string 1, and the SOCKS box only for true. So a model value of true for the
 * non-SSL client leaves its box unchecked. The SOCKS rows are then enabled from the checkbox, as
 * in the checkbox listener.
 */
protected void updatePayments(){
	if( _paymentsHostname != null ){
		// Set again here because setText fires the fields' modify listeners, which would otherwise
		// send every refreshed value back as a command.
		_updating = true;
		_paymentsHostname.setText( _serverConfiguration.getPaymentsHostname() );
		_paymentsProfilePath.setText( _serverConfiguration.getPaymentsProfilePath() );
		_paymentsUseNonSSLPMClient.setSelection( "1".equals( _serverConfiguration.getPaymentsUseNonSSLPMClient()) );
		_paymentsWebServerPort.setText( _serverConfiguration.getPaymentsWebServerPort() );
		_paymentsUseSocksServer.setSelection( "true".equals( _serverConfiguration.getPaymentsUseSocksServer()) );
		_paymentsWebServerPort.setText( _serverConfiguration.getPaymentsWebServerPort() );
		_paymentsSocksHostname.setText( _serverConfiguration.getPaymentsSocksHostname() );
		_paymentsSocksPort.setText( _serverConfiguration.getPaymentsSocksPort() );
		// The enabled state is derived from the checkbox just set, not read from the model a
		// second time.
		_paymentsSocksHostnameLabel.setEnabled( _paymentsUseSocksServer.getSelection() );
		_paymentsSocksHostname.setEnabled( _paymentsUseSocksServer.getSelection() );
		_paymentsSocksPortLabel.setEnabled( _paymentsUseSocksServer.getSelection() );
		_paymentsSocksPort.setEnabled( _paymentsUseSocksServer.getSelection() );
		_updating = false;
	}
}
/**
 * Copies memberSubsystem values into the widgets when the section exists. Single sign-on is
 * checked only for the string 1. Visibility of the LDAP block is decided from the combo text after
 * setText, so a mode whose display value is LDAP shows the block and every other mode hides it.
 */
protected void updateMemberSubsystem(){
	if( _memberSubsystemAuthenticationMode != null ){
		_updating = true;
		// Uses the display form of the mode so it matches the combo items and the LDAP comparison
		// below.
		_memberSubsystemAuthenticationMode.setText( _serverConfiguration.getMemberSubsystemAuthenticationModeDisplayValue() );
		_memberSubsystemSingleSignOn.setSelection( "1".equals( _serverConfiguration.getMemberSubsystemSingleSignOn()) );
		_memberSubsystemLdapHost.setText( _serverConfiguration.getMemberSubsystemLdapHost() );
		_memberSubsystemLdapPort.setText( _serverConfiguration.getMemberSubsystemLdapPort() );
		_memberSubsystemLdapAdminDN.setText( _serverConfiguration.getMemberSubsystemLdapAdminDN() );
		_memberSubsystemLdapAdminPW.setText( _serverConfiguration.getMemberSubsystemLdapAdminPW() );
		_memberSubsystemLdapAuthenticationMode.setText( _serverConfiguration.getMemberSubsystemLdapAuthenticationModeDisplayValue() );
		_memberSubsystemLdapTimeOut.setText( _serverConfiguration.getMemberSubsystemLdapTimeOut() );		
		_memberSubsystemLdapComposite.setVisible( "LDAP".equals( _memberSubsystemAuthenticationMode.getText()));		
		_updating = false;
	}
}
/**
 * Copies sametime values into the widgets, and does nothing when the section was never built.
 */
protected void updateSametime(){
	if( _sametimeEnabled != null ){
		_updating = true;

		// Visibility is set from the checkbox immediately after the checkbox is set, so any model
		// value other than the exact string true both unchecks it and hides all options.
		_sametimeEnabled.setSelection( "true".equals( _serverConfiguration.getSametimeEnabled()) );		
		_sametimeOptionsComposite.setVisible( _sametimeEnabled.getSelection() );

		_sametimeHostName.setText( _serverConfiguration.getSametimeHostName() );
		_sametimeRegistrationURL.setText( _serverConfiguration.getSametimeRegistrationURL() );
		_sametimeAppletCodeBaseURL.setText( _serverConfiguration.getSametimeAppletCodeBaseURL() );
		_sametimeMonitorType.setText( _serverConfiguration.getSametimeMonitorTypeDisplayValue() );
		_sametimeInitiationType.setText( _serverConfiguration.getSametimeInitiationTypeDisplayValue() );
		_sametimeSessionLimit.setText( _serverConfiguration.getSametimeSessionLimit() );
		_sametimeLdapEnabled.setSelection( "true".equals( _serverConfiguration.getSametimeLdapEnabled()) );
		_updating = false;
	}
}
/**
 * Copies quickPlace values into the widgets when the section exists; the SSL checkbox is checked
 * only for the exact string true.
 */
protected void updateQuickPlace(){
	if( _quickPlaceHostName != null ){
		_updating = true;

		_quickPlaceHostName.setText( _serverConfiguration.getQuickPlaceHostName() );
		_quickPlaceHttpPort.setText( _serverConfiguration.getQuickPlaceHttpPort() );
		_quickPlaceHttpsPort.setText( _serverConfiguration.getQuickPlaceHttpsPort() );
		_quickPlaceUseSSL.setSelection( "true".equals( _serverConfiguration.getQuickPlaceUseSSL()) );
		_quickPlaceCollabAdminLogin.setText( _serverConfiguration.getQuickPlaceCollabAdminLogin() );
		_quickPlaceCollabAdminPasswd.setText( _serverConfiguration.getQuickPlaceCollabAdminPasswd() );
		_quickPlaceAdminLogin.setText( _serverConfiguration.getQuickPlaceAdminLogin() );
		_quickPlaceAdminPasswd.setText( _serverConfiguration.getQuickPlaceAdminPasswd() );
		// Written as the model returns it, without the display-value mapping that the other combos
		// use.
		_quickPlaceLocale.setText( _serverConfiguration.getQuickPlaceLocale() );
		_quickPlaceServletURLPath.setText( _serverConfiguration.getQuickPlaceServletURLPath() );

		_updating = false;
	}
}
/**
 * Sets the MQ checkbox from the model and shows the inbound composite only when the value is
 * exactly true.
 */
protected void updateMQ(){
	if( _mqEnabled != null ){
		_updating = true;

		_mqEnabled.setSelection( "true".equals( _serverConfiguration.getMQEnabled() ));
		_transportsInboundComposite.setVisible( _mqEnabled.getSelection());

		_updating = false;
	}
}
/**
 * Refills the transport arrays by walking the same three tag names in the same order as
 * createTransportsArea, so index i of each NodeList lands at index i of the matching arrays. An
 * enabled checkbox is set only for the exact attribute value true. Each loop takes its bound from
 * the current element count, which must not exceed the array length fixed at creation: for
 * example, a third OutboundConnector added after a page was built for two would index past the end
 * of the arrays.
 */
protected void updateTransports(){
	// Null only before createTransportsArea has run; an empty connector list still yields a
	// non-null array of length zero.
	if( _transportsOutboundEnabledValues != null ){
		_updating = true;
		
		Element transportsElement = _serverConfiguration.getTransports();

		NodeList elements = transportsElement.getElementsByTagName( "OutboundConnector" );
		for( int i=0; i < elements.getLength(); i++ ){
			Element element = (Element) elements.item(i);
			_transportsOutboundEnabledValues[i].setSelection( "true".equals( element.getAttribute("enabled")));
			// Outbound connectors read the retries attribute, while serial and parallel connectors
			// read TimeToReconnect.
			_transportsOutboundNumberOfRetries[i].setText( element.getAttribute("retries") );
			// Only the first JNDI descendant is read; when there is none, the JNDI field keeps
			// whatever text it held before.
			NodeList childElements = element.getElementsByTagName( "JNDI" );
			if( childElements != null && childElements.getLength() > 0 ){
				Element childElement = (Element) childElements.item(0);
				_transportsOutboundJndiNames[i].setText( childElement.getAttribute("JndiName") );
			}
		}
		
		elements = transportsElement.getElementsByTagName( "InboundSerialConnector" );
		for( int i=0; i < elements.getLength(); i++ ){
			Element element = (Element) elements.item(i);
			_transportsInboundSerialEnabledValues[i].setSelection( "true".equals( element.getAttribute("enabled")));
			_transportsInboundSerialReconnectTimes[i].setText( element.getAttribute("TimeToReconnect") );
			NodeList childElements = element.getElementsByTagName( "JNDI" );
			if( childElements != null && childElements.getLength() > 0 ){
				Element childElement = (Element) childElements.item(0);
				_transportsInboundSerialJndiNames[i].setText( childElement.getAttribute("JndiName") );
			}
		}
		
		elements = transportsElement.getElementsByTagName( "InboundParallelConnector" );
		for( int i=0; i < elements.getLength(); i++ ){
			Element element = (Element) elements.item(i);
			_transportsInboundParallelEnabledValues[i].setSelection( "true".equals( element.getAttribute("enabled")));
			_transportsInboundParallelReconnectTimes[i].setText( element.getAttribute("TimeToReconnect") );
			// Parallel connectors also carry a threads attribute, which is shown in the field
			// between the enabled checkbox and the reconnect time.
			_transportsInboundParallelThreads[i].setText( element.getAttribute("threads") );
			NodeList childElements = element.getElementsByTagName( "JNDI" );
			if( childElements != null && childElements.getLength() > 0 ){
				Element childElement = (Element) childElements.item(0);
				_transportsInboundParallelJndiNames[i].setText( childElement.getAttribute("JndiName") );
			}
		}
		
		_updating = false;
	}
}
/**
 * Refreshes every section from the model in a fixed order. Each update method skips its section
 * when the guard widget is null, so calling this before the widgets exist, as init does, changes
 * nothing. Each update method also clears _updating when it finishes, and the final assignment
 * leaves the flag false.
 */
protected void initialize(){
	_updating = true;
	updatePayments();
	updateMemberSubsystem();
	updateSametime();
	updateQuickPlace();
	updateMQ();
	updateTransports();
	_updating = false;
}
}

/*
 * Holds the editable settings of one server and keeps them in two stores: a memento file in a
 * workspace project, holding the name and the excluded project names, and a shared XML file at a
 * path relative to the working directory, whose element attributes are copied into fields.
 * loadState reads the memento and then reparses the shared file; saveState fills the memento and
 * then writes the fields back into the retained DOM and serializes it over the shared file, and
 * save then writes the memento to the project. Setters store the raw value and fire a group-named
 * event with null old and new values to registered listeners. Password attributes pass through
 * encrypt and decrypt, which call methods resolved reflectively by the static initializer from
 * jars on relative paths. Deployment works by exclusion: every workspace web, EJB or connector
 * module is offered unless its project is listed.
 */
package com.ibm.souris;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.resources.IPublishableResource;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.core.util.ServerConfiguration;
import com.ibm.etools.server.core.util.XMLMemento;
import com.ibm.etools.server.j2ee.IConnectorModule;
import com.ibm.etools.server.j2ee.IEJBModule;
import com.ibm.etools.server.j2ee.IWebModule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Instances are built empty, from a URL, or from a workspace file; both loading constructors go
 * through loadState, so they also read the shared XML file. No list of included modules is kept:
 * project names only join or leave _excludedProjects.
 */
public class SourisServerConfiguration extends ServerConfiguration {
    public static final String COPYRIGHT = "(c) Copyright Acme Software Ltd. 2000,2001,2003"; //$NON-NLS-1$

	/**
	 * Used as the memento key for the configuration name and as an event name constant, though
	 * setName itself fires no event.
	 */
	public static final String PROPERTY_NAME = "name"; //$NON-NLS-1$
	/**
	 * These constants name groups, not single fields: every setter in a group fires the same name
	 * with null old and new values, so a listener must reread all getters of that group.
	 */
	public static final String PROPERTY_PAYMENTS = "payments"; //$NON-NLS-1$
	public static final String PROPERTY_MEMBER_SUBSYSTEM = "memberSubsystem"; //$NON-NLS-1$
	public static final String PROPERTY_SAMETIME = "sametime"; //$NON-NLS-1$
	public static final String PROPERTY_QUICKPLACE = "quickPlace"; //$NON-NLS-1$
	public static final String PROPERTY_MQ = "MQ"; //$NON-NLS-1$
	/**
	 * Also the tag looked up in the shared document by getTransports; refreshTransports fires this
	 * name and does nothing else.
	 */
	public static final String PROPERTY_TRANSPORTS = "transports"; //$NON-NLS-1$

	/**
	 * Memento child under which excluded names are stored, and the event name fired by
	 * setExcludedProjects.
	 */
	public static final String EXCLUDED_PROJECTS_PROPERTY = "excluded-projects";

	/**
	 * Resolved once by the static initializer; if that fails they stay null, and encrypt and
	 * decrypt then catch the resulting exception and return null.
	 */
	protected static Method _encryptMethod;
	protected static Method _decryptMethod;

	static {
		// Every step in this try shares one catch, so a failure at any point skips all later
		// steps: if the class is not found, neither method is resolved and no provider is
		// registered.
		try {
			// The file URLs are relative, so they resolve against the process working directory,
			// the same base as the config path used by loadConfigXML and saveConfigXML.
			URL[] classLoaderURLs = new URL[]{
			new URL("file", null, 0, "../AppServer/classes/wcs.jar"),
			new URL("file", null, 0, "../lib/security/ibmjcefw.jar"),
			new URL("file", null, 0, "../lib/security/ibmjceprovider.jar"),
			new URL("file", null, 0, "../lib/security/ibmpkcs.jar"),
			new URL("file", null, 0, "../AppServer/java/jre/lib/ext/ibmjcefw.jar"),
			new URL("file", null, 0, "../AppServer/java/jre/lib/ext/ibmjceprovider.jar"),
			new URL("file", null, 0, "../AppServer/java/jre/lib/ext/ibmpkcs.jar")};
	
			// The loader's parent is the system class loader, so classes on the JVM's class path
			// take precedence over the same names in these jars.
			URLClassLoader wcsClassLoader = new URLClassLoader(classLoaderURLs);
			
			// Loaded through the new loader, so the jars above need not be on the plugin's own
			// class path.
			Class nc_crypt = wcsClassLoader.loadClass("com.ibm.commerce.util.nc_crypt");
			
			// Both methods are looked up by the signature (String, String); encrypt and decrypt
			// pass null as the second argument.
			Class parameterTypes[] = new Class[2];
			parameterTypes[0] = String.class;
			parameterTypes[1] = String.class;
			_encryptMethod = nc_crypt.getMethod("encrypt", parameterTypes);
			_decryptMethod = nc_crypt.getMethod("decrypt", parameterTypes);
			
			// add com.ibm.crypto.provider.IBMJCE security provider to the security framework
			Class providerClass = wcsClassLoader.loadClass("com.ibm.crypto.provider.IBMJCE");
			// newInstance needs a public no-argument constructor; addProvider appends the provider
			// at the lowest preference in the JVM-wide list, which affects every later lookup in
			// the process.
			Provider p = (Provider) providerClass.newInstance();
			Security.addProvider(p);
		}
		catch (Throwable t) {
			// Errors are only printed, so class initialization still completes and the code arrays
			// below are filled in every case.
			t.printStackTrace();
		}

		// The authentication mode codes depend on which server level is available when the class
		// loads, and stay fixed for the life of the class.
		if (SourisServer.isSourisServer57Available()) {
			_memberSubsystemAuthenticationModes = new String[]{"WMMLOCAL","WMMREMOTE", "DB", "OTHER"};
		}
		else {
			_memberSubsystemAuthenticationModes = new String[]{"LDAP", "DB", "OTHER"};
		}
		// These arrays hold stored codes; each display list and display-value setter maps a code
		// through a resource key made of a fixed prefix plus the code, keeping the array's order.
		_memberSubsystemLdapAuthenticationModes = new String[]{"SIMPLE", "NONE"};
		_memberSubsystemLdapTypes = new String[]{"ACTIVEDIR", "ACTIVEDIR2003", "DOMINO", "IBM_DIRECTORY_SERVER", "NETSCAPE"};
        _sametimeMonitorTypes = new String[]{"W", "A", "B"};
        _sametimeInitiationTypes = new String[]{"S", "B"};
        // Locales have no display mapping; getQuickPlaceLocales returns this array itself, so a
        // caller writing into it changes it for all instances.
        _quickPlaceLocales = new String[]{"en_US", "de_DE", "es_ES", "fr_FR", "it_IT", "ja_JP", "ko_KR", "pt_BR", "zh_CN", "zh_TW"};
	}
	
    /**
     * Kept in the memento only, never in the shared XML file.
     */
    protected String _name;
  
	/**
	 * Names of workspace projects whose modules getDeployables leaves out; the list is handed out
	 * and replaced by reference, not copied.
	 */
	protected ArrayList _excludedProjects = new ArrayList(); // project names

	/**
	 * Created by the first addPropertyChangeListener; while it is null every fire returns at once.
	 */
	protected Vector _propertyListeners;

	/**
	 * DOM of the shared file, kept after loading so saveConfigXML can change only the attributes
	 * it knows and write everything else back as read; it stays null until a parse succeeds.
	 */
	protected Document _configXMLDocument;

	/**
	 * Fields from here on mirror attributes of the shared file: loadConfigXML assigns them
	 * directly, bypassing the setters, and saveConfigXML writes them back; a field stays null if
	 * its element was absent.
	 */
	protected String _paymentsHostname;
	protected String _paymentsProfilePath;
	protected String _paymentsUseNonSSLPMClient;
	protected String _paymentsUseSocksServer;
	protected String _paymentsSocksHostname;
	protected String _paymentsSocksPort;
	protected String _paymentsWebServerPort;
	
	
	/**
	 * Set from the display-value setter to a code from _memberSubsystemAuthenticationModes, but
	 * loadConfigXML stores whatever the file holds, rewritten from LDAP to a WMM code when a WMM
	 * element exists.
	 */
	protected String _memberSubsystemAuthenticationMode;
	/**
	 * Derived rather than set: setMemberSubsystemAuthenticationMode recomputes it and
	 * saveConfigXML writes it.
	 */
	protected String _memberSubsystemProfileDataStorage;
	protected String _memberSubsystemSingleSignOn;
	protected String _memberSubsystemLdapEntry;
	protected String _memberSubsystemLdapHost;
	protected String _memberSubsystemLdapPort;
	protected String _memberSubsystemLdapAdminDN;
	/**
	 * Held as plain text in memory; decrypted on load and encrypted on save.
	 */
	protected String _memberSubsystemLdapAdminPW;
	protected String _memberSubsystemLdapAuthenticationMode;
	protected String _memberSubsystemLdapTimeOut;
	protected String _memberSubsystemLdapType;	
	protected String _memberSubsystemWMMEJB;	
	protected String _memberSubsystemWMMProvider;
	/**
	 * Set by the single sign-on, LDAP type, entry, host, port, admin DN and admin password setters
	 * and cleared after load and save; saving writes all fields whether or not it is set.
	 */
	protected boolean _memberSubsystemDirty;	
	/**
	 * Filled by the static initializer and shared by all instances.
	 */
	protected static String[] _memberSubsystemAuthenticationModes;
	protected static String[] _memberSubsystemLdapAuthenticationModes;
	protected static String[] _memberSubsystemLdapTypes;	
	
	/**
	 * True unless the Collaboration element's display attribute is exactly "false"; stays false
	 * when that element is absent, and has no setter and is never saved.
	 */
	protected boolean _collaborationDisplay;
	protected String _sametimeEnabled;
	protected String _sametimeHostName;
	protected String _sametimeRegistrationURL;
	protected String _sametimeAppletCodeBaseURL;
	protected String _sametimeMonitorType;
	protected String _sametimeInitiationType;
	protected String _sametimeSessionLimit;
	protected String _sametimeLdapEnabled;
	protected static String[] _sametimeMonitorTypes;
	protected static String[] _sametimeInitiationTypes;
	
	/**
	 * Each successful parse sets it to whether the document has a QuickPlace element; when false,
	 * saveConfigXML has no element to write these fields into.
	 */
	protected boolean _quickPlaceAvailable = false;
    protected String _quickPlaceHostName;
    protected String _quickPlaceHttpPort;
    protected String _quickPlaceHttpsPort;
    protected String _quickPlaceUseSSL;
    protected String _quickPlaceCollabAdminLogin;
    protected String _quickPlaceCollabAdminPasswd;
    protected String _quickPlaceLocale;
    protected String _quickPlaceAdminLogin;
    protected String _quickPlaceAdminPasswd;
    protected String _quickPlaceServletURLPath;
    protected static String[] _quickPlaceLocales;

	/**
	 * Copied from the enable attribute of the last matching transport adapter component in the
	 * shared file, and written to every matching component on save.
	 */
	protected String _mqEnabled;
    
	/**
	 * Constructors
	 */
	public SourisServerConfiguration() {
		// Leaves every field at its default; nothing is read until loadState or reload runs.
		super();
	}

	/**
	 * Any read or parse failure of the memento is swallowed, leaving the configuration unfilled
	 * with no error reported.
	 */
	public SourisServerConfiguration(URL url) {
		try {
			IMemento config = XMLMemento.loadMemento(url);
			loadState(config);
		}
		catch (Exception e) { }
	}

	/**
	 * The resource must be an IFile; the cast runs before the try, so a wrong type throws
	 * ClassCastException to the caller while read and parse failures are swallowed.
	 */
	public SourisServerConfiguration(IResource resource) {
		IFile file = (IFile) resource;
		try {
			IMemento config = XMLMemento.loadMemento(file.getContents());
			loadState(config);
		}
		catch (Exception e) { }
	}

	/**
	 * Adding means un-excluding: the project name leaves the exclusion list, and modules of other
	 * types or not backed by a project are ignored. Only the first matching entry is removed, so a
	 * name listed twice stays excluded. No event is fired.
	 */
	public void addDeployable(IDeployable deployable) {
		if (deployable instanceof IEJBModule || deployable instanceof IWebModule || deployable instanceof IConnectorModule)
			if (deployable instanceof IDeployableProject) {
				IProject project = ((IDeployableProject) deployable).getProject();
				for (int i=0;i<_excludedProjects.size();i++) {
					String name = (String) _excludedProjects.get(i);
					if (name.equals(project.getName())) {
						_excludedProjects.remove(i);
						return;
					}
				}
		}
	}
	
	/**
	 * Removing means excluding: the name is appended unless already present, so repeated removal
	 * does not grow the list; no event is fired.
	 */
	public void removeDeployable(IDeployable deployable) {
		if (deployable instanceof IEJBModule || deployable instanceof IWebModule || deployable instanceof IConnectorModule)
			if (deployable instanceof IDeployableProject) {
				IProject project = ((IDeployableProject) deployable).getProject();
				if (!excludedProject(project))
					_excludedProjects.add(project.getName());
		}
	}
	
	/**
	 * Accepts by type alone, without the project-backed test that addDeployable applies.
	 */
	public boolean canAddDeployable(IDeployable deployable) {
		if (!(deployable instanceof IEJBModule) && !(deployable instanceof IWebModule) && !(deployable instanceof IConnectorModule))
			return false;
		return true;
	}
	
	/**
	 * Same type test as canAddDeployable; removal is allowed whether or not the module is already
	 * excluded.
	 */
	public boolean canRemoveDeployable(IDeployable deployable) {
		if (!(deployable instanceof IEJBModule) && !(deployable instanceof IWebModule) && !(deployable instanceof IConnectorModule))
			return false;
		return true;
	}

	/**
	 * Starts from every deployable the workspace reports and keeps only web, EJB and connector
	 * modules whose project is not in the exclusion list.
	 */
	public IDeployable[] getDeployables() {
		List deployableList = ServerUtil.getDeployables(null, true);
		// the index only advances when the current entry is kept
		for (int i=0;i<deployableList.size();) {
			IDeployable deployable = (IDeployable)deployableList.get(i);
			
			// Example: for [web A, jar J, EJB B] with B excluded, A is kept and i becomes 1, J is
			// removed so B slides to index 1, then B is removed, leaving [A].
			if (!(deployable instanceof IWebModule) && !(deployable instanceof IEJBModule) && !(deployable instanceof IConnectorModule))
				deployableList.remove(i);
			else {
				// Every module of an accepted type must be an IDeployableProject for this cast to
				// succeed.
				IProject project = ((IDeployableProject) deployable).getProject();
				if (excludedProject(project)) 
					deployableList.remove(i);
				else
					i++;
			}
		}
		
		IDeployable[] deployables = new IDeployable[deployableList.size()];
		deployableList.toArray(deployables);
		
		return deployables;
	}
	
	public String getFactoryId() {
		return "com.ibm.souris.serverConfiguration";
	}

	public String getMemento() {
		return "config";
	}
	
	public String getName() { return _name; }

	/**
	 * Returns the live list; changes made by the caller alter this configuration without firing an
	 * event.
	 */
	public ArrayList getExcludedProjects() {
		return _excludedProjects;
	}
	
	/**
	 * Null clears the current list in place, otherwise the given list is adopted by reference;
	 * both paths fire EXCLUDED_PROJECTS_PROPERTY with null values.
	 */
	public void setExcludedProjects(ArrayList excludedProjects) {
		if (excludedProjects == null)
			_excludedProjects.clear();
		else
			_excludedProjects = excludedProjects;
		firePropertyChangeEvent(EXCLUDED_PROJECTS_PROPERTY, null, null);
	}
	
	/**
	 * Linear, case-sensitive comparison against project.getName(); project must not be null.
	 */
	public boolean excludedProject(IProject project) {
		for (int i=0;i<_excludedProjects.size();i++) {
			String name = (String) _excludedProjects.get(i);
			if (name.equals(project.getName()))
				return true;
		}	
		return false;
	}
	
	/**
	 * Each payments setter stores the raw value and fires PROPERTY_PAYMENTS; nothing reaches the
	 * file until save runs saveState and so saveConfigXML.
	 */
	public void setPaymentsHostname(String paymentsHostname) {
		_paymentsHostname = paymentsHostname;
		firePropertyChangeEvent(PROPERTY_PAYMENTS, null, null);
	}
	/**
	 * Text getters map null to an empty string, but the use-non-SSL, use-socks and web server port
	 * getters return the field as it stands, null included.
	 */
	public String getPaymentsHostname() {
		return _paymentsHostname == null ? "" : _paymentsHostname;
	}

	public void setPaymentsProfilePath(String paymentsProfilePath) {
		_paymentsProfilePath = paymentsProfilePath;
		firePropertyChangeEvent(PROPERTY_PAYMENTS, null, null);
	}
	public String getPaymentsProfilePath() {
		return _paymentsProfilePath == null ? "" : _paymentsProfilePath;
	}
	
	public void setPaymentsUseNonSSLPMClient(String paymentsUseNonSSLPMClient) {
		_paymentsUseNonSSLPMClient = paymentsUseNonSSLPMClient;
		firePropertyChangeEvent(PROPERTY_PAYMENTS, null, null);
	}
	public String getPaymentsUseNonSSLPMClient() {
		return _paymentsUseNonSSLPMClient;
	}

	/**
	 * Only the exact string "true" makes saveConfigXML write the socks host and port; any other
	 * value removes those attributes from the file.
	 */
	public void setPaymentsUseSocksServer(String paymentsUseSocksServer) {
		_paymentsUseSocksServer = paymentsUseSocksServer;
		firePropertyChangeEvent(PROPERTY_PAYMENTS, null, null);
	}
	public String getPaymentsUseSocksServer() {
		return _paymentsUseSocksServer;
	}

	public void setPaymentsSocksHostname(String paymentsSocksHostname) {
		_paymentsSocksHostname = paymentsSocksHostname;
		firePropertyChangeEvent(PROPERTY_PAYMENTS, null, null);
	}
	public String getPaymentsSocksHostname() {
		return _paymentsSocksHostname == null ? "" : _paymentsSocksHostname;
	}

	public void setPaymentsSocksPort(String paymentsSocksPort) {
		_paymentsSocksPort = paymentsSocksPort;
		firePropertyChangeEvent(PROPERTY_PAYMENTS, null, null);
	}
	public String getPaymentsSocksPort() {
		return _paymentsSocksPort == null ? "" : _paymentsSocksPort;
	}

	public void setPaymentsWebServerPort(String paymentsWebServerPort) {
		_paymentsWebServerPort = paymentsWebServerPort;
		firePropertyChangeEvent(PROPERTY_PAYMENTS, null, null);
	}
	public String getPaymentsWebServerPort() {
		return _paymentsWebServerPort;
	}

	// MemberSubsystem
	public boolean isMemberSubsystemDirty() {
		return _memberSubsystemDirty;
	}
	
	/**
	 * Fires PROPERTY_MEMBER_SUBSYSTEM even when clearing, so every save that reaches this call
	 * notifies member subsystem listeners.
	 */
	public void setMemberSubsystemDirty(boolean dirty) {
		_memberSubsystemDirty = dirty;
		firePropertyChangeEvent(PROPERTY_MEMBER_SUBSYSTEM, null, null);
	}
	
	/**
	 * Derives profile storage from the mode: OTHER gives DB, any code containing WMM gives LDAP,
	 * and any other code is copied, so LDAP gives LDAP and DB gives DB. The argument must not be
	 * null unless it is OTHER, since indexOf is called on it. The dirty flag is not set.
	 */
	public void setMemberSubsystemAuthenticationMode(String memberSubsystemAuthenticationMode) {
		_memberSubsystemAuthenticationMode = memberSubsystemAuthenticationMode;

		if ("OTHER".equals(_memberSubsystemAuthenticationMode)) {
			_memberSubsystemProfileDataStorage = "DB";
		}
		else if (memberSubsystemAuthenticationMode.indexOf("WMM")!=-1) {
			_memberSubsystemProfileDataStorage = "LDAP";
		}
		else {
			_memberSubsystemProfileDataStorage = _memberSubsystemAuthenticationMode;
		}
		firePropertyChangeEvent(PROPERTY_MEMBER_SUBSYSTEM, null, null);
	}
	public String getMemberSubsystemAuthenticationMode() {
		return _memberSubsystemAuthenticationMode == null ? "" : _memberSubsystemAuthenticationMode;
	}
	
	/**
	 * This and the directory setters below set the dirty flag, which fires the group event through
	 * setMemberSubsystemDirty; the WMM, LDAP authentication mode and timeout setters fire the
	 * event without touching the flag.
	 */
	public void setMemberSubsystemSingleSignOn(String memberSubsystemSingleSignOn) {
		_memberSubsystemSingleSignOn = memberSubsystemSingleSignOn;
		setMemberSubsystemDirty(true);
	}
	public String getMemberSubsystemLdapType() {
		return _memberSubsystemLdapType == null ? "" : _memberSubsystemLdapType;
	}
	
	public void setMemberSubsystemLdapType(String memberSubsystemLdapType) {
		_memberSubsystemLdapType = memberSubsystemLdapType;
		setMemberSubsystemDirty(true);
	}
	
	/**
	 * Looks up a key made of a fixed prefix and the stored code; with no code set, the key ends in
	 * "null".
	 */
	public String getMemberSubsystemLdapTypeDisplayValue() {
		return SourisPlugin.getResource("%memberSubsystemLdapType." + _memberSubsystemLdapType);
	}

	/**
	 * Reverse lookup: compares each known code's display text in array order and stores the first
	 * match; text that matches none leaves the value unchanged.
	 */
	public void setMemberSubsystemLdapTypeDisplayValue(String value) {
		for (int x=0;x<_memberSubsystemLdapTypes.length;x++) {
			if (SourisPlugin.getResource("%memberSubsystemLdapType." + _memberSubsystemLdapTypes[x]).equals(value)) {
				setMemberSubsystemLdapType(_memberSubsystemLdapTypes[x]);
				break;
			}
		}
	}

	/**
	 * Values come back in the order of _memberSubsystemLdapTypes, so a list index maps straight to
	 * a code.
	 */
	public static String[] getMemberSubsystemLdapTypeDisplayValues() {
		String[] values = new String[_memberSubsystemLdapTypes.length];
		for (int x=0;x<_memberSubsystemLdapTypes.length;x++) {
			values[x] = SourisPlugin.getResource("%memberSubsystemLdapType." + _memberSubsystemLdapTypes[x]);
		}
		return values;
	}

	public String getMemberSubsystemAuthenticationModeDisplayValue() {
		return SourisPlugin.getResource("%memberSubsystemAuthenticationMode." + _memberSubsystemAuthenticationMode);
	}

	/**
	 * Matches only the mode codes chosen at class load, so which modes can be selected depends on
	 * the server level found then.
	 */
	public void setMemberSubsystemAuthenticationModeDisplayValue(String value) {
		for (int x=0;x<_memberSubsystemAuthenticationModes.length;x++) {
			if (SourisPlugin.getResource("%memberSubsystemAuthenticationMode." + _memberSubsystemAuthenticationModes[x]).equals(value)) {
				setMemberSubsystemAuthenticationMode(_memberSubsystemAuthenticationModes[x]);
				break;
			}
		}
	}

	public static String[] getMemberSubsystemAuthenticationModeDisplayValues() {
		String[] values = new String[_memberSubsystemAuthenticationModes.length];
		for (int x=0;x<_memberSubsystemAuthenticationModes.length;x++) {
			values[x] = SourisPlugin.getResource("%memberSubsystemAuthenticationMode." + _memberSubsystemAuthenticationModes[x]);
		}
		return values;
	}
	
	public String getMemberSubsystemSingleSignOn() {
		return _memberSubsystemSingleSignOn == null ? "" : _memberSubsystemSingleSignOn;
	}

	public void setMemberSubsystemLdapEntry(String memberSubsystemLdapEntry) {
		_memberSubsystemLdapEntry = memberSubsystemLdapEntry;
		setMemberSubsystemDirty(true);
	}
	public String getMemberSubsystemLdapEntry() {
		return _memberSubsystemLdapEntry == null ? "" : _memberSubsystemLdapEntry;
	}

	public void setMemberSubsystemLdapHost(String memberSubsystemLdapHost) {
		_memberSubsystemLdapHost = memberSubsystemLdapHost;
		setMemberSubsystemDirty(true);
	}
	public String getMemberSubsystemLdapHost() {
		return _memberSubsystemLdapHost == null ? "" : _memberSubsystemLdapHost;
	}

	public void setMemberSubsystemLdapPort(String memberSubsystemLdapPort) {
		_memberSubsystemLdapPort = memberSubsystemLdapPort;
		setMemberSubsystemDirty(true);
	}
	public String getMemberSubsystemLdapPort() {
		return _memberSubsystemLdapPort == null ? "" : _memberSubsystemLdapPort;
	}

	public void setMemberSubsystemLdapAdminDN(String memberSubsystemLdapAdminDN) {
		_memberSubsystemLdapAdminDN = memberSubsystemLdapAdminDN;
		setMemberSubsystemDirty(true);
	}
	public String getMemberSubsystemLdapAdminDN() {
		return _memberSubsystemLdapAdminDN == null ? "" : _memberSubsystemLdapAdminDN;
	}

	/**
	 * Takes plain text; encryption happens only when saveConfigXML writes the attribute.
	 */
	public void setMemberSubsystemLdapAdminPW(String memberSubsystemLdapAdminPW) {
		_memberSubsystemLdapAdminPW = memberSubsystemLdapAdminPW;
		setMemberSubsystemDirty(true);
	}
	public String getMemberSubsystemLdapAdminPW() {
		return _memberSubsystemLdapAdminPW == null ? "" : _memberSubsystemLdapAdminPW;
	}
	/**
	 * WMM values are written only if the member element has a WMM child; otherwise they live in
	 * memory only.
	 */
	public void setMemberSubsystemWMMEJB(String memberSubsystemWMMEJB) {
		_memberSubsystemWMMEJB = memberSubsystemWMMEJB;
		firePropertyChangeEvent(PROPERTY_MEMBER_SUBSYSTEM, null, null);
	}	
	public String getMemberSubsystemWMMEJB() {
		return _memberSubsystemWMMEJB;
	}
	public void setMemberSubsystemWMMProvider(String memberSubsystemWMMProvider) {
		_memberSubsystemWMMProvider = memberSubsystemWMMProvider;
		firePropertyChangeEvent(PROPERTY_MEMBER_SUBSYSTEM, null, null);
	}
	public String getMemberSubsystemWMMProvider() {
		return _memberSubsystemWMMProvider;
	}
	public void setMemberSubsystemLdapAuthenticationMode(String memberSubsystemLdapAuthenticationMode) {
		_memberSubsystemLdapAuthenticationMode = memberSubsystemLdapAuthenticationMode;
		firePropertyChangeEvent(PROPERTY_MEMBER_SUBSYSTEM, null, null);
	}
	public String getMemberSubsystemLdapAuthenticationMode() {
		return _memberSubsystemLdapAuthenticationMode == null ? "" : _memberSubsystemLdapAuthenticationMode;
	}
	
	public String getMemberSubsystemLdapAuthenticationModeDisplayValue() {
		return SourisPlugin.getResource("%memberSubsystemLdapAuthenticationMode." + _memberSubsystemLdapAuthenticationMode);
	}

	public void setMemberSubsystemLdapAuthenticationModeDisplayValue(String value) {
		for (int x=0;x<_memberSubsystemLdapAuthenticationModes.length;x++) {
			if (SourisPlugin.getResource("%memberSubsystemLdapAuthenticationMode." + _memberSubsystemLdapAuthenticationModes[x]).equals(value)) {
				setMemberSubsystemLdapAuthenticationMode(_memberSubsystemLdapAuthenticationModes[x]);
				break;
			}
		}
	}

	/**
	 * Same order as _memberSubsystemLdapAuthenticationModes, so an index maps to its code.
	 */
	public static String[] getMemberSubsystemLdapAuthenticationModeDisplayValues() {
		String[] values = new String[_memberSubsystemLdapAuthenticationModes.length];
		for (int x=0;x<_memberSubsystemLdapAuthenticationModes.length;x++) {
			values[x] = SourisPlugin.getResource("%memberSubsystemLdapAuthenticationMode." + _memberSubsystemLdapAuthenticationModes[x]);
		}
		return values;
	}	

	public void setMemberSubsystemLdapTimeOut(String memberSubsystemLdapTimeOut) {
		_memberSubsystemLdapTimeOut = memberSubsystemLdapTimeOut;
		firePropertyChangeEvent(PROPERTY_MEMBER_SUBSYSTEM, null, null);
	}
	public String getMemberSubsystemLdapTimeOut() {
		return _memberSubsystemLdapTimeOut == null ? "" : _memberSubsystemLdapTimeOut;
	}
	
	// Sametime	
	public boolean getCollaborationDisplay() {
		return _collaborationDisplay;
	}
	
	/**
	 * Stored as the string written to the enabled attribute; the getter returns null as it stands.
	 */
	public void setSametimeEnabled(String sametimeEnabled) {
		_sametimeEnabled = sametimeEnabled;
		firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
	}
	public String getSametimeEnabled() {
		return _sametimeEnabled;
	}

	public void setSametimeHostName(String sametimeHostName) {
		_sametimeHostName = sametimeHostName;
		firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
	}
	public String getSametimeHostName() {
		return _sametimeHostName == null ? "" : _sametimeHostName;
	}

	public void setSametimeRegistrationURL(String sametimeRegistrationURL) {
		_sametimeRegistrationURL = sametimeRegistrationURL;
		firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
	}
	public String getSametimeRegistrationURL() {
		return _sametimeRegistrationURL == null ? "" : _sametimeRegistrationURL;
	}
	
	public void setSametimeAppletCodeBaseURL(String sametimeAppletCodeBaseURL) {
		_sametimeAppletCodeBaseURL = sametimeAppletCodeBaseURL;
		firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
	}
	public String getSametimeAppletCodeBaseURL() {
		return _sametimeAppletCodeBaseURL == null ? "" : _sametimeAppletCodeBaseURL;
	}
    
	public void setSametimeMonitorType(String sametimeMonitorType) {
		_sametimeMonitorType = sametimeMonitorType;
		firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
	}
	public String getSametimeMonitorType() {
		return _sametimeMonitorType == null ? "" : _sametimeMonitorType;
	}

	public String getSametimeMonitorTypeDisplayValue() {
		return SourisPlugin.getResource("%sametimeMonitorType." + _sametimeMonitorType);
	}

	/**
	 * Same first-match reverse lookup as the other display-value setters, over the monitor type
	 * codes.
	 */
	public void setSametimeMonitorTypeDisplayValue(String value) {
		for (int x=0;x<_sametimeMonitorTypes.length;x++) {
			if (SourisPlugin.getResource("%sametimeMonitorType." + _sametimeMonitorTypes[x]).equals(value)) {
				setSametimeMonitorType(_sametimeMonitorTypes[x]);
				break;
			}
		}
	}

	public static String[] getSametimeMonitorTypeDisplayValues() {
		String[] values = new String[_sametimeMonitorTypes.length];
		for (int x=0;x<_sametimeMonitorTypes.length;x++) {
			values[x] = SourisPlugin.getResource("%sametimeMonitorType." + _sametimeMonitorTypes[x]);
		}
		return values;
	}
	
	public void setSametimeInitiationType(String sametimeInitiationType) {
		_sametimeInitiationType = sametimeInitiationType;
		firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
	}
	public String getSametimeInitiationType() {
		return _sametimeInitiationType == null ? "" : _sametimeInitiationType;
	}

	public String getSametimeInitiationTypeDisplayValue() {
		return SourisPlugin.getResource("%sametimeInitiationType." + _sametimeInitiationType);
	}

	/**
	 * First-match reverse lookup over the initiation type codes; unmatched text changes nothing.
	 */
	public void setSametimeInitiationTypeDisplayValue(String value) {
		for (int x=0;x<_sametimeInitiationTypes.length;x++) {
			if (SourisPlugin.getResource("%sametimeInitiationType." + _sametimeInitiationTypes[x]).equals(value)) {
				setSametimeInitiationType(_sametimeInitiationTypes[x]);
				break;
			}
		}
	}

	public static String[] getSametimeInitiationTypeDisplayValues() {
		String[] values = new String[_sametimeInitiationTypes.length];
		for (int x=0;x<_sametimeInitiationTypes.length;x++) {
			values[x] = SourisPlugin.getResource("%sametimeInitiationType." + _sametimeInitiationTypes[x]);
		}
		return values;
	}

	public void setSametimeSessionLimit(String sametimeSessionLimit) {
		_sametimeSessionLimit = sametimeSessionLimit;
		firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
	}
	public String getSametimeSessionLimit() {
		return _sametimeSessionLimit == null ? "" : _sametimeSessionLimit;
	}

	public void setSametimeLdapEnabled(String sametimeLdapEnabled) {
		_sametimeLdapEnabled = sametimeLdapEnabled;
		firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
	}
	public String getSametimeLdapEnabled() {
		return _sametimeLdapEnabled;
	}
	
	// QuickPlace
    public boolean isQuickPlaceAvailable() {
        return _quickPlaceAvailable;
    }
	
	public void setQuickPlaceHostName(String quickPlaceHostName) {
		_quickPlaceHostName = quickPlaceHostName;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceHostName() {
		return _quickPlaceHostName == null ? "" : _quickPlaceHostName;
	}

	public void setQuickPlaceHttpPort(String quickPlaceHttpPort) {
		_quickPlaceHttpPort = quickPlaceHttpPort;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceHttpPort() {
		return _quickPlaceHttpPort == null ? "" : _quickPlaceHttpPort;
	}

	public void setQuickPlaceHttpsPort(String quickPlaceHttpsPort) {
		_quickPlaceHttpsPort = quickPlaceHttpsPort;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceHttpsPort() {
		return _quickPlaceHttpsPort == null ? "" : _quickPlaceHttpsPort;
	}

	public void setQuickPlaceUseSSL(String quickPlaceUseSSL) {
		_quickPlaceUseSSL = quickPlaceUseSSL;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceUseSSL() {
		return _quickPlaceUseSSL == null ? "" : _quickPlaceUseSSL;
	}

	public void setQuickPlaceCollabAdminLogin(String quickPlaceCollabAdminLogin) {
		_quickPlaceCollabAdminLogin = quickPlaceCollabAdminLogin;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceCollabAdminLogin() {
		return _quickPlaceCollabAdminLogin == null ? "" : _quickPlaceCollabAdminLogin;
	}

	/**
	 * Plain text in memory; saveConfigXML encrypts it when writing.
	 */
	public void setQuickPlaceCollabAdminPasswd(String quickPlaceCollabAdminPasswd) {
		_quickPlaceCollabAdminPasswd = quickPlaceCollabAdminPasswd;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceCollabAdminPasswd() {
		return _quickPlaceCollabAdminPasswd == null ? "" : _quickPlaceCollabAdminPasswd;
	}
    
	public void setQuickPlaceLocale(String quickPlaceLocale) {
		_quickPlaceLocale = quickPlaceLocale;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceLocale() {
		return _quickPlaceLocale == null ? "" : _quickPlaceLocale;
	}
	
	public static String[] getQuickPlaceLocales() {
		return _quickPlaceLocales;
	}
	
	public void setQuickPlaceAdminLogin(String quickPlaceAdminLogin) {
		_quickPlaceAdminLogin = quickPlaceAdminLogin;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceAdminLogin() {
		return _quickPlaceAdminLogin == null ? "" : _quickPlaceAdminLogin;
	}

	public void setQuickPlaceAdminPasswd(String quickPlaceAdminPasswd) {
		_quickPlaceAdminPasswd = quickPlaceAdminPasswd;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceAdminPasswd() {
		return _quickPlaceAdminPasswd == null ? "" : _quickPlaceAdminPasswd;
	}
    
	public void setQuickPlaceServletURLPath(String quickPlaceServletURLPath) {
		_quickPlaceServletURLPath = quickPlaceServletURLPath;
		firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
	}
	public String getQuickPlaceServletURLPath() {
		return _quickPlaceServletURLPath == null ? "" : _quickPlaceServletURLPath;
	}
	
    // MQ
	public void setMQEnabled(String mqEnabled) {
		_mqEnabled = mqEnabled;
		firePropertyChangeEvent(PROPERTY_MQ, null, null);
	}
	public String getMQEnabled() {
		return _mqEnabled;
	}

	// Transports
	public Element getTransports() {
		// Returns the first transports element anywhere in the shared document, or null when no
		// document is loaded or none exists; the element is live, so edits to it are saved with
		// the document.
		Element element = null;
		
		if (_configXMLDocument != null) {
			NodeList nodeList = _configXMLDocument.getElementsByTagName(PROPERTY_TRANSPORTS);
			if (nodeList != null && nodeList.getLength() > 0)
				element = (Element) nodeList.item(0);
		}
		
		return element;
	}

	/**
	 * Direct edits to the transports element set no field, so callers fire this to notify
	 * listeners; loadConfigXML also calls it after each successful parse.
	 */
	public void refreshTransports() {
		firePropertyChangeEvent(PROPERTY_TRANSPORTS, null, null);
	}

	/**
	 * Reports no publishable resources.
	 */
	public IPublishableResource[] members() {
		return new IPublishableResource[0];
	}
	
	/**
	 * Unlike the resource constructor, memento read or parse failures are wrapped in a
	 * ServerException; loadConfigXML catches and prints its own errors, so shared-file problems
	 * never reach this catch.
	 */
	public void reload(IResource resource, IProgressMonitor monitor) throws ServerException {
		IFile file = (IFile) resource;
		try {
			IMemento config = XMLMemento.loadMemento(file.getContents());
			loadState(config);
		}
		catch (Exception e) {
			throw new ServerException(new Status(Status.ERROR, "com.ibm.souris", 0, "Could not reload Souris server configuration.", e));
		}
	}
	
	/**
	 * Work totals 2000 units: 100 after creating the root, 200 after saveState, and 1700 given to
	 * the file write. saveState writes the shared XML file before the project file is touched, so
	 * a failure there leaves the project file unchanged.
	 */
	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask("Saving Souris server configuration.", 2000);

			XMLMemento config = XMLMemento.createWriteRoot("souris-server-configuration");
			monitor.worked(100);
			saveState(config);
			monitor.worked(200);
			ByteArrayInputStream bais = new ByteArrayInputStream(config.getContents());
			IFile file = project.getFile(path);
			// Replaces the file when it exists, else creates it; the force flag writes even when
			// the workspace is out of sync with disk.
			if (file.exists())
				file.setContents(bais, true, true, ProgressUtil.getSubMonitorFor(monitor, 1700));
			else
				file.create(bais, true, ProgressUtil.getSubMonitorFor(monitor, 1700));
			monitor.done();
		}
		catch (Exception e) {
			throw new ServerException(new Status(Status.ERROR, "com.ibm.souris", 0, "Could not save Souris server configuration.", e));	
		}
	}

	/**
	 * Sets the field only; unlike the other setters, it fires no event.
	 */
	public void setName(String name) {
		_name = name;
	}

    /**
     * Reads the name and exclusion list from the memento, then reparses the shared file, so
     * unsaved edits to file-backed fields are replaced by file contents. If the memento has no
     * excluded-projects child, the current list is kept.
     */
    protected void loadState(IMemento memento) {
		setName(memento.getString(PROPERTY_NAME));
		
		IMemento excludedProjectsMemento = memento.getChild(EXCLUDED_PROJECTS_PROPERTY);
		if (excludedProjectsMemento != null) {
			IMemento excludedProjectsChildren[] = excludedProjectsMemento.getChildren("project");
			if (excludedProjectsChildren != null) {
				int size = excludedProjectsChildren.length;
				ArrayList excludedProjects = new ArrayList();
	
				for (int i = 0; i < size; i++) {
					String name = excludedProjectsChildren[i].getString("name");
					excludedProjects.add(name);
				}
				// Goes through the setter so EXCLUDED_PROJECTS_PROPERTY is fired.
				setExcludedProjects(excludedProjects);
			}
		}
		
		loadConfigXML();
	}

    /**
     * Adds one project child per excluded name, then writes the shared file, so the shared file is
     * rewritten on every save even when only the exclusion list changed.
     */
    protected void saveState(IMemento memento) {
		memento.putString(PROPERTY_NAME, getName());

		IMemento child = memento.createChild(EXCLUDED_PROJECTS_PROPERTY);
		for (int i=0;i<_excludedProjects.size();i++) {
			String name = (String) _excludedProjects.get(i);
			
			IMemento grandChild = child.createChild("project");
			grandChild.putString("name", name);
		}

		saveConfigXML();
	}
	
	/**
	 * Duplicates are kept, so a listener added twice is notified twice per event.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (_propertyListeners == null)
			_propertyListeners = new Vector();
		_propertyListeners.add(listener);
	}

	/**
	 * Every call in this class passes null for both values; listeners are called directly, so the
	 * event is delivered even with equal values. An exception from one listener is swallowed and
	 * the rest are still notified.
	 */
	protected void firePropertyChangeEvent(String property, Object oldValue, Object newValue) {
		if (_propertyListeners == null)
			return;

		PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
		try {
			// to avoid ConcurrentModification exception:
		    Vector listeners = (Vector) _propertyListeners.clone();
			int size = listeners.size();
			for (int i=0;i<size;i++) {
				try {
					PropertyChangeListener listener = (PropertyChangeListener) listeners.elementAt(i);
					listener.propertyChange(event);
				}
				catch (Exception ex) { }
			}
		}
		catch (Exception e) { }
	}

    /**
     * A null listener gives false without searching.
     */
    public boolean isPropertyChangeListenerExist(PropertyChangeListener listener) {
        if (_propertyListeners != null && listener != null) {
            return _propertyListeners.contains(listener);
        }
        return false;
    }
    
	/**
	 * Removes only the first occurrence of a listener added more than once.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (_propertyListeners != null)
			_propertyListeners.remove(listener);
	}

	/**
	 * The path is relative to the working directory; when the file is absent nothing changes,
	 * including _configXMLDocument and _quickPlaceAvailable.
	 */
	protected void loadConfigXML() {
		String configXMLFile = "../conf/xml/config.xml";
			
        File configXML = new File(configXMLFile);
        if (configXML.exists()) {
			FileInputStream input = null;
			try {
			    
				DOMParser parser = new DOMParser();
   
				// read as bytes, so the parser takes the encoding that the file declares
				input = new FileInputStream(configXMLFile);
			    InputSource inputSource = new InputSource(input);
	
			    // If parsing throws, the document keeps any value from an earlier load.
			    parser.parse(inputSource);
			    
			    // Every later lookup uses this document and takes the first element with the tag
			    // anywhere in it.
			    _configXMLDocument = parser.getDocument();		
	
				// Fields are assigned directly and one group event fires after each group;
				// getAttribute gives an empty string for a missing attribute, so such fields
				// become empty rather than null.
				NodeList nodeList = _configXMLDocument.getElementsByTagName("PaymentManager");
				if (nodeList != null && nodeList.getLength() > 0) {
	          		Element element = (Element) nodeList.item(0);
					
					_paymentsHostname = element.getAttribute("Hostname");
					_paymentsProfilePath = element.getAttribute("ProfilePath");
					_paymentsUseNonSSLPMClient = element.getAttribute("UseNonSSLPMClient");
					_paymentsUseSocksServer = element.getAttribute("UseSocksServer");
					_paymentsSocksHostname = element.getAttribute("SocksHostname");
					_paymentsSocksPort = element.getAttribute("SocksPort");
					_paymentsWebServerPort = element.getAttribute("WebServerPort");
					
					firePropertyChangeEvent(PROPERTY_PAYMENTS, null, null);
				}
				
				nodeList = _configXMLDocument.getElementsByTagName("MemberSubSystem");
				if (nodeList != null && nodeList.getLength() > 0) {
	          		Element memberElement = (Element) nodeList.item(0);
	          		
					// A file mode of LDAP may be rewritten below to a WMM code.
					_memberSubsystemAuthenticationMode = memberElement.getAttribute("AuthenticationMode");
					_memberSubsystemProfileDataStorage = memberElement.getAttribute("ProfileDataStorage");

					// Directory and WMM are looked up only inside the member element.
					nodeList = memberElement.getElementsByTagName("Directory");
					if (nodeList != null && nodeList.getLength() > 0) {
		          		Element element =  (Element) nodeList.item(0);
	
						_memberSubsystemSingleSignOn = element.getAttribute("SingleSignOn");
						_memberSubsystemLdapEntry = element.getAttribute("EntryFileName");
						_memberSubsystemLdapHost = element.getAttribute("LdapHost");
						_memberSubsystemLdapPort = element.getAttribute("LdapPort");
						_memberSubsystemLdapAdminDN = element.getAttribute("LdapAdminDN");
						// If decryption fails, decrypt returns null and the field becomes null.
						_memberSubsystemLdapAdminPW = decrypt(element.getAttribute("LdapAdminPW"));
						_memberSubsystemLdapAuthenticationMode = element.getAttribute("LdapAuthenticationMode");
						_memberSubsystemLdapTimeOut = element.getAttribute("LdapTimeOut");
						_memberSubsystemLdapType = element.getAttribute("LdapType");

						// On the newer server level, the code SECUREWAY, absent from
						// _memberSubsystemLdapTypes, is mapped to IBM_DIRECTORY_SERVER, and saving
						// then writes the mapped code.
						if (SourisServer.isSourisServer57Available() && "SECUREWAY".equals(_memberSubsystemLdapType))
							_memberSubsystemLdapType = "IBM_DIRECTORY_SERVER";
					}
					
					// Cleared directly, without the event setMemberSubsystemDirty would fire; the
					// group event below covers it.
					_memberSubsystemDirty = false;

					nodeList = memberElement.getElementsByTagName("WMM");
					if (nodeList != null && nodeList.getLength() > 0) {
		          		Element element =  (Element) nodeList.item(0);
	
						_memberSubsystemWMMEJB = element.getAttribute("WMMEjbName");
						_memberSubsystemWMMProvider = element.getAttribute("WMMProviderUrl");
						String remoteMode = element.getAttribute("remoteWMM");						
						
						
						// Example: mode LDAP with remoteWMM "1" becomes WMMREMOTE, and with "0" or
						// no attribute becomes WMMLOCAL; DB or OTHER stay as read. Profile storage
						// is left as read, not recomputed.
						if ("LDAP".equals(_memberSubsystemAuthenticationMode)){
							if ("1".equals(remoteMode)){
								_memberSubsystemAuthenticationMode = "WMMREMOTE";
							}
							else{
								_memberSubsystemAuthenticationMode = "WMMLOCAL";				
							}
						}
					}
					
					firePropertyChangeEvent(PROPERTY_MEMBER_SUBSYSTEM, null, null);	
				}
				
				nodeList = _configXMLDocument.getElementsByTagName("Collaboration");
				if (nodeList != null && nodeList.getLength() > 0) {
				    Element element = (Element) nodeList.item(0);
				    _collaborationDisplay = !"false".equals(element.getAttribute("display")); 
				}
				
				nodeList = _configXMLDocument.getElementsByTagName("Sametime");
				if (nodeList != null && nodeList.getLength() > 0) {
	          		Element element = (Element) nodeList.item(0);
					
					_sametimeAppletCodeBaseURL = element.getAttribute("AppletCodeBaseURL");
					_sametimeSessionLimit = element.getAttribute("HelpSessionLimit");
					_sametimeHostName = element.getAttribute("HostName");
					_sametimeInitiationType = element.getAttribute("InitiationType");
					_sametimeLdapEnabled = element.getAttribute("LdapEnabled");
					_sametimeMonitorType = element.getAttribute("MonitorType");
					_sametimeRegistrationURL = element.getAttribute("RegistrationURL");
                    _sametimeEnabled = element.getAttribute("enabled");
					
					firePropertyChangeEvent(PROPERTY_SAMETIME, null, null);
				}
				
				// Only this group also sets an availability flag, in both branches.
				nodeList = _configXMLDocument.getElementsByTagName("QuickPlace");
				if (nodeList != null && nodeList.getLength() > 0) {
				    _quickPlaceAvailable = true;
	          		Element element = (Element) nodeList.item(0);
					
					_quickPlaceCollabAdminLogin  = element.getAttribute("CollabAdminLogin");
					_quickPlaceCollabAdminPasswd = decrypt(element.getAttribute("CollabAdminPasswd"));
					_quickPlaceHostName          = element.getAttribute("HostName");
					_quickPlaceHttpPort          = element.getAttribute("HttpPort");
					_quickPlaceHttpsPort         = element.getAttribute("HttpsPort");
					_quickPlaceLocale            = element.getAttribute("Locale");
					_quickPlaceAdminLogin        = element.getAttribute("QPAdminLogin");
					_quickPlaceAdminPasswd       = decrypt(element.getAttribute("QPAdminPasswd"));
					_quickPlaceServletURLPath    = element.getAttribute("ServletURLPath");
					_quickPlaceUseSSL            = element.getAttribute("UseSSL");
					
					firePropertyChangeEvent(PROPERTY_QUICKPLACE, null, null);
				}
				else {
				    _quickPlaceAvailable = false;
				}
				
				// Every component is scanned; if several carry the adapter class name, the last
				// one's enable value wins and an event fires for each.
				nodeList = _configXMLDocument.getElementsByTagName("component");
				if (nodeList != null) {
					for (int i=0;i<nodeList.getLength();i++) {
						Element element = (Element) nodeList.item(i);
						if ("com.ibm.commerce.messaging.listener.TransportAdapter".equals(element.getAttribute("compClassName"))) {
							_mqEnabled = element.getAttribute("enable");
							firePropertyChangeEvent(PROPERTY_MQ, null, null);
						}
					}
				}
				
				refreshTransports();
			}
			catch (Exception ex) {
				// Errors are printed only; fields copied before the failure keep their new values,
				// so a failure midway leaves a mix of old and new values.
				ex.printStackTrace();
			}
			finally {
				try {
					if (input != null)
						input.close();
				}
				catch (IOException ioe) { }
			}
        }
	}
	
	/**
	 * Writes fields back into the retained document and serializes all of it over the shared file;
	 * with no document loaded it does nothing, so edits made without a successful load never reach
	 * that file.
	 */
	protected void saveConfigXML() {
		if (_configXMLDocument != null) {
			Writer writer = null;
			try {
				NodeList nodeList = _configXMLDocument.getElementsByTagName("PaymentManager");
				if (nodeList != null && nodeList.getLength() > 0) {
	          		Element element = (Element) nodeList.item(0);
					
					element.setAttribute("Hostname", _paymentsHostname);
					element.setAttribute("ProfilePath", _paymentsProfilePath);
					element.setAttribute("UseNonSSLPMClient", _paymentsUseNonSSLPMClient);
					element.setAttribute("UseSocksServer", _paymentsUseSocksServer);
					// Example: UseSocksServer "false" removes SocksHostname and SocksPort from the
					// element, so those values leave the file though the fields still hold them.
					if ("true".equals(_paymentsUseSocksServer)) {
						element.setAttribute("SocksHostname", _paymentsSocksHostname);
						element.setAttribute("SocksPort", _paymentsSocksPort);
					}
					else {
						element.removeAttribute("SocksHostname");
						element.removeAttribute("SocksPort");
					}
					
					element.setAttribute("WebServerPort", _paymentsWebServerPort);
				}
				
				nodeList = _configXMLDocument.getElementsByTagName("MemberSubSystem");
				if (nodeList != null && nodeList.getLength() > 0) {
	          		Element memberElement = (Element) nodeList.item(0);
	          		
          			// Throws NullPointerException when no authentication mode was loaded or set,
          			// and the catch below then fails the save before the file is written.
          			// WMMLOCAL and WMMREMOTE are both stored as "LDAP"; the local/remote
          			// choice is carried only by the WMM element's remoteWMM attribute written
          			// below.
          			if (_memberSubsystemAuthenticationMode.indexOf("WMM")!=-1)
          				memberElement.setAttribute("AuthenticationMode", "LDAP");	          			
          			else
          				memberElement.setAttribute("AuthenticationMode", _memberSubsystemAuthenticationMode);	          			
          			
					// Written as derived by the last mode setter, or as read from the file if the
					// mode was never set.
					memberElement.setAttribute("ProfileDataStorage", _memberSubsystemProfileDataStorage);

					nodeList = memberElement.getElementsByTagName("Directory");
					if (nodeList != null && nodeList.getLength() > 0) {
		          		Element element =  (Element) nodeList.item(0);
	
						element.setAttribute("SingleSignOn", _memberSubsystemSingleSignOn);
						element.setAttribute("EntryFileName", _memberSubsystemLdapEntry);
						element.setAttribute("LdapHost", _memberSubsystemLdapHost);
						element.setAttribute("LdapPort", _memberSubsystemLdapPort);
						element.setAttribute("LdapAdminDN", _memberSubsystemLdapAdminDN);
						// The in-memory plain text goes through encrypt before it is written.
						element.setAttribute("LdapAdminPW", encrypt(_memberSubsystemLdapAdminPW));
						element.setAttribute("LdapAuthenticationMode", _memberSubsystemLdapAuthenticationMode);
						element.setAttribute("LdapTimeOut", _memberSubsystemLdapTimeOut);
						element.setAttribute("LdapType", _memberSubsystemLdapType);
					}
					
		         	nodeList = memberElement.getElementsByTagName("WMM");
        			if (nodeList != null && nodeList.getLength() > 0) {
	          			Element element =  (Element) nodeList.item(0);
	
	    	      		element.setAttribute("WMMEjbName", _memberSubsystemWMMEJB);
	        	  		element.setAttribute("WMMProviderUrl", _memberSubsystemWMMProvider);
	        	  		// Example: mode WMMREMOTE writes remoteWMM "1"; WMMLOCAL and every non-WMM
	        	  		// mode write "0".
	        	  		if ("WMMREMOTE".equals(_memberSubsystemAuthenticationMode))
	        	  			element.setAttribute("remoteWMM", "1");
		        	  	else
	   	         	  		element.setAttribute("remoteWMM", "0");
    	    	  	}
        		}
        		
				// Runs on every save that gets this far, even when the document has no member
				// element, and fires the member subsystem event.
				setMemberSubsystemDirty(false);

				nodeList = _configXMLDocument.getElementsByTagName("Sametime");
				if (nodeList != null && nodeList.getLength() > 0) {
	          		Element element = (Element) nodeList.item(0);
					
					element.setAttribute("AppletCodeBaseURL", _sametimeAppletCodeBaseURL);
					element.setAttribute("HelpSessionLimit", _sametimeSessionLimit);
					element.setAttribute("HostName", _sametimeHostName);
					element.setAttribute("InitiationType", _sametimeInitiationType);
					element.setAttribute("LdapEnabled", _sametimeLdapEnabled);
					element.setAttribute("MonitorType", _sametimeMonitorType);
					element.setAttribute("RegistrationURL", _sametimeRegistrationURL);
                    element.setAttribute("enabled", _sametimeEnabled);
				}
				
				nodeList = _configXMLDocument.getElementsByTagName("QuickPlace");
				if (nodeList != null && nodeList.getLength() > 0) {
	          		Element element = (Element) nodeList.item(0);
					
					element.setAttribute("CollabAdminLogin", _quickPlaceCollabAdminLogin);
					// Both QuickPlace passwords are encrypted on save and decrypted on load.
					element.setAttribute("CollabAdminPasswd", encrypt(_quickPlaceCollabAdminPasswd));
					element.setAttribute("HostName", _quickPlaceHostName);
					element.setAttribute("HttpPort", _quickPlaceHttpPort);
					element.setAttribute("HttpsPort", _quickPlaceHttpsPort);
					element.setAttribute("Locale", _quickPlaceLocale);
					element.setAttribute("QPAdminLogin", _quickPlaceAdminLogin);
					element.setAttribute("QPAdminPasswd", encrypt(_quickPlaceAdminPasswd));
					element.setAttribute("ServletURLPath", _quickPlaceServletURLPath);
					element.setAttribute("UseSSL", _quickPlaceUseSSL);
				}

				// Written to every matching component, whereas loading keeps the last one's value.
				nodeList = _configXMLDocument.getElementsByTagName("component");
				if (nodeList != null) {
					for (int i=0;i<nodeList.getLength();i++) {
						Element element = (Element) nodeList.item(i);
						if ("com.ibm.commerce.messaging.listener.TransportAdapter".equals(element.getAttribute("compClassName"))) {
	          				element.setAttribute("enable", _mqEnabled);
						}
					}
				}


				// Writes ISO-8859-1 with two-space indentation and a line width of 30 for
				// wrapping; the declared encoding and the writer's encoding come from the same
				// name.
				OutputFormat	format  = new OutputFormat(_configXMLDocument, "ISO-8859-1", true);
				format.setIndenting(true);
				format.setIndent(2);
				format.setLineWidth(30);
				// Opening truncates the file, so it is opened only after all attributes are set;
				// an exception before this point leaves the file untouched.
				writer = new OutputStreamWriter(new FileOutputStream("../conf/xml/config.xml"), "ISO-8859-1");
				XMLSerializer serializer = new XMLSerializer(writer, format);
				serializer.serialize(_configXMLDocument);
			}
			catch (Exception ex) {
				// save reports the failure
				throw new RuntimeException(ex);
			}
			finally {
				try {
					if (writer != null)
						writer.close();
				}
				catch (IOException ioe) { }
			}
		}
	}
	
	/**
	 * Calls the reflectively loaded method with the text and null; any failure, including a method
	 * never resolved, is printed and null is returned, so callers never see an exception from
	 * here.
	 */
	public static String encrypt(String text) {
		String encrypted = null;
		try {
			Object args[] = new Object[2];
			args[0] = text;
			args[1] = null;
			// The null receiver requires the resolved method to be static.
			encrypted = (String) _encryptMethod.invoke(null, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}
	
	/**
	 * Same call pattern as encrypt; loadConfigXML uses it for the LDAP admin password and both
	 * QuickPlace passwords.
	 */
	public static String decrypt(String text) {
		String decrypted = null;
		try {
			Object args[] = new Object[2];
			args[0] = text;
			args[1] = null;
			decrypted = (String) _decryptMethod.invoke(null, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}
}

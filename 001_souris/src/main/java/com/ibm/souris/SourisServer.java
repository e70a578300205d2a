package com.ibm.souris;

import com.ibm.debug.wsa.WSADebugPlugin;
import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IStartableServer;
import com.ibm.etools.server.core.resources.IDeployableResourceDelta;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.core.util.XMLMemento;
import com.ibm.etools.server.j2ee.IWebModule;
import com.ibm.etools.server.java.J2EEUtil;
import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.internal.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Maintains the state of a WebSphere Commerce server.
 *
 */
public class SourisServer extends JavaServer implements IStartableServer
{
  public final static String COPYRIGHT = 
    "(c) Copyright International Business Machines Corporation 2000,2001,2003"; //$NON-NLS-1$

  public static final String JRE_PATH_PROPERTY = "jre"; //$NON-NLS-1$
  public static final String WORKING_DIR_PROPERTY = "working-dir"; //$NON-NLS-1$
  public static final String ENVIRONMENT_PROPERTY = "environment"; //$NON-NLS-1$
  public static final String MAIN_CLASS_PROPERTY = "main-class"; //$NON-NLS-1$
  public static final String PROGRAM_ARGUMENTS_PROPERTY = "program-arguments"; //$NON-NLS-1$
  public static final String DEBUG_ARGUMENTS_PROPERTY = "debug-arguments"; //$NON-NLS-1$
  public static final String PROFILE_ARGUMENTS_PROPERTY = "profile-arguments"; //$NON-NLS-1$
  public static final String SERVER_TYPE_PROPERTY = "server-type"; //$NON-NLS-1$
  public static final String DATABASE_TYPE_PROPERTY = "database-type"; //$NON-NLS-1$
  public static final String TRACE_PROPERTY = "trace"; //$NON-NLS-1$
  public static final String JMS_PROPERTY = "jms"; //$NON-NLS-1$

  // path to loose config file, relative to config root directory
  public static final String FULL_LOOSE_CONFIG = "../conf/servers/fullconfig/looseconfig.xmi"; //$NON-NLS-1$
  public static final String LIGHT_LOOSE_CONFIG = "../conf/servers/lightconfig/looseconfig.xmi"; //$NON-NLS-1$
  public static final String FULL_SERVER_XML = "../conf/servers/fullconfig/cells/localhost/nodes/localhost/servers/server1/server.xml"; //$NON-NLS-1$
  public static final String FULL_RESOURCES_XML = "../conf/servers/fullconfig/cells/localhost/nodes/localhost/servers/server1/resources.xml"; //$NON-NLS-1$
  public static final String FULL_APPLICATION_XML = "../applications/wcfull.ear/META-INF/application.xml"; //$NON-NLS-1$
  public static final String LIGHT_APPLICATION_XML = "../applications/wclight.ear/META-INF/application.xml"; //$NON-NLS-1$
  public static final String FULL_DEPLOYMENT_XML = "../conf/servers/fullconfig/cells/localhost/applications/wcfull.ear/deployments/wcfull/deployment.xml"; //$NON-NLS-1$
  public static final String LIGHT_DEPLOYMENT_XML = "../conf/servers/lightconfig/cells/localhost/applications/wclight.ear/deployments/wclight/deployment.xml"; //$NON-NLS-1$
  public static final String FULL_PATHMAPS = "../conf/servers/fullconfig/pathMaps.properties"; //$NON-NLS-1$

  /**
   * Property names for Rational products.
   */
  public static final String RATIONAL_STATE_PROPERTY = "rational-state";
  public static final String RATIONAL_PATH_PROPERTY = "rational-path";
  public static final String RATIONAL_PATH_VARIABLE = "${rational-path}";
  public static final String RATIONAL_VARIABLES_PROPERTY = "rational-variables";

  /**
   * Rational execution state names (possible values for RATIONAL_STATE_PROPERTY).
   */
  public static final String RATIONAL_DISABLED = "disabled";
  public static final String RATIONAL_PURIFY = "purify";
  public static final String RATIONAL_PURE_COVERAGE = "pureCoverage";
  public static final String RATIONAL_QUANTIFY = "quantify";
  public static final String RATIONAL_VISUAL_TRACE = "visualTrace";

  // default starting weight of the modules added to deployment.xml
  public static final String DEFAULT_STARTING_WEIGHT = "20000"; //$NON-NLS-1$

  // path to properties file, relative to config root directory
  public static final String ENV_PROPERTIES = "../properties/com/ibm/commerce/litecontainer/Env.properties"; //$NON-NLS-1$

  private SortedMap _environment = new TreeMap();
  private String _jrePath = ""; //$NON-NLS-1$
  private String _jreExecutable = "jre\\bin\\javaw.exe"; //$NON-NLS-1$
  private String _workingDir = ""; //$NON-NLS-1$
  private String _mainClass = ""; //$NON-NLS-1$
  private String[] _programArguments = new String[0];
  private String[] _debugArguments = new String[0];
  private String[] _profileArguments = new String[0];
  private IProcess _process;

  // socket used for communication between the server process and this plugin
  private ServerSocket _serverSocket = null;
  private Socket _socket = null;
  private OutputStream _outputStream = null;
  private DataOutputStream _dataOutputStream = null;
  private InputStream _inputStream = null;
  private DataInputStream _dataInputStream = null;
  private StatusThread _statusThread = null;

  //values can be 'light' or 'full'. Default is light
  private String _serverType = "light";
  //values can be 'cloudscape' or 'db2'. Default is cloudscape
  private String _databaseType = "cloudscape";

  //names of default Java projects
  private String[] _requiredEJBProjects = new String[0];
  private String[] _requiredWebProjects = new String[0];
  private String[] _requiredConnectorProjects = new String[0];

  //maps to keep track of J2EE and Java projects in the workspace
  private Map _ejbProjects = null;
  private Map _javaProjects = null;
  private Map _webProjects = null;
  private Map _connectorProjects = null;

  //DOM objects for different configuration files
  protected Document _looseConfigDocument = null;
  protected Document _serverXMLDocument = null;
  protected Document _applicationXMLDocument = null;
  protected Document _deploymentXMLDocument = null;
  protected Properties _pathmaps = null;

  // Trace setting specified on 'server.xml' if enable='true'
  private String _traceEnable = "false";
	private String _traceString = "";
	private String _traceOutputFile = "";

  // JMS server settings
  private Element _jmsServerElement;
  private Element _jmsSecurityPortElement;
  private Element _jmsStateManagementElement;

  /**
   * Path to additional run-time libraries. Null means nothing to add.
   */
  protected String _pathAppend = null;

  /**
   * Path to the Rational installation root of Rational products.
   */
  private String rationalPath = null;

  /**
   * Rational execution state
   */
  private String rationalState = null;

  /**
   * Map of all variables required for RED execution states.
   * This is a map of Maps - each sub-map represents all of the variables which need to be set 
   * for a particular execution state.  By keying the map on the execution state string,
   * only the relevant variables for that state will be used.
   */
  protected Map rationalStateVariables = null;

  /**
   * Default cross reference settings read from 'Env.properties'; null when the file could not
   * be read
   */
  private Properties defaultReferences = null;

  public SourisServer()
  {
    super();
    init();
  }

  public SourisServer(URL url)
  {
    super();
    try
    {
      IMemento memento = XMLMemento.loadMemento(url);
      loadState(memento);
    }
    catch (Exception e) { }
    
    init();
  }

  public SourisServer(IResource resource)
  {
    super();
    IFile file = (IFile) resource;
    try
    {
      IMemento memento = XMLMemento.loadMemento(file.getContents());
      loadState(memento);
    }
    catch (Exception e) { }
    
    init();
  }

  /**
   * Init. Initializes a newly-created state object.
   */
  void init()
  {
    // stopped
    serverState = SERVER_STOPPED;
    // configuration synchronized
    configurationSyncState = 1;

    try
    {
      // Port 0 lets the system pick a free port. start() passes the actual port to the server
      // process as souris.socket.
      _serverSocket = new ServerSocket(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    //detect the default enterprise Java beans projects
    File ejbsDirectory = new File("../ejbs/db2");
    if (ejbsDirectory.exists())
    {
      File[] files = ejbsDirectory.listFiles();
      // Slots follow the directory listing index, so entries that are not .jar files stay null.
      // The build loops skip null names.
      _requiredEJBProjects = new String[files.length];
      for (int i=0; i<files.length; i++)
      {
        String name = files[i].getName();
        if (name.endsWith(".jar"))
        {
          _requiredEJBProjects[i] = name;
        }
      }
    }

    //detect the default web projects
    File warsDirectory = new File("../wars");
    File earDirectory;
    // _serverType is read during init. For a server loaded from a memento, this reflects the
    // loaded type, because the constructors call init after loadState.
    if ("full".equals(_serverType))
    {
      earDirectory = new File("../applications/wcfull.ear");
    }
    else
    {
      earDirectory = new File("../applications/wclight.ear");
    }
    if (warsDirectory.exists() && earDirectory.exists())
    {
      File[] filesInWarDir = warsDirectory.listFiles();
      File[] filesInEarDir = earDirectory.listFiles();
      // Sized for every file in both directories. Only the first j slots hold .war names, and the
      // rest stay null.
      _requiredWebProjects = new String[filesInWarDir.length+filesInEarDir.length];
      int j = 0;
      for (int i=0; i<filesInWarDir.length; i++)
      {
        String name = filesInWarDir[i].getName();
        if (name.endsWith(".war"))
        {
          _requiredWebProjects[j++] = name;
        }
      }
      for (int i=0; i<filesInEarDir.length; i++)
      {
        String name = filesInEarDir[i].getName();
        if (name.endsWith(".war"))
        {
          _requiredWebProjects[j++] = name;
        }
      }
    }

    //detect the default connector projects
    if ("full".equals(_serverType) && earDirectory.exists())
    {
      File[] filesInEarDir = earDirectory.listFiles();
      // As with the EJB list, entries that are not .rar files leave null slots by index.
      _requiredConnectorProjects = new String[filesInEarDir.length];
      for (int i=0; i<filesInEarDir.length; i++)
      {
        String name = filesInEarDir[i].getName();
        if (name.endsWith(".rar"))
        {
          _requiredConnectorProjects[i] = name;
        }
      }
    }

    buildWebProjectList();

    // init references
    initReferences();
  }

  /**
   * initReferences
   */
  public void initReferences()
  {
    // if ENV_PROPERTIES (Env.properties) exists
    File envFile = new File(ENV_PROPERTIES);
    defaultReferences = new Properties();
    if (envFile.exists())
    {
      // read default reference settings, skipping the local EJB references
      FileInputStream fis = null;
      
      try
      {
        fis = new FileInputStream(envFile);
        Properties props = new Properties();
        props.load(fis);
  
        Enumeration keys = props.propertyNames();
        while (keys.hasMoreElements())
        {
          String key = (String) keys.nextElement();
          String value = props.getProperty(key);
          // Values containing "local:" are skipped here, because updateReferences rebuilds them
          // from the web projects on every call.
          if (value.indexOf("local:") == -1)
          {
            defaultReferences.setProperty(key, value);
          }
        }
      }
      catch (Exception e)
      {
        // a file that cannot be read is not written over without its defaults
        e.printStackTrace();
        defaultReferences = null;
      }
      finally
      {
        try
        {
          if (fis != null)
          {
            fis.close();
          }
        }
        catch (IOException ioe) { }
      }
    }
    
    // write loose config references
    updateReferences();
  }

  /**
   * updateReferences
   */
  public void updateReferences()
  {
    if (defaultReferences == null)
    {
      return;
    }
    Properties looseConfigReferences = new Properties();
    
    // default references
    Enumeration keys = defaultReferences.propertyNames();
    while (keys.hasMoreElements())
    {
      String key = (String) keys.nextElement();
      String value = defaultReferences.getProperty(key);
      looseConfigReferences.setProperty(key, value);
    }

    // for each web project, read the local references; each project
    // keeps its results so unchanged files are not read again
    WebProjectInfo module;
    Properties props;
    Iterator modules = _webProjects.values().iterator();
    while (modules.hasNext())
    {
      module = (WebProjectInfo) modules.next();
      props = module.getLocalReferences();
      if (props == null)
      {
        continue;
      }
      
      keys = props.propertyNames();
      while (keys.hasMoreElements())
      {
        String key = (String) keys.nextElement();
        String value = props.getProperty(key);
        looseConfigReferences.setProperty(key, value);
      }
    }

    // write the references to 'Env.properties'
    FileOutputStream fos = null;
    try
    {
      fos = new FileOutputStream(ENV_PROPERTIES);
      looseConfigReferences.store(fos, "This file is automatically generated");
    }
    catch (Exception e) { }
    finally
    {
      try
      {
        if (fos != null)
        {
          fos.close();
        }
      }
      catch (IOException ioe) { }
    }
  }


  /**
   * @see JavaServer#getServerConfiguration()
   */
  public SourisServerConfiguration getServerConfiguration()
  {
    SourisServerConfiguration config = null;
    try
    {
      if (configurationRef != null)
      {
        config = (SourisServerConfiguration) ServerUtil.getServerConfiguration(this);
      }
    }
    catch (ClassCastException e) { }

    return config;
  }

  /**
   * @see IAdaptable#getAdapter(Class)
   */
  public Object getAdapter(Class adapter)
  {
    return null;
  }

  /**
   * @see IStartableServer#isTerminateOnShutdown()
   */
  public boolean isTerminateOnShutdown()
  {
    return true;
  }

  /**
   * @see IStartableServer#start(ILaunch, byte, IProgressMonitor)
   */
  public void start(ILaunch launch, byte startMode, IProgressMonitor monitor) throws ServerException
  {
    // starting
    setServerState(SERVER_STARTING);
    
    // synchronize loose configuration with the server projects in the workspace
    validateConfiguration();
    
    StringBuffer command = new StringBuffer(getJREPath());
    command.append(File.separator);
    command.append(getJREExecutable());

    String[] envp = null;
    SortedMap environment = getEnvironment();
    if (isSourisServer57Available())
    {
      // Create the additional path part for Rational products.
      String path = getRationalPath();
      if (path != null && path.length() > 0)
      {
        // Sets the extra PATH segment. For example, the path "C:\Rational" gives
        // "C:\Rational\Common;". A Rational path of null or "" leaves any earlier _pathAppend in
        // place.
        _pathAppend = new StringBuffer(String.valueOf(path)).append("\\Common;").toString();
      }

      // Enter RED variables which will be used for this run.
      Map stateVariables = getRationalStateVariables(getRationalState());
      if (stateVariables == null)
      {
        stateVariables = new HashMap();
      }

      // Create the environment variable array, adding the state
      // variables for the selected state to the normal array.
      envp = new String[environment.size() + stateVariables.size()];
      int i = environment.size();
      Iterator stateVariablesIterator = stateVariables.keySet().iterator();
      while (stateVariablesIterator.hasNext())
      {
        String name = (String) stateVariablesIterator.next();
        String value = (String) stateVariables.get(name);

        // Replace the RATIONAL_PATH_VARIABLE string if present.
        if (value.indexOf(RATIONAL_PATH_VARIABLE) != -1)
        {
          // Assumes the variable begins the value. The placeholder's length is cut from the front
          // and the Rational path is prepended. For example, "${rational-path}\bin" with path
          // "C:\R" gives "C:\R\bin".
          value = new StringBuffer(String.valueOf(path)).append(value.substring(RATIONAL_PATH_VARIABLE.length())).toString();
        }

        envp[i++] = new StringBuffer(String.valueOf(name)).append("=").append(value).toString();
      }
    }
    else
    {
      // Create the environment variable array.
      envp = new String[environment.size()];
    }

    // Iterates _environment but reads values from environment. getEnvironment returns the same
    // map, so the keys and values match, and the order is the sorted key order of the TreeMap.
    Iterator keys = _environment.keySet().iterator();
    int i = 0;
    while (keys.hasNext())
    {
      String name = (String) keys.next();
      String value = (String) environment.get(name);
      envp[i] = new StringBuffer(String.valueOf(name)).append("=").append(value).toString();

      // Add the additional execution path to the PATH variable if necessary.
      if (_pathAppend != null && "PATH".equals(name.toUpperCase()))
      {
        // Avoids doubling the separator. "PATH=a;" gets the append directly, while "PATH=a" gets
        // ';' first.
        if (envp[i].charAt(envp[i].length()-1) == File.pathSeparatorChar)
        {
          envp[i] = new StringBuffer(envp[i]).append(_pathAppend).toString();
        }
        else
        {
          envp[i] = new StringBuffer(envp[i]).append(File.pathSeparatorChar).append(_pathAppend).toString();
        }
      }

      i++;
    }

    String[] vmArguments = getVMArguments();
    if (vmArguments != null)
    {
      // Determine if RED needs to override the vm arguments.
      boolean rationalEnabled = false;
      if (isSourisServer57Available())
      {
        if (!RATIONAL_DISABLED.equals(getRationalState()))
        {
          rationalEnabled = true;
        }
      }

      // Add vm arguments which are not overridden.
      for (i = 0; i < vmArguments.length; i++)
      {
        // When a Rational state other than disabled is active, every VM argument containing "-Xj"
        // is left out. All other arguments are passed quoted.
        if (!rationalEnabled || vmArguments[i].indexOf("-Xj") == -1)
        {
          command.append(" \"");
          command.append(vmArguments[i]);
          command.append("\"");
        }
      }
    }

    String classpath = getRuntimeClasspathString();
    if (classpath != null)
    {
      command.append(" -classpath \"");
      command.append(classpath);
      command.append("\"");
    }

    List systemProperties = getSystemProperties();
    if (systemProperties != null)
    {
      for (i=0; i<systemProperties.size(); i++)
      {
        SystemProperty systemProperty = (SystemProperty) systemProperties.get(i);
        command.append(" \"-D");
        command.append(systemProperty.getName());
        command.append("=");
        // Outside the full server, ws.ext.dirs is prefixed with every Java project output
        // directory and every EJB workspace path, each followed by ';', and the configured value
        // is appended last.
        if (!"full".equals(_serverType) && "ws.ext.dirs".equals(systemProperty.getName()))
        {
          Iterator iterator = _javaProjects.values().iterator();
          while (iterator.hasNext())
          {
            JavaProjectInfo javaProjectInfo = (JavaProjectInfo)iterator.next();
            command.append(javaProjectInfo._projectOutputDirectory);
            command.append(";");
          } 
          iterator = _ejbProjects.values().iterator();
          while (iterator.hasNext())
          {
            EJBProjectInfo ejbModuleInfo = (EJBProjectInfo)iterator.next();
            command.append(ejbModuleInfo.getWorkspacePath());
            command.append(";");
          } 
        }
        command.append(systemProperty.getValue());
        command.append("\"");
      }
    }

    // The server process is told which local port to connect back to. StatusThread accepts that
    // connection to receive the start status and to later send the stop request.
    command.append(" -Dsouris.socket=");
    command.append(_serverSocket.getLocalPort());
    command.append(" ");

    int launchedDebugPortNum = -1;
    // debug mode
    if (startMode == 1)
    {
      String[] debugArguments = getDebugArguments();
      if (debugArguments != null)
      {
        for (i = 0; i < debugArguments.length; i++)
        {
          command.append(" \"");
          command.append(debugArguments[i]);
          command.append("\"");
        }
      }

      // find out a free socket port for the debug process to listen on to
      launchedDebugPortNum = DefaultSocketProtocol.findUnusedLocalPort("127.0.0.1", 5002, 15000);

      // set port that the debug JVM listens on
      command.append(" -Xrunjdwp:transport=dt_socket,server=y,address=");
      command.append(launchedDebugPortNum);
    }
    // profile mode
    else if (startMode == 2)
    {
      String[] profileArguments = getProfileArguments();
      if (profileArguments != null)
      {
        for (i = 0; i < profileArguments.length; i++)
        {
          command.append(" \"");
          command.append(profileArguments[i]);
          command.append("\"");
        }
      }
    }
    command.append(" ");
    command.append(getMainClass());

    String[] programArguments = getProgramArguments();
    if (programArguments != null)
    {
      for (i = 0; i < programArguments.length; i++)
      {
        command.append(" \"");
        command.append(programArguments[i]);
        command.append("\"");
      }
    }

    if (startMode == 1)
    {
      // set Source Locator
      ISourceLocator curSourceLocator = createSourceLocator();
      launch.setSourceLocator(curSourceLocator);
    }

    try
    {
      // launch the heartbeat thread, unless the one of an earlier start still waits for a server
      // process that exited before connecting: that one takes this start's mode
      if (_statusThread == null || !_statusThread.isAlive())
      {
        _statusThread = new StatusThread(this);
        _statusThread.setDaemon(true);
        _statusThread.start();
      }
      _statusThread.setStartMode(startMode);

      // exec the server process
      Process proc = Runtime.getRuntime().exec(splitCommandLine(command.toString()), envp, new File(getWorkingDir()));
      ProcessThread processThread = new ProcessThread(this, proc);
      processThread.setDaemon(true);
      processThread.start();

      // register the process with the launch
      Map attrMap = new HashMap();
      attrMap.put(IProcess.ATTR_CMDLINE, command.toString());
      attrMap.put(IProcess.ATTR_PROCESS_TYPE, "java");

      // _process is assigned before forceStop can be reached from the catch block, so a failed
      // debug attach also terminates the launched process.
      _process = DebugPlugin.newProcess(launch, proc, getName(), attrMap);
      if (startMode == 1)
      {
        // create a debug target attached to the launched JVM
        IDebugTarget dbgTarget = WSADebugPlugin.createWSADebugTarget(
          launch,               // the launch is to associate this debug target with
          _process,             // the system process the debug target can be created against
          "localhost",          // address of the host on which the JDWP agent is executing
          launchedDebugPortNum + "",  // port number the JDWP agent is listening on
          null,
          500,
          true,
          true,
          getName(),            // the label for the debug target
          true,
          2);

        launch.addDebugTarget(dbgTarget);
      }
      launch.addProcess(_process);

    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any launch failure closes the sockets and streams, terminates the process if one was
      // registered, and returns the state to stopped.
      forceStop();
    }
  }

  /**
   * Splits a command line at the spaces outside double quotes and drops the quotes, so that a
   * quoted argument reaches the process whole.
   */
  private static String[] splitCommandLine(String commandLine)
  {
    List arguments = new ArrayList();
    StringBuffer argument = null;
    boolean quoted = false;
    for (int i = 0; i < commandLine.length(); i++)
    {
      char c = commandLine.charAt(i);
      if (c == ' ' && !quoted)
      {
        if (argument != null)
          arguments.add(argument.toString());
        argument = null;
        continue;
      }
      if (argument == null)
        argument = new StringBuffer();
      if (c == '"')
        quoted = !quoted;
      else
        argument.append(c);
    }
    if (argument != null)
      arguments.add(argument.toString());
    return (String[]) arguments.toArray(new String[0]);
  }

  /**
   * Stop the server.
   */
  public void stop()
  {
    // stopping
    setServerState(SERVER_STOPPING);

    // shut down the server by asking the generated
    // stub running in the server process to terminate the process
    if (_socket != null && _dataOutputStream != null)
    {
      try
      {
        // An int 0 on the socket is the shutdown request to the stub inside the server process. If
        // no connection was ever accepted, the server is stopped forcibly instead.
        _dataOutputStream.writeInt(0);
        _dataOutputStream.flush();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        forceStop();
      }
    }
    else
    {
      forceStop();
    }
  }

  /**
   * Forces the server to stop.
   */
  private synchronized void forceStop()
  {
    if (_dataInputStream != null)
    {
      try { _dataInputStream.close(); } catch (Exception e1) { }
      _dataInputStream = null;
    }

    if (_inputStream != null)
    {
      try { _inputStream.close(); } catch (Exception e1) { }
      _inputStream = null;
    }

    if (_dataOutputStream != null)
    {
      try { _dataOutputStream.close(); } catch (Exception e1) { }
      _dataOutputStream = null;
    }

    if (_outputStream != null)
    {
      try { _outputStream.close(); } catch (Exception e1) { }
      _outputStream = null;
    }

    if (_socket != null)
    {
      try { _socket.close(); } catch (Exception e1) { }
    }

    if (_process != null)
    {
      // Terminates the process only while ProcessThread has not yet seen it exit. ProcessThread
      // nulls _process first.
      try { _process.terminate(); } catch (Exception e1) { }
      _process = null;
    }

    // stopped
    setServerState(SERVER_STOPPED);
  }

  /**
   * @see IStartableServer#terminate()
   */
  public void terminate()
  {
    forceStop();
  }

  /**
   * @see Server#getFactoryId()
   */
  public String getFactoryId()
  {
    // Chooses the factory id by server type. Which one a saved server reports follows the type
    // stored in its memento.
    return ("full".equals(_serverType))? "com.ibm.souris.fullserver" : "com.ibm.souris.server";
  }

  /**
   * @see Server#isLocal()
   */
  public boolean isLocal()
  {
    return true;
  }

  /**
   * @see Server#isSupportedConfiguration(IServerConfiguration)
   */
  public boolean isSupportedConfiguration(IServerConfiguration configuration)
  {
    return (configuration instanceof SourisServerConfiguration);
  }
  /**
   * @see Server#publishStart(IProgressMonitor)
   */
  public IStatus publishStart(IProgressMonitor monitor)
  {
    return null;
  }

  /**
   * @see Server#publishStop(IProgressMonitor)
   */
  public IStatus publishStop(IProgressMonitor monitor)
  {
    return null;
  }

  /**
   * @see Server#reload(IResource, IProgressMonitor)
   */
  public void reload(IResource resource, IProgressMonitor monitor) throws ServerException
  {
    IFile file = (IFile) resource;
    try
    {
      IMemento memento = XMLMemento.loadMemento(file.getContents());
      loadState(memento);
    }
    catch (Exception e)
    {
      throw new ServerException(new Status(IStatus.ERROR, "com.ibm.souris", 0, "Could not reload Souris server.", e)); //$NON-NLS-1$
    }
  }

  /**
   * @see JavaServer#loadState(com.ibm.etools.server.core.IMemento)
   */
  protected void loadState(IMemento memento)
  {
    IMemento child = memento.getChild(SERVER_TYPE_PROPERTY);
    if (child != null)
    {
      setServerType(child.getString("type"));
    }

    child = memento.getChild(DATABASE_TYPE_PROPERTY);
    if (child != null)
    {
      setDatabaseType(child.getString("type"));
    }

    child = memento.getChild(ENVIRONMENT_PROPERTY);
    if (child != null)
    {
      IMemento[] children = child.getChildren("variable");
      if (children != null)
      {
        int size = children.length;
        SortedMap environment = new TreeMap();
        for (int i = 0; i < size; i++)
        {
          String name = children[i].getString("name");
          String value = children[i].getString("value");
          environment.put(name, value);
        }
        setEnvironment(environment);
      }
    }

    child = memento.getChild(WORKING_DIR_PROPERTY);
    if (child != null)
      setWorkingDir(child.getString("path"));

    child = memento.getChild(JRE_PATH_PROPERTY);
    if (child != null)
    {
      setJREPath(child.getString("path"));
      setJREExecutable(child.getString("executable"));
    }

    // The base state is loaded between the JRE and debug entries, mirroring the order used in
    // saveState.
    super.loadState(memento);

    child = memento.getChild(DEBUG_ARGUMENTS_PROPERTY);
    if (child != null)
    {
      IMemento[] children = child.getChildren("argument");
      if (children != null)
      {
        int size = children.length;
        _debugArguments = new String[size];
        for (int i = 0; i < size; i++)
          _debugArguments[i] = children[i].getString("value");
      }
    }

    child = memento.getChild(PROFILE_ARGUMENTS_PROPERTY);
    if (child != null)
    {
      IMemento[] children = child.getChildren("argument");
      if (children != null)
      {
        int size = children.length;
        _profileArguments = new String[size];
        for (int i = 0; i < size; i++)
          _profileArguments[i] = children[i].getString("value");
      }
    }

    child = memento.getChild(MAIN_CLASS_PROPERTY);
    if (child != null)
    {
      setMainClass(child.getString("class"));
    }

    child = memento.getChild(PROGRAM_ARGUMENTS_PROPERTY);
    if (child != null)
    {
      IMemento[] children = child.getChildren("argument");
      if (children != null)
      {
        int size = children.length;
        _programArguments = new String[size];
        for (int i = 0; i < size; i++)
          _programArguments[i] = children[i].getString("value");
      }
    }

    if (isSourisServer57Available())
    {
      // Load Rational path and state.
      child = memento.getChild(RATIONAL_PATH_PROPERTY);
      if (child != null)
        setRationalPath(child.getString("path"));

      child = memento.getChild(RATIONAL_STATE_PROPERTY);
      if (child != null)
        setRationalState(child.getString("state"));

      // load Rational variables for all execution states.
      IMemento[] rationalVariables = memento.getChildren(RATIONAL_VARIABLES_PROPERTY);
      // Existing variables are cleared only when the memento has some, so older data survives a
      // memento without any.
      if (rationalVariables.length != 0)
      {
        clearRationalStateVariables();
      }
      for (int i = 0; i < rationalVariables.length; i++)
      {
        // stateVariableName variable contains the name of the execution state
        // which the variables stored in this memento were gathered for. 
        String stateVariableName = rationalVariables[i].getString("state");

        // read Rational state variables for this memento.
        IMemento[] stateVariables = rationalVariables[i].getChildren("variable");
        // A state saved with no variables is stored as a null map. start() treats that as an empty
        // map.
        Map variableMap = stateVariables.length == 0? null : new HashMap();
        for (int j = 0; j < stateVariables.length; j++)
        {
          String name = stateVariables[j].getString("name");
          String value = stateVariables[j].getString("value");
          variableMap.put(name, value);
        }

        // Add the sub-Map variableMap to the rational variables Map, using
        // the stateVariableName string as the key.
        setRationalStateVariables(stateVariableName, variableMap);
      }
    }

    // server.xml is read only for the full server. The JMS and trace accessors depend on the
    // elements it finds.
    if ("full".equals(_serverType))
    {
      loadFullServerXML();
    }
  }

  /**
   * @see JavaServer#saveState(com.ibm.etools.server.core.IMemento)
   */
  protected void saveState(IMemento memento)
  {
    IMemento child = memento.createChild(SERVER_TYPE_PROPERTY);
    child.putString("type", getServerType());

    child = memento.createChild(DATABASE_TYPE_PROPERTY);
    child.putString("type", getDatabaseType());

    child = memento.createChild(ENVIRONMENT_PROPERTY);
    Iterator keys = _environment.keySet().iterator();
    while (keys.hasNext())
    {
      String name = (String) keys.next();
      IMemento grandChild = child.createChild("variable");
      grandChild.putString("name", name);
      grandChild.putString("value", (String) _environment.get(name));
    }

    child = memento.createChild(WORKING_DIR_PROPERTY);
    child.putString("path", getWorkingDir());

    child = memento.createChild(JRE_PATH_PROPERTY);
    child.putString("path", getJREPath());
    child.putString("executable", getJREExecutable());

    super.saveState(memento);

    child = memento.createChild(DEBUG_ARGUMENTS_PROPERTY);
    int size = _debugArguments.length;
    for (int i = 0; i < size; i++)
    {
      IMemento grandChild = child.createChild("argument");
      grandChild.putString("value", _debugArguments[i]);
    }
    child = memento.createChild(PROFILE_ARGUMENTS_PROPERTY);
    size = _profileArguments.length;
    for (int i = 0; i < size; i++)
    {
      IMemento grandChild = child.createChild("argument");
      grandChild.putString("value", _profileArguments[i]);
    }

    child = memento.createChild(MAIN_CLASS_PROPERTY);
    child.putString("class", getMainClass());

    child = memento.createChild(PROGRAM_ARGUMENTS_PROPERTY);
    size = _programArguments.length;
    for (int i = 0; i < size; i++)
    {
      IMemento grandChild = child.createChild("argument");
      grandChild.putString("value", _programArguments[i]);
    }

    if (isSourisServer57Available())
    {
      // Save Rational path
      child = memento.createChild(RATIONAL_PATH_PROPERTY);
      child.putString("path", getRationalPath());
      // save Rational execution state to resource
      child = memento.createChild(RATIONAL_STATE_PROPERTY);
      child.putString("state", getRationalState());

      // save Rational execution state variables.
      Map rationalStateVariables = getRationalStateVariables();
      IMemento stateMemento;
      if (rationalStateVariables != null)
      {
        // for each execution state...
        Set states = rationalStateVariables.keySet();
        Iterator statesIterator = states.iterator();
        while (statesIterator.hasNext())
        {
          String stateName = (String) statesIterator.next();
          stateMemento = memento.createChild(RATIONAL_VARIABLES_PROPERTY);
          stateMemento.putString("state", stateName);

          // A state with a null variable map is still saved with its name but no variables.
          Map variables = getRationalStateVariables(stateName);
          if (variables == null)
          {
            continue;
          }

          // for each variable stored in this state...
          Set variableNames = variables.keySet();
          Iterator variableNamesIterator = variableNames.iterator();
          while (variableNamesIterator.hasNext())
          {
            String name = (String) variableNamesIterator.next();
            String value = (String) variables.get(name);
            
            IMemento variableMemento = stateMemento.createChild("variable");
            variableMemento.putString("name", name);
            variableMemento.putString("value", value);
          }
        }
      }
    }

    if ("full".equals(_serverType))
    {
      saveFullServerXML();
    }
  }

  /**
   * @see Server#save(IProject, IPath, IProgressMonitor)
   */
  public void save(IProject p, IPath path, IProgressMonitor monitor) throws ServerException
  {
    try
    {
      monitor = ProgressUtil.getMonitorFor(monitor);
      // Work units total 2000: 100 + 200 before writing, and 1700 for the file write.
      monitor.beginTask("Saving Souris server.", 2000);
      XMLMemento memento = XMLMemento.createWriteRoot("souris-server"); //$NON-NLS-1$
      monitor.worked(100);
      saveState(memento);
      monitor.worked(200);

      ByteArrayInputStream in = new ByteArrayInputStream(memento.getContents());

      IFile f = p.getFile(path);
      if (f.exists())
        f.setContents(in, true, true, ProgressUtil.getSubMonitorFor(monitor, 1700));
      else
        f.create(in, true, ProgressUtil.getSubMonitorFor(monitor, 1700));

      monitor.done();
    }
    catch (Exception e)
    {
      throw new ServerException(new Status(IStatus.ERROR, "com.ibm.souris", 0, "Could not save Souris server.", e)); //$NON-NLS-1$
    }
  }

  /**
   * @see Server#updateConfiguration(com.ibm.etools.server.core.IServerConfiguration)
   */
  public void updateConfiguration(IServerConfiguration configuration)
  {
    // Do nothing.
    
  }

  /**
   * @see Server#updateDeployable(IDeployable, IDeployableResourceDelta)
   */
  public void updateDeployable(IDeployable deployable, IDeployableResourceDelta delta)
  {
    // Do nothing.
    
  }

  /**
   * @see Server#getInstallationDirectory()
   */
  public URL getInstallationDirectory()
  {
    return null;
  }
  
  /**
   * @see Server#getRootURL(IDeployable)
   */
  public URL getRootURL(IDeployable deployable)
  {
    if (deployable instanceof IWebModule)
    {
      String baseURL = "http://localhost";
      String projectURL = ((IWebModule)deployable).getContextRoot();
      if (projectURL != null && projectURL.length() > 0 && !projectURL.startsWith("/"))
      {
        projectURL = new StringBuffer("/").append(projectURL).toString();
      }
      String url = new StringBuffer(baseURL).append(projectURL).toString();
      if (!url.endsWith("/"))
      {
        url = new StringBuffer(url).append("/").toString();
      }
      try
      {
        return new URL(url);
      }
      catch (Exception e) { }
    }
    return null;
  }

  /**
   * Returns the server environment.
   * 
   * @return Map
   */
  public SortedMap getEnvironment()
  {
    return _environment;
  }

  /**
   * Sets the server environment.
   * 
   * @param env a map of environment variable names and values
   */
  public void setEnvironment(SortedMap env)
  {
    // Null clears the existing map in place, while a non-null map replaces the reference without
    // copying it.
    if (env == null)
    {
      _environment.clear();
    }
    else
    {
      _environment = env;
    }
    firePropertyChangeEvent(ENVIRONMENT_PROPERTY, null, null);
  }

  /**
   * Returns the JRE path to be used when running the server.
   * 
   * @return java.lang.String
   */
  public String getJREPath()
  {
    return _jrePath;
  }

  /**
   * Sets the JRE path.
   * 
   * @param path a JRE path
   */
  public void setJREPath(String path)
  {
    _jrePath = path;
  }

  /**
   * Returns the JRE executable that will be used to run the server.
   * 
   * @return java.lang.String
   */
  public String getJREExecutable()
  {
    return _jreExecutable;
  }

  /**
   * Sets the JRE executable.
   * 
   * @param executable a JRE executable
   */
  public void setJREExecutable(String executable)
  {
    _jreExecutable = executable;
  }

  /**
   * Returns the working directory of the server.
   * 
   * @return java.lang.String
   */
  public String getWorkingDir()
  {
    return _workingDir;
  }

  /**
   * Sets the working directory of the server.
   * 
   * @param workingDir a working directory
   */
  public void setWorkingDir(String workingDir)
  {
    _workingDir = workingDir;
  }

  /**
   * Returns the server type.
   * 
   * @return java.lang.String
   */
  public String getServerType()
  {
    return _serverType;
  }

  /**
   * Sets the server type.
   * 
   * @param serverType the server type
   */
  public void setServerType(String serverType)
  {
    _serverType = serverType;
  }

  /**
   * Returns the database type.
   * 
   * @return java.lang.String
   */
  public String getDatabaseType()
  {
    return _databaseType;
  }

  /**
   * Sets the database type.
   * 
   * @param databaseType the database type
   */
  public void setDatabaseType(String databaseType)
  {
    _databaseType = databaseType;
  }

  /**
   * Returns the arguments to be used when running the server in debug mode.
   * 
   * @return java.lang.String[]
   */
  public String[] getDebugArguments()
  {
    return _debugArguments;
  }

  /**
   * Sets the debug arguments.
   * 
   * @param args the debug arguments
   */
  public void setDebugArguments(String[] args)
  {
    _debugArguments = args;
  }

  /**
   * Returns the arguments to be used when running the server in profile mode.
   * 
   * @return java.lang.String[]
   */
  public String[] getProfileArguments()
  {
    return _profileArguments;
  }

  /**
   * Sets the profile arguments.
   * 
   * @param args the profile arguments
   */
  public void setProfileArguments(String[] args)
  {
    _profileArguments = args;
  }

  /**
   * Returns the main class name to run this server.
   * 
   * @return java.lang.String
   */
  public String getMainClass()
  {
    return _mainClass;
  }

  /**
   * Sets the main class.
   * 
   * @param mainClass the main class
   */
  public void setMainClass(String mainClass)
  {
    _mainClass = mainClass;
  }

  /**
   * Returns the arguments to be passed to this server on startup.
   * 
   * @return java.lang.String[]
   */
  public String[] getProgramArguments()
  {
    return _programArguments;
  }

  /**
   * Sets the program arguments.
   * 
   * @param args the program arguments
   */
  public void setProgramArguments(String[] args)
  {
    _programArguments = args;
  }

	/**
	 * Returns enable trace string
	 * 
	 * @return java.lang.String
	 */
	public String getTraceEnable()
	{
		return _traceEnable;
	}

	/**
	 * Sets the enable trace string
	 * 
	 * @param String
	 *            traceEnable
	 */
	public void setTraceEnable(String traceEnable)
	{
		_traceEnable = traceEnable;
		firePropertyChangeEvent(TRACE_PROPERTY, null, null);
	}

	/**
	 * Returns trace string
	 * 
	 * @return java.lang.String
	 */
	public String getTraceString()
	{
		return _traceString;
	}

	/**
	 * Sets the trace string
	 * 
	 * @param String
	 *            traceString
	 */
	public void setTraceString(String traceString)
	{
		_traceString = traceString;
		firePropertyChangeEvent(TRACE_PROPERTY, null, null);
	}

	/**
	 * Returns trace output file string
	 * 
	 * @return java.lang.String
	 */
	public String getTraceOutputFile()
	{
		return _traceOutputFile;
	}

	/**
	 * Sets the trace output file string
	 * 
	 * @param String
	 *            traceOutputFile
	 */
	public void setTraceOutputFile(String traceOutputFile)
	{
		_traceOutputFile = traceOutputFile;
		firePropertyChangeEvent(TRACE_PROPERTY, null, null);
	}

	/**
	 * Returns jms name string
	 * 
	 * @return java.lang.String
	 */
	public String getJMSName()
	{
		// Requires that loadFullServerXML found a JMS server component.
		return _jmsServerElement.getAttribute("name");
	}

	/**
	 * Sets the jms name string
	 * 
	 * @param String
	 *            jmsName
	 */
	public void setJMSName(String jmsName)
	{
    _jmsServerElement.setAttribute("name", jmsName);
    firePropertyChangeEvent(JMS_PROPERTY, null, null);
	}

	/**
	 * Returns jms description string
	 * 
	 * @return java.lang.String
	 */
	public String getJMSDesc()
	{
		return _jmsServerElement.getAttribute("description");
	}

	/**
	 * Sets the jms description string
	 * 
	 * @param String
	 *            jmsDesc
	 */
	public void setJMSDesc(String jmsDesc)
	{
    _jmsServerElement.setAttribute("description", jmsDesc);
    firePropertyChangeEvent(JMS_PROPERTY, null, null);
	}

	/**
	 * Returns jms number of threads
	 * 
	 * @return java.lang.String
	 */
	public String getJMSNumberOfThreads()
	{
		return _jmsServerElement.getAttribute("numThreads");
	}

	/**
	 * Sets the jms number of threads
	 * 
	 * @param String
	 *            jmsNumberOfThreads
	 */
	public void setJMSNumberOfThreads(String jmsNumberOfThreads)
	{
    _jmsServerElement.setAttribute("numThreads", jmsNumberOfThreads);
    firePropertyChangeEvent(JMS_PROPERTY, null, null);
	}

  /**
   * Returns a list of jms queues.
   *
   * @return java.lang.String[]
   */
  public String[] getJMSQueues()
  {
    String[] jmsQueues = null;
    if (_jmsServerElement != null)
    {
      NodeList elements = _jmsServerElement.getElementsByTagName("queueNames");
      jmsQueues = new String[elements.getLength()];
      for (int i=0; i<elements.getLength(); i++)
      {
        Node node = elements.item(i);
        jmsQueues[i] = node.getFirstChild().getNodeValue().trim();
      }
    }
    return jmsQueues;
  }

  /**
   * Adds queue information to the JMS server
   *
   * @return int
   */
  public int addJMSQueue(String queue)
  {
    if (_jmsServerElement != null)
    {
      NodeList nodeList = _jmsServerElement.getElementsByTagName("queueNames");
      Element element = _serverXMLDocument.createElement("queueNames");
      Node node = _serverXMLDocument.createTextNode(queue);
      element.appendChild(node);
      // New queues go before the security port element, so they stay ahead of it. The return value
      // is the queue count before the insert, which is the new queue's index.
      int index = nodeList.getLength();
      _jmsServerElement.insertBefore(element, _jmsSecurityPortElement);
      firePropertyChangeEvent(JMS_PROPERTY, null, null);
      return index;
    }
    else
    {
      return -1;
    }
  }

  /**
   * Adds queue information to the JMS server
   * 
   * @param index The queue position where the queue is to be added
   * @param queue The queue name to be added
   * @return int 
   */
  public int addJMSQueue(int index, String queue)
  {
    if (_jmsServerElement != null)
    {
      Node refNode = _jmsSecurityPortElement;
      NodeList nodeList = _jmsServerElement.getElementsByTagName("queueNames");
      // An index at or beyond the current count appends the queue just before the security port
      // element.
      if (index < nodeList.getLength())
      {
        refNode = nodeList.item(index);
      }
      Element element = _serverXMLDocument.createElement("queueNames");
      Node node = _serverXMLDocument.createTextNode(queue);
      element.appendChild(node);
      _jmsServerElement.insertBefore(element, refNode);
      firePropertyChangeEvent(JMS_PROPERTY, null, null);
    }
    return index;
  }

  /**
   * Removes a queue information to the JMS server
   *
   * @param index The index of the queue name to be removed 
   * @return String
   */
  public String removeJMSQueue(int index)
  {
    String queue = null;
    if (_jmsServerElement != null)
    {
      NodeList nodeList = _jmsServerElement.getElementsByTagName("queueNames");
      // The index is taken from the current queueNames list in document order.
      Node node = nodeList.item(index);
      queue = node.getFirstChild().getNodeValue().trim();
      node.getParentNode().removeChild(node);
      firePropertyChangeEvent(JMS_PROPERTY, null, null);
    }
    return queue;
  }

	/**
	 * Returns jms host string
	 * 
	 * @return java.lang.String
	 */
	public String getJMSHost()
	{
		return _jmsSecurityPortElement.getAttribute("host");
	}

	/**
	 * Sets the jms host string
	 * 
	 * @param String
	 *            jmsHost
	 */
	public void setJMSHost(String jmsHost)
	{
    _jmsSecurityPortElement.setAttribute("host", jmsHost);
    firePropertyChangeEvent(JMS_PROPERTY, null, null);
	}

	/**
	 * Returns jms port string
	 * 
	 * @return java.lang.String
	 */
	public String getJMSPort()
	{
		return _jmsSecurityPortElement.getAttribute("port");
	}

	/**
	 * Sets the jms port string
	 * 
	 * @param String
	 *            jmsPort
	 */
	public void setJMSPort(String jmsPort)
	{
    _jmsSecurityPortElement.setAttribute("port", jmsPort);
    firePropertyChangeEvent(JMS_PROPERTY, null, null);
	}

	/**
	 * Returns jms mq state string
	 * 
	 * @return java.lang.String
	 */
	public String getJMSMQState()
	{
		return _jmsStateManagementElement.getAttribute("initialState");
	}

	/**
	 * Sets the jms mq state string
	 * 
	 * @param String
	 *            jmsMQState
	 */
	public void setJMSMQState(String jmsMQState)
	{
    _jmsStateManagementElement.setAttribute("initialState", jmsMQState);
    firePropertyChangeEvent(JMS_PROPERTY, null, null);
	}

	/**
	 * Returns the Rational execution state.
	 *
	 * @return The Rational execution state.
	 */
	public String getRationalState()
	{
		return rationalState;
	}

	/**
	 * Sets the Rational execution state based on the string passed.
	 *
	 * @param newState The new Rational execution state.
	 */
	public void setRationalState(String newState)
	{
		rationalState = newState;
		firePropertyChangeEvent(RATIONAL_STATE_PROPERTY, null, null);
	}

  /**
   * Returns the Rational path.
   *
   * @return java.lang.String The Rational installation root directory.
   */
	public String getRationalPath()
	{
		return rationalPath;
	}

  /**
   * Sets the Rational path.
   *
   * @param newRationalPath The Rational installation path.
   */
	public void setRationalPath(String newRationalPath)
	{
		rationalPath = newRationalPath;
		firePropertyChangeEvent(RATIONAL_PATH_PROPERTY, null, null);
	}

  /**
   * Retrieves the map that contains the map of variables
   * required for the RED execution state.
   */
	public Map getRationalStateVariables()
	{
		return rationalStateVariables;
	}

  /**
   * Retrieves the map that contains the variables required for 
   * the RED execution state passed.
   *
   * @param state The key to the map of variables requested. 
   */
	public Map getRationalStateVariables(String state)
	{
		if (rationalStateVariables == null)
		{
			return null;
		}
		return (Map) rationalStateVariables.get(state);
	}

  /**
   * Inserts the map of variables into the map for the RED 
   * execution state keyed by 'state'.
   *
   * @param state The execution state associated with the variables.
   * @param variables The map of variables associated with the execution state.
   */
	public void setRationalStateVariables(String state, Map variables)
	{
		if (rationalStateVariables == null)
		{
			rationalStateVariables = new HashMap();
		}
		rationalStateVariables.put(state, variables);
	}

  /**
   * Replaces the Map of variables for all RED execution states.
   * A reference to the given Map will be kept.
   * 
   * @param newRationalVariables The Map of variables to add to this Server.
   */
	public void setRationalStateVariables(Map newRationalVariables)
	{
		rationalStateVariables = newRationalVariables;
	}
	
  /**
   * Deletes all of the variables currently in the rational variables Map.
   */
	public void clearRationalStateVariables()
	{
		if (rationalStateVariables != null)
		{
			rationalStateVariables.clear();
		}
	}

	/**
	 * Returns whether the 'com.ibm.souris.Version' system property is '5.7'.
	 */
	public static boolean isSourisServer57Available()
	{
		// Rational support, both at start and in saved state, is active only when this system
		// property is exactly "5.7".
		if ("5.7".equals(System.getProperty("com.ibm.souris.Version")))
		{
			return true;
		}
		return false;
	}

	/**
	 * Creates an ISourceLocator instance backed by the Java projects in the workspace.
	 *
	 * @return ISourceLocator or <code>null</code> if the source locator could
	 *         not be created
	 */
	public ISourceLocator createSourceLocator()
	{
    IJavaProject[] javaProjects;  
    ISourceLocator curSourceLocator = null;  
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();  
    
    // add java projects  
    if (projects != null)  
    {
      List list = new ArrayList();  
      for (int i = 0; i < projects.length; i++)  
      {  
        try  
        {  
          // if it's a java project
          if (projects[i].hasNature(JavaCore.NATURE_ID))
          {
            // add to the java projects
            list.add(projects[i].getNature(JavaCore.NATURE_ID));
          }
        }  
        catch (Exception e)  
        {  
          e.printStackTrace();  
        }  
      }

      // create source locator
      javaProjects = new IJavaProject[list.size()];  
      list.toArray(javaProjects);  
      try  
      {  
        curSourceLocator = WSADebugPlugin.createWSASourceLocator(javaProjects);  
      }  
      catch (Exception e)  
      {  
        e.printStackTrace();  
      }

    }

    // return source locator
    return curSourceLocator; 
	}

  /**
   * validateConfiguration
   */
  protected void validateConfiguration()
  {
    // synchronize Java project list
    buildJavaProjectList();
    
    // synchronize EJB project list
    buildEJBProjectList();
    
    // synchronize web project list
    buildWebProjectList();
    
    // write loose config references (references are required for Light only)
    if ("light".equals(_serverType))
    {
      // Reference files are rewritten only for the light server.
      updateReferences();
    }
    
    // synchronize connector project list
    buildConnectorProjectList();
    
    // validate manifest
    validateManifest();
    
    // validate loose config
    validateLooseConfig();
    
    // validate application.xml
    validateApplicationXML();
    
    // validate deployment.xml
    validateDeploymentXML();
    
    // validate full pathmaps
    validateFullPathmaps();
  }

  /**
   * excludedProject
   */
  public boolean excludedProject(IProject project)
  {
    SourisServerConfiguration serverConfiguration = getServerConfiguration();
    if (serverConfiguration != null)
    {
      return serverConfiguration.excludedProject(project);
    }
    return false;
   }
  /**
   * isEJBProject
   */
  protected boolean isEJBProject(IProject project)
  {
    try
    {
      // only applies to java projects
      if (project.hasNature(JavaCore.NATURE_ID))
      {
        // if it's an EJB 1.1 project
        if (project.hasNature("com.ibm.etools.j2ee.EJBNature") ||
            // if it's an EJB 2.0 project
            project.hasNature("com.ibm.etools.j2ee.EJB2_0Nature"))
        {
          return true;
        }
      }
    }
    catch (CoreException e) { }
    return false;
  }

  /**
   * isWebProject
   */
  protected boolean isWebProject(IProject project)
  {
    return J2EEUtil.isWebProject(project);
  }

  /**
   * isConnectorProject
   */
  protected boolean isConnectorProject(IProject project)
  {
    try
    {
      // only applies to java projects
      if (project.hasNature(JavaCore.NATURE_ID))
      {
        // if it's a J2C project
        if (project.hasNature("com.ibm.etools.j2ee.ConnectorNature"))
        {
          return true;
        }
      }
    }
    catch (CoreException e) { }
    return false;
  }

  /**
   * isJavaProject
   */
  protected boolean isJavaProject(IProject project)
  {
    try
    {
      // only applies to java projects
      if (project.hasNature(JavaCore.NATURE_ID))
      {
        // if it is not a web project
        if (!isWebProject(project))
        {
          // if it is not an EJB project
            if (!isEJBProject(project))
            {
              // if it is not a J2C project
                if (!isConnectorProject(project))
                {
                  return true;
                }
            }
        }
      }
    }
    catch (CoreException e) { }
    return false;
  }

  /**
   * buildEJBProjectList
   * <p>
   * This method is responsible for detecting the EJB projects
   * in the workspace and to keep the projects in sync with
   * the runtime configuration.
   */
  protected void buildEJBProjectList()
  {
    if ("full".equals(_serverType))
    {
      _ejbProjects = new HashMap();
      EJBProjectInfo newModule;
      // get all the IProject instances in the workspace
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      for (int i=0; i<projects.length; i++)
      {
        try
        {
          // if it's an EJB project and not excluded
          if (isEJBProject(projects[i]) && !excludedProject(projects[i]))
          {
            IJavaProject javaProject = (IJavaProject) projects[i].getNature(JavaCore.NATURE_ID);
            // Only EJB projects whose built ejb-jar.xml exists and declares enterprise-beans are
            // added to the full configuration.
            String fileName = new StringBuffer("../workspace").append(javaProject.getOutputLocation().toOSString()).append("/META-INF/ejb-jar.xml").toString();
            File file = new File(fileName);
            if (file.exists())
            {
              Document ejbJarDocument = parseDocument(fileName);
              NodeList nodeList = ejbJarDocument.getElementsByTagName("enterprise-beans");
              if (nodeList.getLength() > 0)
              {
                // In the full configuration the key gets ".jar". In the light branch below, the
                // bare project name is the key.
                newModule = new EJBProjectInfo(new StringBuffer(projects[i].getName()).append(".jar").toString(), javaProject.getOutputLocation().toOSString());
                _ejbProjects.put(newModule._uri, newModule);
              }
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // add back some default data to prevent it from being deleted later
      // that are not detected from the workspace
      for (int i=0; i<_requiredEJBProjects.length; i++)
      {
        if (_requiredEJBProjects[i] != null && 
            !_ejbProjects.containsKey(_requiredEJBProjects[i]))
        {
          _ejbProjects.put(_requiredEJBProjects[i], new EJBProjectInfo(_requiredEJBProjects[i]));
        }
      }
    }
    else
    {
      _ejbProjects = new HashMap();
      EJBProjectInfo newModule;
      // get all the IProject instances in the workspace
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      for (int i=0; i<projects.length; i++)
      {
        try
        {
          // if it's an EJB project and not excluded
          if (isEJBProject(projects[i]) && !excludedProject(projects[i]))
          {
            IJavaProject javaProject = (IJavaProject) projects[i].getNature(JavaCore.NATURE_ID);
            newModule = new EJBProjectInfo(projects[i].getName(), javaProject.getOutputLocation().toOSString());
            _ejbProjects.put(newModule._uri, newModule);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * buildJavaProjectList
   * <p>
   * This method is responsible for detecting the Java projects
   * in the workspace and to keep the projects in sync with
   * the runtime configuration.
   */
  protected void buildJavaProjectList()
  {
    _javaProjects = new HashMap();
    JavaProjectInfo newProject;
    // get all the IProject instances in the workspace
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    for (int i=0; i<projects.length; i++)
    {
      try
      {
        // if it's an Java project and not excluded
        if (isJavaProject(projects[i]) && !excludedProject(projects[i]))
        {
          // add to the java projects
          IJavaProject javaProject = (IJavaProject) projects[i].getNature(JavaCore.NATURE_ID);
          newProject = new JavaProjectInfo(javaProject);
          _javaProjects.put(newProject._uri, newProject);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * buildWebProjectList
   */
  protected void buildWebProjectList()
  {
    if (_webProjects == null)
    {
      _webProjects = new HashMap();
    }

    Map oldWebModules = _webProjects;
    _webProjects = new HashMap();

    // get all the IProject instances in the workspace
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    for (int i=0; i<projects.length; i++)
    {
      try
      {
        // if it's a Web project and not excluded
        if (isWebProject(projects[i]) && !excludedProject(projects[i]))
        {
          WebProjectInfo module;
          IWebModule webModule = (IWebModule) J2EEProjectsUtil.getJ2EEDeployableProject(projects[i]);
          String name = new StringBuffer(String.valueOf(((IPublishable) webModule).getName())).append(".war").toString();
          // An existing WebProjectInfo is reused so its cached local references and modification
          // times survive. Its flags are reset because validation sets them again.
          module = (WebProjectInfo) oldWebModules.get(name);
          if (module != null)
          {
            module.resetFlags();
            module.updateContextRoot(webModule);
            _webProjects.put(name, module);
          }
          else
          {
            _webProjects.put(name, new WebProjectInfo(webModule));
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // add back some default data to prevent it from being deleted later
    // that are not detected from the workspace
    WebProjectInfo module;
    for (int i=0; i<_requiredWebProjects.length; i++)
    {
      if (_requiredWebProjects[i] != null)
      {
        // Default WARs keep their earlier info object when one exists, for the same caching
        // reason.
        module = (WebProjectInfo) oldWebModules.get(_requiredWebProjects[i]);
        if (module == null)
        {
          _webProjects.put(_requiredWebProjects[i], new WebProjectInfo(_requiredWebProjects[i]));
        }
        else
        {
          _webProjects.put(_requiredWebProjects[i], module);
        }
      }
    }
  }

  /**
   * buildConnectorProjectList
   */
  protected void buildConnectorProjectList()
  {
    if ("full".equals(_serverType))
    {
      _connectorProjects = new HashMap();
      ConnectorProjectInfo newProject;
      // get all the IProject instances in the workspace
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      for (int i=0; i<projects.length; i++)
      {
        try
        {
          // if it's a J2C project and not excluded
          if (isConnectorProject(projects[i]) && !excludedProject(projects[i]))
          {
            IJavaProject javaProject = (IJavaProject) projects[i].getNature(JavaCore.NATURE_ID);
            // add to the java connector projects collection.
            newProject = new ConnectorProjectInfo(javaProject);
            _connectorProjects.put(newProject._uri, newProject);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // add back some default data to prevent it from being deleted later
      // that are not detected from the workspace
      for (int i=0; i<_requiredConnectorProjects.length; i++)
      {
        if (_requiredConnectorProjects[i] != null && 
            !_connectorProjects.containsKey(_requiredConnectorProjects[i]))
        {
          _connectorProjects.put(_requiredConnectorProjects[i], new ConnectorProjectInfo(_requiredConnectorProjects[i]));
        }
      }
    }
    else
    {
      JavaProjectInfo newProject;
      // get all the IProject instances in the workspace
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      for (int i=0; i<projects.length; i++)
      {
        try
        {
          // if it's a J2C project and not excluded
          if (isConnectorProject(projects[i]) && !excludedProject(projects[i]))
          {
            IJavaProject javaProject = (IJavaProject) projects[i].getNature(JavaCore.NATURE_ID);
            newProject = new JavaProjectInfo(javaProject);
            // For the light server, connector projects are treated as plain Java projects. This
            // needs _javaProjects, which validateConfiguration builds first.
            _javaProjects.put(newProject._uri, newProject);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * validateManifest
   */
  protected void validateManifest()
  {
    if ("full".equals(_serverType))
    {
      IFile manifestFile;
      IProject storesProject = ResourcesPlugin.getWorkspace().getRoot().getProject("Stores");
      if (storesProject != null)
      {
        manifestFile = storesProject.getFile("Web Content/META-INF/MANIFEST.MF");
        if (manifestFile != null)
        {
          boolean saveRequired;
          String contents;
          StringBuffer contentsBuffer;
          InputStream in = null;
          try
          {
	          in = manifestFile.getContents();
	          // ISO-8859-1 is used both to read and to write, so every byte of the manifest
	          // round-trips unchanged.
	          InputStreamReader reader = new InputStreamReader(in, "ISO-8859-1");
	          contentsBuffer = new StringBuffer();
	          char[] buffer = new char[10000];
	          int len = reader.read(buffer, 0, buffer.length);
	          while (len != -1)
	          {
	            contentsBuffer.append(buffer, 0, len);
	            len = reader.read(buffer, 0, buffer.length);
	          }
	          contents = contentsBuffer.toString();
	          String elementName = "Class-Path:";
	          // Points just past "Class-Path:". Each Java project jar missing from the manifest is
	          // inserted there as " name.jar \r\n", and the file is written back only if something
	          // was added. A manifest without the header is left as it is.
	          int classPathIndex = contents.indexOf(elementName) + elementName.length();
	          saveRequired = false;
	          JavaProjectInfo javaProjectInfo;
	          Iterator iterator = _javaProjects.values().iterator();
	          while (iterator.hasNext())
	          {
	            javaProjectInfo = (JavaProjectInfo) iterator.next();
	            if (contents.indexOf(javaProjectInfo._uri) == -1 && contents.indexOf(elementName) != -1)
	            {
	              contentsBuffer.insert(classPathIndex, new StringBuffer(" ").append(javaProjectInfo._uri).append(" \r\n").toString());
	              saveRequired = true;
	            }
	          }
	          if (saveRequired)
	          {
	            ByteArrayInputStream byteContents = new ByteArrayInputStream(contentsBuffer.toString().getBytes("ISO-8859-1"));
	            manifestFile.setContents(byteContents, true, true, null);
	          }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          finally
          {
            if (in != null)
            {
              try
              {
                in.close();
              }
              catch (Exception e) { }
            }
          }
        }
      }
    }
  }

  /**
   * validateLooseConfig
   */
  protected void validateLooseConfig()
  {
    if ("full".equals(_serverType))
    {
      // parse loose configuration file
      _looseConfigDocument = parseDocument(FULL_LOOSE_CONFIG);
      if (_looseConfigDocument != null)
      {
        Element element;
        String type;
        String uri;
        // Only looseArchives under the first applications element are considered. New entries are
        // appended to the same element.
        Node root = _looseConfigDocument.getElementsByTagName("applications").item(0);
        NodeList nodeList = ((Element)root).getElementsByTagName("looseArchives");
        // The index advances only when an element is kept. The NodeList is live, so removing an
        // element shifts the following ones down into the current index.
        for (int i=0; i<nodeList.getLength(); )
        {
          element = (Element) nodeList.item(i);
          type = element.getAttribute("xsi:type");
          if ("com.ibm.etools.commonarchive.looseconfig:LooseModule".equals(type))
          {
            uri = element.getAttribute("uri");
            EJBProjectInfo ejbModule = (EJBProjectInfo) _ejbProjects.get(uri);
            if (ejbModule != null)
            {
              String path = ejbModule.getBinariesPath(_databaseType);
              element.setAttribute("binariesPath", path);
              element.setAttribute("resourcesPath", path);
              ejbModule._inLooseConfig = true;
              i++;
            }
            else
            {
              element.getParentNode().removeChild(element);
            }
          }
          else if ("com.ibm.etools.commonarchive.looseconfig:LooseLibrary".equals(type))
          {
            uri = element.getAttribute("uri");
            JavaProjectInfo javaProject = (JavaProjectInfo) _javaProjects.get(uri);
            if (javaProject != null)
            {
              javaProject._inLooseConfig = true;
              i++;
            }
            else
            {
              // A library not in the workspace is kept only while its resourcesPath still exists
              // on disk.
              String path = element.getAttribute("resourcesPath");
              File file = new File(path);
              if (!file.exists())
              {
                element.getParentNode().removeChild(element);
              }
              else
              {
                i++;
              }
            }
          }
          else
          {
            i++;
          }
        }
          
        cleanWebProjectsFromLooseConfig(_looseConfigDocument);
        cleanConnectorProjectsFromLooseConfig(_looseConfigDocument);
        
        EJBProjectInfo ejbModule;
        String path;
        Element looseArchive;
  
        // for each EJB module in the workspace, add an
        // entry to the Loose configuration file if one
        // does not exists already.
        Iterator iterator = _ejbProjects.values().iterator();
        while (iterator.hasNext())
        {
          ejbModule = (EJBProjectInfo)iterator.next();
          if (!ejbModule._inLooseConfig)
          {
            path = ejbModule.getBinariesPath(_databaseType);
            looseArchive = _looseConfigDocument.createElement("looseArchives");
            looseArchive.setAttribute("xsi:type","com.ibm.etools.commonarchive.looseconfig:LooseModule");
            looseArchive.setAttribute("uri", ejbModule._uri);
            looseArchive.setAttribute("binariesPath", path);
            looseArchive.setAttribute("resourcesPath", path);
            root.appendChild(looseArchive);
          }  
        }
  
        // for each java project in the workspace, add an
        // entry to the Loose configuration file if one
        // does not exists already.
        JavaProjectInfo javaProjectInfo;
        iterator = _javaProjects.values().iterator();
        while (iterator.hasNext())
        {
          javaProjectInfo = (JavaProjectInfo)iterator.next();
          if (!javaProjectInfo._inLooseConfig)
          {
            path = javaProjectInfo._projectOutputDirectory;
            File file = new File(path.replace('\\', File.separatorChar));
            if (!file.exists())
            {
              // Projects whose output directory does not exist get no loose entry.
              continue;
            }
            looseArchive = _looseConfigDocument.createElement("looseArchives");
            looseArchive.setAttribute("xsi:type","com.ibm.etools.commonarchive.looseconfig:LooseLibrary");
            looseArchive.setAttribute("uri", javaProjectInfo._uri);
            looseArchive.setAttribute("binariesPath", path);
            looseArchive.setAttribute("resourcesPath", path);
            root.appendChild(looseArchive);
          }  
        }
  
        addWebProjectsToLooseConfig(_looseConfigDocument);
        addConnectorProjectsToLooseConfig(_looseConfigDocument);

      }
      // save update to file system
      saveDocument(_looseConfigDocument, FULL_LOOSE_CONFIG);
      // Documents are parsed fresh on every validation and dropped after saving, so nothing from a
      // previous run is reused.
      _looseConfigDocument = null;
    }
    else
    {
      // parse loose configuration file
      _looseConfigDocument = parseDocument(LIGHT_LOOSE_CONFIG);
      if (_looseConfigDocument != null)
      {
        cleanWebProjectsFromLooseConfig(_looseConfigDocument);
        addWebProjectsToLooseConfig(_looseConfigDocument);
      }
      // save update to file system
      saveDocument(_looseConfigDocument, LIGHT_LOOSE_CONFIG);
      _looseConfigDocument = null;
    }
  }

  /**
   * cleanWebProjectsFromLooseConfig
   */
  protected void cleanWebProjectsFromLooseConfig(Document looseConfig)
  {
    Element element;
    String type;
    String uri;
    Node root = looseConfig.getElementsByTagName("applications").item(0);
    NodeList nodeList = ((Element)root).getElementsByTagName("looseArchives");
    // Same live-list rule as the other clean loops: i advances only when the element stays.
    for (int i=0; i<nodeList.getLength(); )
    {
      element = (Element)nodeList.item(i);
      type = element.getAttribute("xsi:type");
      if ("com.ibm.etools.commonarchive.looseconfig:LooseWARFile".equals(type))
      {
        uri = element.getAttribute("uri");
        WebProjectInfo module = (WebProjectInfo) _webProjects.get(uri);
        if (module != null)
        {
          module._inLooseConfig = true;
          i++;
        }
        else
        {
          element.getParentNode().removeChild(element);
        }
      }
      else
      {
        i++;
      }
    }
  }

  /**
   * addWebProjectsToLooseConfig
   */
  protected void addWebProjectsToLooseConfig(Document looseConfig)
  {
    Node root = looseConfig.getElementsByTagName("applications").item(0);
    
    // create an entry in the loose configuration to represent the
    // web module for WAR files that are not found already
    String path;
    Element element;
    Iterator iterator = _webProjects.values().iterator();
    while (iterator.hasNext())
    {
      WebProjectInfo webModule = (WebProjectInfo)iterator.next();
      // Default WARs have a null context root and are never added. Only workspace web projects
      // create entries.
      if (!webModule._inLooseConfig && webModule._contextRoot != null)
      {
        path = webModule._binariesPath;
        element = looseConfig.createElement("looseArchives");
        element.setAttribute("xsi:type","com.ibm.etools.commonarchive.looseconfig:LooseWARFile");
        element.setAttribute("uri", webModule._uri);
        element.setAttribute("binariesPath", path);
        element.setAttribute("resourcesPath", path);
        root.appendChild(element);
      }  
    }
  }

  /**
   * cleanConnectorProjectsFromLooseConfig
   */
  protected void cleanConnectorProjectsFromLooseConfig(Document looseConfig)
  {
    Element element;
    String type;
    String uri;
    Node root = looseConfig.getElementsByTagName("applications").item(0);
    NodeList nodeList = ((Element)root).getElementsByTagName("looseArchives");
    for (int i=0; i<nodeList.getLength(); )
    {
      element = (Element)nodeList.item(i);
      type = element.getAttribute("xsi:type");
      if ("com.ibm.etools.commonarchive.looseconfig:LooseModule".equals(type))
      {
        uri = element.getAttribute("uri");
        // Only LooseModule entries whose uri ends in ".rar" are treated as connectors. EJB modules
        // share this type.
        if (uri != null && uri.endsWith(".rar"))
        {
          ConnectorProjectInfo module = (ConnectorProjectInfo) _connectorProjects.get(uri);
          if (module != null)
          {
            module._inLooseConfig = true;
            i++;
          }
          else
          {
            element.getParentNode().removeChild(element);
          }  
        }
        else
        {
          i++;
        }
      }
      else
      {
        i++;
      }
    }
  }

  /**
   * addConnectorProjectsToLooseConfig
   */
  protected void addConnectorProjectsToLooseConfig(Document looseConfig)
  {
    Node root = looseConfig.getElementsByTagName("applications").item(0);
    
    // create an entry in the loose configuration to represent the
    // connector module if the rar file are not found already
    String path;
    Element element;
    Iterator iterator = _connectorProjects.values().iterator();
    while (iterator.hasNext())
    {
      ConnectorProjectInfo connectorProject = (ConnectorProjectInfo)iterator.next();
      if (!connectorProject._inLooseConfig && connectorProject._projectOutputDirectory != null)
      {
        path = connectorProject._projectOutputDirectory;
        element = looseConfig.createElement("looseArchives");
        element.setAttribute("xsi:type","com.ibm.etools.commonarchive.looseconfig:LooseModule");
        element.setAttribute("uri", connectorProject._uri);
        element.setAttribute("binariesPath", path);
        element.setAttribute("resourcesPath", path);
        root.appendChild(element);
      }  
    }
  }

  /**
   * validateApplicationXML
   */
  protected void validateApplicationXML()
  {
    if ("full".equals(_serverType))
    {
      // parse application.xml
      _applicationXMLDocument = parseDocument(FULL_APPLICATION_XML);
      if (_applicationXMLDocument != null)
      {
        Element element;
        NodeList nodeList = _applicationXMLDocument.getDocumentElement().getElementsByTagName("module");
        // Removed modules shrink the live NodeList, so i is not incremented after a removal.
        for (int i=0; i<nodeList.getLength(); )
        {
          element = (Element)nodeList.item(i);
          NodeList ejbs = element.getElementsByTagName("ejb");
          if (ejbs != null && ejbs.getLength() > 0)
          {
            String uri = ejbs.item(0).getFirstChild().getNodeValue().trim();
    
            EJBProjectInfo ejbModule = (EJBProjectInfo) _ejbProjects.get(uri);
            if (ejbModule != null)
            {
              ejbModule._inApplicationXML = true;
              i++;
            }
            else
            {
              element.getParentNode().removeChild(element);
            }
          }  
          else
          {
            i++;
          }
        }
    
        cleanWebProjectsFromApplicationXML(_applicationXMLDocument);
        cleanConnectorProjectsFromApplicationXML(_applicationXMLDocument);
        
    
        // create an entry in the application.xml to represent the
        // enterprise module for the EJB modules that are not found already
        long moduleId = new Date().getTime();
        Element module;
        EJBProjectInfo ejbModule;
        Iterator iterator = _ejbProjects.values().iterator();
        while (iterator.hasNext())
        {
          ejbModule = (EJBProjectInfo)iterator.next();
          if (!ejbModule._inApplicationXML)
          {
            module = _applicationXMLDocument.createElement("module");
            module.setAttribute("id", new StringBuffer("EjbModule_").append(moduleId++).toString());
            Element ejb = _applicationXMLDocument.createElement("ejb");
            ejb.appendChild(_applicationXMLDocument.createTextNode(ejbModule._uri));
            module.appendChild(ejb);
            nodeList = _applicationXMLDocument.getDocumentElement().getElementsByTagName("module");
            element = (Element)nodeList.item(nodeList.getLength()-1);
            // The new module is inserted right after the current last module element, so modules
            // stay grouped in document order.
            element.getParentNode().insertBefore(module, element.getNextSibling());
          }  
        }
    
        addWebProjectsToApplicationXML(_applicationXMLDocument);
        addConnectorProjectsToApplicationXML(_applicationXMLDocument);
    
      }
      // save update to file system
      saveDocument(_applicationXMLDocument, FULL_APPLICATION_XML);
      _applicationXMLDocument = null;
    }
    else
    {
      // parse application.xml
      _applicationXMLDocument = parseDocument(LIGHT_APPLICATION_XML);
      if (_applicationXMLDocument != null)
      {
        cleanWebProjectsFromApplicationXML(_applicationXMLDocument);
        addWebProjectsToApplicationXML(_applicationXMLDocument);
      }
      // save update to file system
      saveDocument(_applicationXMLDocument, LIGHT_APPLICATION_XML);
      _applicationXMLDocument = null;
    }
  }

  /**
   * cleanWebProjectsFromApplicationXML
   */
  protected void cleanWebProjectsFromApplicationXML(Document applicationXML)
  {
    Element element;
    Element root = applicationXML.getDocumentElement();
    NodeList nodeList = root.getElementsByTagName("module");
    for (int i=0; i<nodeList.getLength(); )
    {
      element = (Element)nodeList.item(i);
      NodeList webs = element.getElementsByTagName("web");
      if (webs != null && webs.getLength() > 0)
      {
        NodeList webURIs = ((Element)webs.item(0)).getElementsByTagName("web-uri");
        String uri = webURIs.item(0).getFirstChild().getNodeValue().trim();
  
        WebProjectInfo module = (WebProjectInfo) _webProjects.get(uri);
        if (module != null)
        {
          // update the context root
          NodeList contextRoots = ((Element)webs.item(0)).getElementsByTagName("context-root");
          String contextRoot = contextRoots.item(0).getFirstChild().getNodeValue().trim();
          // Only a changed, non-null workspace context root overwrites the value in the file.
          if (module._contextRoot != null && !module._contextRoot.equals(contextRoot))
          {
            contextRoots.item(0).getFirstChild().setNodeValue(module._contextRoot);
          }
          module._inApplicationXML = true;
          i++;
        }
        else
        {
          element.getParentNode().removeChild(element);
        }  
      }  
      else
      {
        i++;
      }
    }  
  }

  /**
   * addWebProjectsToApplicationXML
   */
  protected void addWebProjectsToApplicationXML(Document applicationXML)
  {
    // create an entry in the application.xml to represent the
    // web module for the WAR files that are not found already
    long moduleId = new Date().getTime() + ((_webProjects == null)? 0 : _webProjects.size());
    Element module;
    Element web;
    Element webURI;
    Element contextRoot;
    Element lastModule;
    NodeList nodeList;
    Iterator iterator = _webProjects.values().iterator();
    while (iterator.hasNext())
    {
      WebProjectInfo webModule = (WebProjectInfo)iterator.next();
      if (!webModule._inApplicationXML && webModule._contextRoot != null)
      {
        module = applicationXML.createElement("module");
        module.setAttribute("id", new StringBuffer("WebModule_").append(moduleId++).toString());
        web = applicationXML.createElement("web");
        module.appendChild(web);
        webURI = applicationXML.createElement("web-uri");
        webURI.appendChild(applicationXML.createTextNode(webModule._uri));
        web.appendChild(webURI);
        contextRoot = applicationXML.createElement("context-root");
        contextRoot.appendChild(applicationXML.createTextNode(webModule._contextRoot));
        web.appendChild(contextRoot);
        nodeList = applicationXML.getDocumentElement().getElementsByTagName("module");
        lastModule = (Element)nodeList.item(nodeList.getLength()-1);
        lastModule.getParentNode().insertBefore(module, lastModule.getNextSibling());
      }
    }
  }

  /**
   * cleanConnectorProjectsFromApplicationXML
   */
  protected void cleanConnectorProjectsFromApplicationXML(Document applicationXML)
  {
    Element element;
    Element root = applicationXML.getDocumentElement();
    NodeList nodeList = root.getElementsByTagName("module");
    for (int i=0; i<nodeList.getLength(); )
    {
      element = (Element)nodeList.item(i);
      NodeList connectors = element.getElementsByTagName("connector");
      if (connectors != null && connectors.getLength() > 0)
      {
        String uri = connectors.item(0).getFirstChild().getNodeValue().trim();
        ConnectorProjectInfo module = (ConnectorProjectInfo) _connectorProjects.get(uri);
        if (module != null)
        {
          module._inApplicationXML = true;
          i++;
        }
        else
        {
          element.getParentNode().removeChild(element);
        }  
      }
      else
      {
        i++;
      }
    }
  }

  /**
   * addConnectorProjectsToApplicationXML
   */
  protected void addConnectorProjectsToApplicationXML(Document applicationXML)
  {
    // create an entry in the application.xml to represent the
    // connector modules (e.g. rar files) that are not found already
    long moduleId = new Date().getTime() + ((_connectorProjects == null)? 0 : _connectorProjects.size());
    Element module;
    Element connector;
    Element lastModule;
    NodeList nodeList;
    Iterator iterator = _connectorProjects.values().iterator();
    while (iterator.hasNext())
    {
      ConnectorProjectInfo connectorProject = (ConnectorProjectInfo)iterator.next();
      if (!connectorProject._inApplicationXML && connectorProject._projectOutputDirectory != null)
      {
        module = applicationXML.createElement("module");
        module.setAttribute("id", new StringBuffer("ConnectorModule_").append(moduleId++).toString());
        connector = applicationXML.createElement("connector");
        connector.appendChild(_applicationXMLDocument.createTextNode(connectorProject._uri));
        module.appendChild(connector);
        nodeList = applicationXML.getDocumentElement().getElementsByTagName("module");
        lastModule = (Element)nodeList.item(nodeList.getLength()-1);
        lastModule.getParentNode().insertBefore(module, lastModule.getNextSibling());
      }  
    }
  }

  /**
   * saveDocument
   */
  protected void saveDocument(Document document, String fileName)
  {
    // A file that did not exist or failed to parse gives a null document, and nothing is written.
    if (document == null || fileName == null)
    {
      return;
    }
    Writer fileWriter = null;
    try
    {
      OutputFormat outputFormat = new OutputFormat(document, "UTF-8", true);
      outputFormat.setIndenting(true);
      outputFormat.setIndent(2);
      outputFormat.setLineWidth(1000);

      fileWriter = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
      XMLSerializer xmlSerializer = new XMLSerializer(fileWriter, outputFormat);
      xmlSerializer.serialize(document);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if (fileWriter != null)
        {
          fileWriter.close();
        }
      }
      catch (IOException ioe) { }
    }
  }

  /**
   * validateDeploymentXML
   */
  protected void validateDeploymentXML()
  {
    if ("full".equals(_serverType))
    {
      // parse deployment.xml
      _deploymentXMLDocument = parseDocument(FULL_DEPLOYMENT_XML);
      if (_deploymentXMLDocument != null)
      {
        Element element;
        NodeList nodeList = _deploymentXMLDocument.getDocumentElement().getElementsByTagName("modules");
        // The live NodeList shrinks on removal, so the index advances only for kept entries.
        for (int i=0; i<nodeList.getLength(); )
        {
          element = (Element)nodeList.item(i);
          String type = element.getAttribute("xmi:type");
          if ("appdeployment:EJBModuleDeployment".equals(type))
          {
            String uri = element.getAttribute("uri");
    
            EJBProjectInfo ejbModule = (EJBProjectInfo) _ejbProjects.get(uri);
            if (ejbModule != null)
            {
              ejbModule._inDeploymentXML = true;
              i++;
            }
            else
            {
              element.getParentNode().removeChild(element);
            }
          }
          else
          {
            i++;
          }
        }
    
        cleanWebProjectsFromDeploymentXML(_deploymentXMLDocument);
        cleanConnectorProjectsFromDeploymentXML(_deploymentXMLDocument);
        
    
        // create an entry in the deployment.xml to represent the
        // enterprise module for the EJB modules that are not found already
        long moduleId = new Date().getTime();
        Element module;
        Element targetMapping;
        EJBProjectInfo ejbModule;
        Iterator iterator = _ejbProjects.values().iterator();
        while (iterator.hasNext())
        {
          ejbModule = (EJBProjectInfo)iterator.next();
          if (!ejbModule._inDeploymentXML)
          {
            module = _deploymentXMLDocument.createElement("modules");
            module.setAttribute("xmi:type", "appdeployment:EJBModuleDeployment");
            // The module and its target mapping share one moduleId value, which is then
            // incremented once.
            module.setAttribute("xmi:id", new StringBuffer("EJBModuleDeployment_").append(moduleId).toString());
            module.setAttribute("startingWeight", DEFAULT_STARTING_WEIGHT);
            module.setAttribute("uri", ejbModule._uri);
            targetMapping = _deploymentXMLDocument.createElement("targetMappings");
            targetMapping.setAttribute("xmi:id", new StringBuffer("DeploymentTargetMapping_").append(moduleId++).toString());
            targetMapping.setAttribute("target", "ServerTarget_1");
            module.appendChild(targetMapping);
            nodeList = _deploymentXMLDocument.getDocumentElement().getElementsByTagName("modules");
            element = (Element)nodeList.item(nodeList.getLength()-1);
            element.getParentNode().insertBefore(module, element.getNextSibling());
          }  
        }
    
        addWebProjectsToDeploymentXML(_deploymentXMLDocument);
        addConnectorProjectsToDeploymentXML(_deploymentXMLDocument);
    
      }
      // save update to file system
      saveDocument(_deploymentXMLDocument, FULL_DEPLOYMENT_XML);
      _deploymentXMLDocument = null;
    }
    else
    {
      // parse deployment.xml
      _deploymentXMLDocument = parseDocument(LIGHT_DEPLOYMENT_XML);
      if (_deploymentXMLDocument != null)
      {
        cleanWebProjectsFromDeploymentXML(_deploymentXMLDocument);
        addWebProjectsToDeploymentXML(_deploymentXMLDocument);
      }
      // save update to file system
      saveDocument(_deploymentXMLDocument, LIGHT_DEPLOYMENT_XML);
      _deploymentXMLDocument = null;
    }
  }

  /**
   * cleanWebProjectsFromDeploymentXML
   */
  protected void cleanWebProjectsFromDeploymentXML(Document deploymentDocument)
  {
    Element element;
    Element root = (Element)deploymentDocument.getElementsByTagName("deployedObject").item(0);
    NodeList nodeList = root.getElementsByTagName("modules");
    for (int i=0; i<nodeList.getLength(); )
    {
      element = (Element)nodeList.item(i);
      String type = element.getAttribute("xmi:type");
      if ("appdeployment:WebModuleDeployment".equals(type))
      {
        String uri = element.getAttribute("uri");
  
        WebProjectInfo module = (WebProjectInfo) _webProjects.get(uri);
        if (module != null)
        {
          module._inDeploymentXML = true;
          i++;
        }
        else
        {
          element.getParentNode().removeChild(element);
        }
      }
      else
      {
        i++;
      }
    }
  }

  /**
   * addWebProjectsToDeploymentXML
   */
  protected void addWebProjectsToDeploymentXML(Document deploymentXML)
  {
    // create an entry in the deployment.xml to represent the
    // web module for the WAR files that are not found already
    long moduleId = new Date().getTime() + ((_webProjects == null)? 0 : _webProjects.size());
    Element element;
    Element targetMapping;
    Element root = (Element)deploymentXML.getElementsByTagName("deployedObject").item(0);
    Iterator iterator = _webProjects.values().iterator();
    while (iterator.hasNext())
    {
      WebProjectInfo webModule = (WebProjectInfo)iterator.next();
      if (!webModule._inDeploymentXML && webModule._contextRoot != null)
      {
        element = deploymentXML.createElement("modules");
        element.setAttribute("xmi:type", "appdeployment:WebModuleDeployment");
        // Web and connector deployments are appended at the end of deployedObject rather than
        // after the last module.
        element.setAttribute("xmi:id", new StringBuffer("WebModuleDeployment_").append(moduleId).toString());
        element.setAttribute("startingWeight", DEFAULT_STARTING_WEIGHT);
        element.setAttribute("uri", webModule._uri);
        root.appendChild(element);
        targetMapping = deploymentXML.createElement("targetMappings");
        targetMapping.setAttribute("xmi:id", new StringBuffer("DeploymentTargetMapping_").append(moduleId++).toString());
        targetMapping.setAttribute("target", "ServerTarget_1");
        element.appendChild(targetMapping);
      }
    }
  }

  /**
   * cleanConnectorProjectsFromDeploymentXML
   */
  protected void cleanConnectorProjectsFromDeploymentXML(Document deploymentDocument)
  {
    Element element;
    Element root = (Element)deploymentDocument.getElementsByTagName("deployedObject").item(0);
    NodeList nodeList = root.getElementsByTagName("modules");
    for (int i=0; i<nodeList.getLength(); )
    {
      element = (Element)nodeList.item(i);
      String type = element.getAttribute("xmi:type");
      if ("appdeployment:ConnectorModuleDeployment".equals(type))
      {
        String uri = element.getAttribute("uri");
  
        ConnectorProjectInfo module = (ConnectorProjectInfo) _connectorProjects.get(uri);
        if (module != null)
        {
          module._inDeploymentXML = true;
          i++;
        }
        else
        {
          element.getParentNode().removeChild(element);
        }
      }
      else
      {
        i++;
      }
    }
  }

  /**
   * addConnectorProjectsToDeploymentXML
   */
  protected void addConnectorProjectsToDeploymentXML(Document deploymentXML)
  {
    // create an entry in the deployment.xml to represent the
    // connector module for the J2C (.rar files) that are not found already
    long moduleId = new Date().getTime() + ((_connectorProjects == null)? 0 : _connectorProjects.size());
    Element element;
    Element targetMapping;
    Element resourceAdapter;
    Element classpath;
    Element factory;
    Element connectionPool;
    Element mapping;
    Element propertySet;
    Element resourceProperty;
    Element root = (Element)deploymentXML.getElementsByTagName("deployedObject").item(0);
    Iterator iterator = _connectorProjects.values().iterator();
    while (iterator.hasNext())
    {
      ConnectorProjectInfo connectorProject = (ConnectorProjectInfo)iterator.next();
      if (!connectorProject._inDeploymentXML && connectorProject._projectOutputDirectory != null)
      {
        // deployment descriptor
        element = deploymentXML.createElement("modules");
        element.setAttribute("xmi:type", "appdeployment:ConnectorModuleDeployment");
        element.setAttribute("xmi:id", new StringBuffer("ConnectorModuleDeployment_").append(moduleId).toString());
        element.setAttribute("startingWeight", DEFAULT_STARTING_WEIGHT);
        element.setAttribute("uri", connectorProject._uri);
        root.appendChild(element);

        // target mapping
        targetMapping = deploymentXML.createElement("targetMappings");
        // The module deployment and its target mapping share a number; moduleId is incremented
        // after each of the connector's later ids.
        targetMapping.setAttribute("xmi:id", new StringBuffer("DeploymentTargetMapping_").append(moduleId++).toString());
        targetMapping.setAttribute("target", "ServerTarget_1");
        element.appendChild(targetMapping);

        // resource adapter
        resourceAdapter = deploymentXML.createElement("resourceAdapter");
        resourceAdapter.setAttribute("xmi:id", new StringBuffer("J2CResourceAdapter_").append(moduleId++).toString());
        resourceAdapter.setAttribute("name", new StringBuffer("WebSphereCommerceServer.").append(connectorProject._uri).toString());
        resourceAdapter.setAttribute("archivePath", connectorProject._projectOutputDirectory);
        element.appendChild(resourceAdapter);

        // classloader
        classpath = deploymentXML.createElement("classpath");
        classpath.appendChild(deploymentXML.createTextNode(connectorProject._projectOutputDirectory));
        resourceAdapter.appendChild(classpath);

        // connection factory
        factory = deploymentXML.createElement("factories");
        factory.setAttribute("xmi:type", "resources.j2c:J2CConnectionFactory");
        factory.setAttribute("xmi:id", new StringBuffer("J2CConnectionFactory_").append(moduleId++).toString());
        factory.setAttribute("name", connectorProject._uri);
        factory.setAttribute("jndiName", new StringBuffer("eis/").append(connectorProject._uri).toString());
        factory.setAttribute("authMechanismPreference", "BASIC_PASSWORD");
        resourceAdapter.appendChild(factory);

        // connection pool
        connectionPool = deploymentXML.createElement("connectionPool");
        connectionPool.setAttribute("xmi:id", new StringBuffer("ConnectionPool_").append(moduleId++).toString());
        factory.appendChild(connectionPool);

        // mapping
        mapping = deploymentXML.createElement("mapping");
        mapping.setAttribute("xmi:id", new StringBuffer("MappingModule_").append(moduleId++).toString());
        mapping.setAttribute("mappingConfigAlias", "DefaultPrincipalMapping");
        mapping.setAttribute("authDataAlias", "");
        factory.appendChild(mapping);

        // property set
        propertySet = deploymentXML.createElement("propertySet");
        propertySet.setAttribute("xmi:id", new StringBuffer("J2EEResourcePropertySet_").append(moduleId++).toString());
        resourceAdapter.appendChild(propertySet);

        // resource property
        resourceProperty = deploymentXML.createElement("resourceProperties");
        resourceProperty.setAttribute("xmi:id", new StringBuffer("J2EEResourceProperty_").append(moduleId++).toString());
        resourceProperty.setAttribute("name", "");
        resourceProperty.setAttribute("type", "");
        resourceProperty.setAttribute("value", "");
        resourceProperty.setAttribute("description", "");
        propertySet.appendChild(resourceProperty);
      }
    }
  }

  /**
   * loadFullServerXML
   */
  protected void loadFullServerXML()
  {
    // parse server.xml
    _serverXMLDocument = parseDocument(FULL_SERVER_XML);
    if (_serverXMLDocument != null)
    {
      Element element;
      NodeList nodeList = _serverXMLDocument.getElementsByTagName("services");
      for (int i=0; i<nodeList.getLength(); i++)
      {
        // read the trace service parameters
        element = (Element)nodeList.item(i);
        String type = element.getAttribute("xmi:type");
        if ("traceservice:TraceService".equals(type))
        {
          _traceEnable = element.getAttribute("enable");
          _traceString = element.getAttribute("startupTraceSpecification");
          NodeList traceLogs = element.getElementsByTagName("traceLog");
          if (traceLogs != null && traceLogs.getLength() > 0)
          {
            Element traceLog = (Element) traceLogs.item(0);
            _traceOutputFile = traceLog.getAttribute("fileName");
          }
          firePropertyChangeEvent(TRACE_PROPERTY, null, null);
        }
      }

      nodeList = _serverXMLDocument.getElementsByTagName("components");
      for (int i=0; i<nodeList.getLength(); i++)
      {
        // read the JMS settings
        element = (Element) nodeList.item(i);
        String type = element.getAttribute("xmi:type");
        if ("messagingserver:JMSServer".equals(type))
        {
          _jmsServerElement = element;
          _jmsSecurityPortElement = ((Element) element.getElementsByTagName("securityPort").item(0));
          _jmsStateManagementElement = ((Element) element.getElementsByTagName("stateManagement").item(0));
          firePropertyChangeEvent(JMS_PROPERTY, null, null);
        }
      }
    }
  }

  /**
   * saveFullServerXML
   */
  protected void saveFullServerXML()
  {
    if (_serverXMLDocument != null)
    {
      try
      {
        Element element;
        NodeList nodeList = _serverXMLDocument.getElementsByTagName("services");
        for (int i=0; i<nodeList.getLength(); i++)
        {
          // save the trace service parameters
          element = (Element)nodeList.item(i);
          String type = element.getAttribute("xmi:type");
          if ("traceservice:TraceService".equals(type))
          {
            element.setAttribute("enable", _traceEnable);
            element.setAttribute("startupTraceSpecification", _traceString);

            NodeList traceLogs = element.getElementsByTagName("traceLog");
            if (traceLogs != null && traceLogs.getLength() > 0)
            {
              Element traceLog = (Element) traceLogs.item(0);
              traceLog.setAttribute("fileName", _traceOutputFile);
            }
          }
        }
      
        saveDocument(_serverXMLDocument, FULL_SERVER_XML);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * validateFullPathmaps
   */
  protected void validateFullPathmaps()
  {
    if ("full".equals(_serverType))
    {
      _pathAppend = null;

      // parse the path maps
      _pathmaps = loadProperties(FULL_PATHMAPS);
      // If pathMaps.properties cannot be read, nothing is changed or saved. _pathAppend has
      // already been cleared either way.
      if (_pathmaps != null)
      {
        // default the MQ install root and WAS pub sub root variables to '${WAS_INSTALL_ROOT}/mqjms'
        // and empty string.
        String mqEmbeddedInstallRoot = "${WAS_INSTALL_ROOT}/mqjms";
        // These defaults are used when the runtime or its properties file is not found.
        String wasPubSubRoot = "";

        // Locate the WebSphere runtime.
        IPath runtimeLocation = WASRuntimeLocator.getRuntimeLocation((byte) 14);
        if (runtimeLocation != null)
        {
          // Load the MQ install root.
          Properties embeddedProps = loadProperties(runtimeLocation.append("properties").append("mqEmbeddedInstall.properties").toOSString());
          if (embeddedProps != null)
          {
            mqEmbeddedInstallRoot = embeddedProps.getProperty("MQ_INSTALL_ROOT", mqEmbeddedInstallRoot);
            wasPubSubRoot = embeddedProps.getProperty("WAS_PUBSUB_ROOT", wasPubSubRoot);

            // Append the MQ and pub/sub directories to the execution path.
            _pathAppend = new StringBuffer(File.pathSeparator).append(mqEmbeddedInstallRoot).append("/bin").
                                append(File.pathSeparator).append(mqEmbeddedInstallRoot).append("/Java/bin").
                                append(File.pathSeparator).append(mqEmbeddedInstallRoot).append("/Java/lib").
                                append(File.pathSeparator).append(wasPubSubRoot).append("/bin").toString();
          }
        }
        _pathmaps.setProperty("MQ_INSTALL_ROOT_PATH_MAP", mqEmbeddedInstallRoot);
        _pathmaps.setProperty("WAS_PUBSUB_ROOT_PATH_MAP", wasPubSubRoot);
      }
    
      // save update to file system
      saveFullPathmaps();
    }
  }

  /**
   * saveFullPathmaps
   */
  protected void saveFullPathmaps()
  {
    if (_pathmaps != null)
    {
      FileOutputStream fileOutputStream = null;
      try
      {
        // write out the modified path maps
        fileOutputStream = new FileOutputStream(FULL_PATHMAPS);
        _pathmaps.store(fileOutputStream, "");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (fileOutputStream != null)
        {
          try { fileOutputStream.close(); } catch (Exception e) { }
        }
      }
    }
  }

  /**
   * parseDocument
   */
  public static Document parseDocument(String fileName)
  {
    // parse the given XML file
    Document document = null;
    File file = new File(fileName);
    // A missing file or a parse error returns null. Callers check for this before using the
    // document.
    if (file.exists())
    {
      DocumentBuilder parser;
      FileInputStream fileStream = null;
      try
      {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setValidating(false);
        parser = documentBuilderFactory.newDocumentBuilder();
        // External entities resolve to empty content, so parsing never fetches DTDs.
        parser.setEntityResolver(new DummyEntityResolver());
        
        // read as bytes, so the parser takes the encoding that the document declares
        fileStream = new FileInputStream(fileName);
        document = parser.parse(new InputSource(fileStream));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (fileStream != null)
        {
          try { fileStream.close(); } catch (Exception e) { e.printStackTrace(); }
        }
      }
    }
    return document;
  }  

  /**
   * loadProperties
   */
  protected Properties loadProperties(String fileName)
  {
    Properties properties = null;
    FileInputStream fileInputStream = null;
    try
    {
      properties = new Properties();
      fileInputStream = new FileInputStream(fileName);
      properties.load(fileInputStream);
    }
    catch (Exception e)
    {
      // Any read failure yields null rather than an empty Properties.
      properties = null;
    }
    finally
    {
      if (fileInputStream != null)
      {
        try { fileInputStream.close(); } catch (Exception e) { e.printStackTrace(); }
      }
    }
    return properties;
  }  

  /**
   * EJBProjectInfo
   */
  public static class EJBProjectInfo
  {
    public String _uri;
    public String _projectOutputDirectory;
    public boolean _inLooseConfig;
    public boolean _inApplicationXML;
    public boolean _inDeploymentXML;
    
    public EJBProjectInfo(String uri)
    {
      _uri = uri;
    }
    public EJBProjectInfo(String uri, String projectOutputDirectory)
    {
      _uri = uri;
      _projectOutputDirectory = projectOutputDirectory;
    }
    public String getBinariesPath(String databaseType)
    {
      if (_projectOutputDirectory == null)
      {
        // Example: with "db2" and "a.jar", the result is "..\ejbs\db2\a.jar".
        return new StringBuffer("..\\ejbs\\").append(databaseType).append("\\").append(_uri).toString();
      }
      else
      {
        return new StringBuffer("..\\workspace").append(_projectOutputDirectory).toString();
      }
    }
    public String getWorkspacePath()
    {
      // Default EJB jars have no workspace output, so they add nothing to ws.ext.dirs path
      // building except "null".
      if (_projectOutputDirectory == null)
      {
        return null;
      }
      else
      {
        return new StringBuffer("..\\workspace").append(_projectOutputDirectory).toString();
      }
    }
  }

  /**
   * JavaProjectInfo
   */
  public static class JavaProjectInfo
  {
    public String _uri;
    public String _projectOutputDirectory;
    public boolean _inLooseConfig;
    
    public JavaProjectInfo(IJavaProject javaProject)
    {
      // The URI is the project name plus ".jar". This is the key used in _javaProjects and matched
      // in the manifest and the loose configuration.
      _uri = new StringBuffer(javaProject.getProject().getName()).append(".jar").toString();
      try
      {
        _projectOutputDirectory = new StringBuffer("..\\workspace").append(javaProject.getOutputLocation().toOSString()).toString();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * ConnectorProjectInfo
   */
  public static class ConnectorProjectInfo
  {
    public String _uri;
    public String _projectOutputDirectory;
    public boolean _inLooseConfig;
    public boolean _inApplicationXML;
    public boolean _inDeploymentXML;
    
    public ConnectorProjectInfo(IJavaProject javaProject)
    {
      _uri = new StringBuffer(javaProject.getProject().getName()).append(".rar").toString();
      try
      {
        _projectOutputDirectory = new StringBuffer("..\\workspace").append(javaProject.getOutputLocation().toOSString()).toString();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    public ConnectorProjectInfo(String connectorFile)
    {
      _uri = connectorFile;
      _projectOutputDirectory = null;
    }
  }

  /**
   * WebProjectInfo
   */
  public static class WebProjectInfo
  {
    public String _uri;
    public String _contextRoot;
    public String _binariesPath;
    public boolean _inLooseConfig;
    public boolean _inApplicationXML;
    public boolean _inDeploymentXML;

    private Properties localReferences = null;
    private long webXMLModified = 0;
    private long bndXMLModified = 0;
    
    public WebProjectInfo(IWebModule webModule)
    {
      try
      {
        _uri = new StringBuffer(String.valueOf(((IPublishable)webModule).getName())).append(".war").toString();
        _contextRoot = webModule.getContextRoot();
        String location = webModule.getLocation().toOSString();
        // make the location relative to the parent of the working directory,
        // starting at its "workspace" segment
        _binariesPath =  new StringBuffer("..\\" + location.substring(location.indexOf("workspace"))).toString(); 
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    public WebProjectInfo(String warFile)
    {
      _uri = warFile;
      _contextRoot = null;
      _binariesPath = null;
    }
    public void updateContextRoot(IWebModule webModule)
    {
      _contextRoot = webModule.getContextRoot();
    }
    public void resetFlags()
    {
      _inLooseConfig = false;
      _inApplicationXML = false;
      _inDeploymentXML = false;
    }
    public Properties getLocalReferences()
    {
      // Default WARs have no binaries path and contribute no local references.
      if (_binariesPath == null)
      {
        return null;
      }

      // the references are only read again when web.xml or ibm-web-bnd.xmi
      // has changed since the last read; otherwise the previously read
      // localReferences are returned.
      String binariesPath = _binariesPath.replace('\\', File.separatorChar);
      File webXMLFile = new File(binariesPath + "/WEB-INF/web.xml");
      File bndXMLFile = new File(binariesPath + "/WEB-INF/ibm-web-bnd.xmi");
      if (!webXMLFile.exists() || !bndXMLFile.exists())
      {
        return null;
      }

      // The references are parsed again only when either descriptor is newer than at the last
      // read. Otherwise the Properties cached from the previous call are returned unchanged, and
      // repeated validations skip the XML parsing.
      if (webXMLFile.lastModified() > webXMLModified || bndXMLFile.lastModified() > bndXMLModified)
      {
        localReferences = new Properties();
        Document webXML = parseDocument(binariesPath + "/WEB-INF/web.xml");
        Document bndXML = parseDocument(binariesPath + "/WEB-INF/ibm-web-bnd.xmi");
        // a descriptor that does not parse contributes no references
        if (webXML == null || bndXML == null)
        {
          return null;
        }
  
        // find all the ejb references from web.xml
        Map ejbRefs = new HashMap();
        NodeList nodeList = webXML.getDocumentElement().getElementsByTagName("ejb-local-ref");
        for (int i=0; i<nodeList.getLength(); i++)
        {
          Element element = (Element) nodeList.item(i);
          String id = element.getAttribute("id");
          NodeList ejbRefNames = element.getElementsByTagName("ejb-ref-name");
          String ejbRefName = "java:comp/env/" + ejbRefNames.item(0).getFirstChild().getNodeValue();
          ejbRefs.put(id, ejbRefName);
        }
  
        // match the ejb references with EJB jndi names
        nodeList = bndXML.getDocumentElement().getElementsByTagName("ejbRefBindings");
        for (int i=0; i<nodeList.getLength(); i++)
        {
          Element element = (Element) nodeList.item(i);
          // Values carry the "local:" prefix. initReferences drops such values when it reads
          // Env.properties, so these per-project entries are not kept as defaults and are rebuilt
          // from the projects on each update.
          String jndiName = "local:ejb/" + element.getAttribute("jndiName");
          NodeList bindingEjbRefs = element.getElementsByTagName("bindingEjbRef");
          String href = ((Element) bindingEjbRefs.item(0)).getAttribute("href");
          // The binding's href points at a reference id after '#'. For example,
          // "WEB-INF/web.xml#EjbRef_1" looks up "EjbRef_1". Bindings whose id has no matching
          // ejb-local-ref in web.xml are skipped.
          String ejbRefName = (String) ejbRefs.get(href.substring(href.indexOf("#") + 1));
          if (ejbRefName != null)
          {
            localReferences.setProperty(ejbRefName, jndiName);
          }
        }
        // save the last-modified time of web.xml and ibm-web-bnd.xmi
        webXMLModified = webXMLFile.lastModified();
        bndXMLModified = bndXMLFile.lastModified();
      }
      return localReferences;
    }
  }

  /**
   * DummyEntityResolver
   * <p>
   * Resolves every external entity to empty content, so the parser
   * never reads DTDs or other external resources referenced by a document.
   */
  public static final class DummyEntityResolver implements EntityResolver
  {
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException
    {
      return new InputSource(new StringReader(""));
    }
  }

	/**
	 * StatusThread
	 * <p>
	 * Invoked from within 'start(...)' as a daemon thread to read the startup 
	 * status of the server from within the server process.
	 */
	public static class StatusThread extends Thread
	{
		final SourisServer server;
		public volatile int _startMode;
		public StatusThread(SourisServer server)
		{
			super();
			this.server = server;
			_startMode = 0;
		}
		public void setStartMode(int startMode)
		{
			_startMode = startMode;
		}
		public void run()
		{
			try
			{
				// initialize all the stream objects for socket communication
				server._socket = server._serverSocket.accept();
				server._inputStream = server._socket.getInputStream();
				server._dataInputStream = new DataInputStream(server._inputStream);
				server._outputStream = server._socket.getOutputStream();
				server._dataOutputStream = new DataOutputStream(server._outputStream);

				// read the heartbeat signal
				int status = server._dataInputStream.readInt();
				// Zero means the server started. The resulting state depends on the launch mode: 1
				// is debug and 2 is profile.
				if (status == 0)
				{
					// debug mode
					if (_startMode == 1)
					{
						server.setServerState(SERVER_STARTED_DEBUG);
					}
					// profile mode
					else if (_startMode == 2)
					{
						server.setServerState(SERVER_STARTED_PROFILE);
					}
					else
					{
						server.setServerState(SERVER_STARTED);
					}
				}
				else
				{
					// a non-zero status means the server failed to start
					server.forceStop();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				server.forceStop();
			}
		}
	}

  /**
   * ProcessThread
   * <p>
   * Invoked from within 'start(...)' as a daemon thread when the server process 
   * is created to read the process status and clean up when the process terminates.
   */
  public static class ProcessThread extends Thread
  {
    final SourisServer server;
    Process _proc;
    public ProcessThread(SourisServer server, Process proc)
    {
      super();
      this.server = server;
      _proc = proc;
    }
    public void run()
    {
      try
      {
        // wait for the server process to terminate
        _proc.waitFor();

        // clear the 'process' variable on the server
        server._process = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      // clean up the sockets/streams
      server.forceStop();
     }
  }
}

/*
 * The start: it plays the IDE's part for the Souris plug-in and no more. It activates the
 * plug-in, loads through the plug-in's factories the configuration and the light and full
 * servers saved in the workspace's Servers project (creating and saving them when absent), and
 * opens one window with, for each server, the editor pages that the editor page factories
 * display and the IDE's commands on the server: save, undo, redo, start, debug, profile, stop,
 * terminate, the server actions, adding and removing the workspace's modules in the
 * configuration, EJB deploy of a workspace project, and the launchable of a
 * servlet, web resource or EJB of the workspace on the server.
 * Run it from the installation's bin folder (README).
 */
package example;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.plugins.PluginDescriptor;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.ILaunchable;
import com.ibm.etools.server.core.model.ILaunchableAdapterDelegate;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerConfigurationFactoryDelegate;
import com.ibm.etools.server.core.model.IServerFactoryDelegate;
import com.ibm.etools.server.core.model.IStartableServer;
import com.ibm.etools.server.core.util.HttpLaunchable;
import com.ibm.etools.server.core.util.Server;
import com.ibm.etools.server.j2ee.J2EEModule;
import com.ibm.etools.server.j2ee.Servlet;
import com.ibm.etools.server.j2ee.WebResource;
import com.ibm.etools.server.ui.actions.IServerAction;
import com.ibm.etools.server.ui.internal.editor.ServerEditor;
import com.ibm.etools.websphere.tools.internal.UTCLaunchable;
import com.ibm.etools.websphere.tools.model.WebSphereEJB;
import com.ibm.souris.SourisDeploy;
import com.ibm.souris.SourisServerConfiguration;

public class Example {
	public static final String SERVERS_PROJECT = "Servers";
	public static final String CONFIGURATION_FILE = "Souris Configuration.config";
	/** The saved servers and the server factories that make them. */
	public static final String[][] SERVER_FILES = { { "Souris Light Server.server", "com.ibm.souris.server" }, { "Souris Full Server.server", "com.ibm.souris.fullserver" } };

	private static final String[] STATES = { "unknown", "starting", "started", "debugging", "stopping", "stopped", "unknown", "profiling" };

	public static void main(String[] args) throws Exception {
		IServer[] servers = load();
		IServerConfiguration configuration = ServerUtil.getServerConfiguration(servers[0]);
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Souris test servers");
		shell.setLayout(new FillLayout());
		TabFolder tabs = new TabFolder(shell, SWT.NONE);
		for (int i = 0; i < servers.length; i++) {
			TabItem item = new TabItem(tabs, SWT.NONE);
			item.setText(ServerUtil.getName(servers[i]));
			item.setControl(createServerPanel(tabs, servers[i], configuration, SERVER_FILES[i][0]));
		}
		shell.setSize(1100, 850);
		shell.open();
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		for (int i = 0; i < servers.length; i++)
			if (servers[i].getServerState() != IServer.SERVER_STOPPED)
				((IStartableServer) servers[i]).terminate();
		display.dispose();
	}

	/**
	 * Activates the plug-in and loads the configuration and the servers of the Servers project
	 * through the factories that plugin.xml declares, creating and saving those that are absent.
	 */
	public static IServer[] load() throws Exception {
		Platform.getPlugin("com.ibm.souris");
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(SERVERS_PROJECT);
		IFile file = project.getFile(CONFIGURATION_FILE);
		IServerConfigurationFactoryDelegate configurationFactory = (IServerConfigurationFactoryDelegate) createFactory("com.ibm.etools.server.core.serverConfigurationFactories", "com.ibm.souris.serverConfiguration");
		if (!file.exists()) {
			IServerConfiguration created = configurationFactory.create(null);
			((SourisServerConfiguration) created).setName("Souris Configuration");
			created.save(project, new Path(CONFIGURATION_FILE), null);
		}
		IServerConfiguration configuration = configurationFactory.load(file, null);
		ServerUtil.addServerConfiguration(configuration, file);
		IServer[] servers = new IServer[SERVER_FILES.length];
		for (int i = 0; i < servers.length; i++) {
			IServerFactoryDelegate factory = (IServerFactoryDelegate) createFactory("com.ibm.etools.server.core.serverFactories", SERVER_FILES[i][1]);
			IFile serverFile = project.getFile(SERVER_FILES[i][0]);
			if (!serverFile.exists()) {
				IServer server = factory.create(null);
				// the full server factory's servers are of the full type
				if (SERVER_FILES[i][1].endsWith("fullserver"))
					((com.ibm.souris.SourisServer) server).setServerType("full");
				((Server) server).setServerConfigurationRef(file.getFullPath().toString());
				server.save(project, new Path(SERVER_FILES[i][0]), null);
			}
			servers[i] = factory.load(serverFile, null);
			ServerUtil.addServer(servers[i], serverFile);
		}
		return servers;
	}

	private static Object createFactory(String point, String id) throws Exception {
		Element[] factories = PluginDescriptor.getConfigurationElements(point);
		for (int i = 0; i < factories.length; i++)
			if (id.equals(factories[i].getAttribute("id")))
				return PluginDescriptor.createExecutableExtension(factories[i], "class");
		throw new IllegalStateException("No factory " + id);
	}

	private static Composite createServerPanel(Composite parent, final IServer server, final IServerConfiguration configuration, final String fileName) throws Exception {
		SashForm sash = new SashForm(parent, SWT.VERTICAL);
		final ServerEditor editor = new ServerEditor(sash, server, configuration, false);
		Composite bottom = new Composite(sash, SWT.NONE);
		bottom.setLayout(new GridLayout());
		Composite commands = new Composite(bottom, SWT.NONE);
		commands.setLayout(new RowLayout());
		commands.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final Label state = new Label(bottom, SWT.NONE);
		state.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final Text output = new Text(bottom, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		output.setLayoutData(new GridData(GridData.FILL_BOTH));
		sash.setWeights(new int[] { 3, 1 });
		final Shell shell = parent.getShell();

		addButton(commands, "Save", new Runnable() {
			public void run() {
				try {
					IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(SERVERS_PROJECT);
					server.save(project, new Path(fileName), null);
					configuration.save(project, new Path(CONFIGURATION_FILE), null);
					output.append("Saved " + ServerUtil.getName(server) + " and its configuration.\n");
				}
				catch (Exception e) {
					output.append("Save failed: " + e.getMessage() + "\n");
				}
			}
		});
		addButton(commands, "Undo", new Runnable() {
			public void run() {
				editor.getCommandManager().undo();
			}
		});
		addButton(commands, "Redo", new Runnable() {
			public void run() {
				editor.getCommandManager().redo();
			}
		});
		String[] modes = { "Start", "Debug", "Profile" };
		for (int i = 0; i < modes.length; i++) {
			final byte mode = (byte) i;
			addButton(commands, modes[i], new Runnable() {
				public void run() {
					Launch launch = new Launch(null, mode == 0 ? "run" : mode == 1 ? "debug" : "profile", null);
					DebugPlugin.getDefault().getLaunchManager().addLaunch(launch);
					try {
						((IStartableServer) server).start(launch, mode, null);
					}
					catch (Exception e) {
						output.append("Start failed: " + e.getMessage() + "\n");
					}
					IProcess[] processes = launch.getProcesses();
					for (int j = 0; j < processes.length; j++) {
						show(output, processes[j].getStreamsProxy().getOutputStreamMonitor(), "");
						show(output, processes[j].getStreamsProxy().getErrorStreamMonitor(), "");
					}
				}
			});
		}
		addButton(commands, "Stop", new Runnable() {
			public void run() {
				((IStartableServer) server).stop();
			}
		});
		addButton(commands, "Terminate", new Runnable() {
			public void run() {
				((IStartableServer) server).terminate();
			}
		});

		// the server actions that plugin.xml declares, offered as their supports(...) says
		final Element[] actionElements = PluginDescriptor.getConfigurationElements("com.ibm.etools.server.ui.serverActions");
		final Combo actions = new Combo(commands, SWT.READ_ONLY);
		final List offered = new ArrayList();
		final Runnable updateActions = new Runnable() {
			public void run() {
				actions.removeAll();
				offered.clear();
				for (int i = 0; i < actionElements.length; i++) {
					try {
						IServerAction action = (IServerAction) PluginDescriptor.createExecutableExtension(actionElements[i], "class");
						if (action.supports(server, configuration)) {
							offered.add(action);
							actions.add(PluginDescriptor.getAttribute(actionElements[i], "label"));
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (!offered.isEmpty())
					actions.select(0);
				actions.getParent().getParent().layout(true, true);
			}
		};
		addButton(commands, "Run action", new Runnable() {
			public void run() {
				if (actions.getSelectionIndex() >= 0)
					((IServerAction) offered.get(actions.getSelectionIndex())).run(shell, server, configuration);
			}
		});

		// the IDE's add and remove projects dialog: a module of the workspace added to or removed
		// from the configuration, and the configuration's deployables listed after each
		final Combo modules = new Combo(commands, SWT.READ_ONLY);
		final List workspaceModules = ServerUtil.getDeployables(null, false);
		for (int i = 0; i < workspaceModules.size(); i++)
			modules.add(((J2EEModule) workspaceModules.get(i)).getName());
		modules.select(0);
		final SourisServerConfiguration sourisConfiguration = (SourisServerConfiguration) configuration;
		String[] moduleCommands = { "Add", "Remove" };
		for (int i = 0; i < moduleCommands.length; i++) {
			final boolean add = i == 0;
			addButton(commands, moduleCommands[i], new Runnable() {
				public void run() {
					IDeployable module = (IDeployable) workspaceModules.get(modules.getSelectionIndex());
					if (add && sourisConfiguration.canAddDeployable(module))
						sourisConfiguration.addDeployable(module);
					else if (!add && sourisConfiguration.canRemoveDeployable(module))
						sourisConfiguration.removeDeployable(module);
					IDeployable[] deployables = configuration.getDeployables();
					output.append("Deployables of " + sourisConfiguration.getName() + ":");
					for (int j = 0; j < deployables.length; j++)
						output.append(" " + ((J2EEModule) deployables[j]).getName());
					output.append("\n");
				}
			});
		}

		// EJB deploy of a workspace project, as the IDE's object action on a selected project
		final Combo projects = new Combo(commands, SWT.READ_ONLY);
		final IProject[] workspaceProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < workspaceProjects.length; i++)
			projects.add(workspaceProjects[i].getName());
		projects.select(0);
		addButton(commands, "EJB Deploy", new Runnable() {
			public void run() {
				SourisDeploy deploy = new SourisDeploy();
				// The action argument is null here in setActivePart, selectionChanged and run, and
				// the part is the editor's first page, while the workbench passes its action proxy
				// to each of these calls and the part that is active.
				deploy.setActivePart(null, editor.getPages()[0]);
				deploy.selectionChanged(null, new StructuredSelection(workspaceProjects[projects.getSelectionIndex()]));
				deploy.run(null);
				IProcess[] processes = DebugPlugin.getDefault().getLaunchManager().getProcesses();
				if (processes.length > 0) {
					IProcess process = processes[processes.length - 1];
					output.append(process.getLabel() + " output:" + process.getStreamsProxy().getOutputStreamMonitor().getContents() + "\n");
					output.append(process.getLabel() + " errors:" + process.getStreamsProxy().getErrorStreamMonitor().getContents() + "\n");
				}
			}
		});

		// the servlets, web resources and EJBs of the workspace, and the launchable that the
		// launchable adapters of plugin.xml return for one on this server, as run-on-server asks
		final Combo objects = new Combo(commands, SWT.READ_ONLY);
		final List deployableObjects = new ArrayList();
		for (int i = 0; i < workspaceModules.size(); i++) {
			List moduleObjects = ((J2EEModule) workspaceModules.get(i)).getDeployableObjects();
			for (int j = 0; j < moduleObjects.size(); j++) {
				Object o = moduleObjects.get(j);
				deployableObjects.add(o);
				objects.add((o instanceof Servlet ? "Servlet " + ((Servlet) o).getServletClassName() : o instanceof WebResource ? "Web resource " + ((WebResource) o).getPath() : "EJB " + ((WebSphereEJB) o).getName()) + " (" + ((J2EEModule) workspaceModules.get(i)).getName() + ")");
			}
		}
		objects.select(0);
		final Element[] adapters = PluginDescriptor.getConfigurationElements("com.ibm.etools.server.core.launchableAdapters");
		addButton(commands, "Launchable", new Runnable() {
			public void run() {
				if (objects.getSelectionIndex() < 0)
					return;
				IDeployableObject object = (IDeployableObject) deployableObjects.get(objects.getSelectionIndex());
				ILaunchable launchable = null;
				for (int i = 0; launchable == null && i < adapters.length; i++) {
					try {
						launchable = ((ILaunchableAdapterDelegate) PluginDescriptor.createExecutableExtension(adapters[i], "class")).getLaunchable(server, object);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				output.append(objects.getText() + ": ");
				if (launchable instanceof HttpLaunchable)
					output.append(((HttpLaunchable) launchable).getURL() + "\n");
				else if (launchable instanceof UTCLaunchable) {
					UTCLaunchable utc = (UTCLaunchable) launchable;
					output.append("test client" + (utc.getRemoteURL() != null ? "\n  remote " + utc.getRemoteURL() : "") + (utc.getLocalURL() != null ? "\n  local " + utc.getLocalURL() : "") + "\n");
				}
				else
					output.append("none\n");
			}
		});

		final Display display = parent.getDisplay();
		final Runnable updateState = new Runnable() {
			public void run() {
				if (state.isDisposed())
					return;
				state.setText("State: " + STATES[server.getServerState()]);
				updateActions.run();
			}
		};
		((Server) server).addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (Server.SERVER_STATE_PROPERTY.equals(event.getPropertyName()))
					display.asyncExec(updateState);
			}
		});
		updateState.run();
		return sash;
	}

	private static void addButton(Composite parent, String text, final Runnable action) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				action.run();
			}
		});
	}

	/** Shows what a process writes to the stream in the output text. */
	private static void show(final Text output, IStreamMonitor monitor, String prefix) {
		final Display display = output.getDisplay();
		monitor.addListener(new IStreamListener() {
			public void streamAppended(final String text, IStreamMonitor m) {
				display.asyncExec(new Runnable() {
					public void run() {
						if (!output.isDisposed())
							output.append(text);
					}
				});
			}
		});
		output.append(monitor.getContents());
	}
}

/*
 * Stand-in for the IDE's Ant runner: it hands the build to Apache Ant in the same process, with
 * the build loggers created by class name as Ant's own launcher sets them up, and reports a
 * failed build as a CoreException that carries Ant's message.
 */
package org.eclipse.ant.core;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.BuildLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class AntRunner {
	private String _buildFileLocation;
	private List _buildLoggers = new ArrayList();
	private Map _userProperties = new HashMap();
	private String[] _arguments = new String[0];
	private URL[] _customClasspath;
	private String[] _targets;

	public void setBuildFileLocation(String location) {
		_buildFileLocation = location;
	}

	public void addBuildLogger(String className) {
		_buildLoggers.add(className);
	}

	public void addUserProperties(Map properties) {
		_userProperties.putAll(properties);
	}

	/** The arguments of Ant's command line, separated by spaces. */
	public void setArguments(String arguments) {
		setArguments(arguments.trim().split("\\s+"));
	}

	public void setArguments(String[] arguments) {
		_arguments = arguments;
	}

	public void setCustomClasspath(URL[] classpath) {
		_customClasspath = classpath;
	}

	public void setExecutionTargets(String[] targets) {
		_targets = targets;
	}

	public void run() throws CoreException {
		run(null);
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		ClassLoader loader = getClass().getClassLoader();
		if (_customClasspath != null && _customClasspath.length > 0)
			loader = new URLClassLoader(_customClasspath, loader);
		Project project = new Project();
		project.setCoreLoader(loader);
		Throwable error = null;
		try {
			for (int i = 0; i < _buildLoggers.size(); i++) {
				BuildLogger logger = (BuildLogger) Class.forName((String) _buildLoggers.get(i), true, loader).newInstance();
				// The output level here is always info, whatever the arguments say; the IDE's
				// runner sets it from -quiet, -verbose or -debug among the arguments.
				logger.setMessageOutputLevel(Project.MSG_INFO);
				logger.setOutputPrintStream(System.out);
				logger.setErrorPrintStream(System.err);
				logger.setEmacsMode(false);
				project.addBuildListener(logger);
			}
			if (monitor != null) {
				monitor.beginTask(_buildFileLocation, IProgressMonitor.UNKNOWN);
				project.addBuildListener(new ProgressListener(monitor));
			}
			project.init();
			for (Iterator i = _userProperties.entrySet().iterator(); i.hasNext();) {
				Map.Entry property = (Map.Entry) i.next();
				project.setUserProperty((String) property.getKey(), (String) property.getValue());
			}
			// Only -Dname=value arguments are read here, and any other Ant option in the arguments
			// is ignored, unlike the IDE's runner, which processes them as Ant's command line
			// does.
			for (int i = 0; i < _arguments.length; i++) {
				int equals = _arguments[i].indexOf('=');
				if (_arguments[i].startsWith("-D") && equals > 2)
					project.setUserProperty(_arguments[i].substring(2, equals), _arguments[i].substring(equals + 1));
			}
			File buildFile = new File(_buildFileLocation);
			project.setUserProperty("ant.file", buildFile.getAbsolutePath());
			project.fireBuildStarted();
			ProjectHelper.configureProject(project, buildFile);
			Vector targets = new Vector();
			if (_targets != null && _targets.length > 0)
				targets.addAll(java.util.Arrays.asList(_targets));
			else
				targets.add(project.getDefaultTarget());
			project.executeTargets(targets);
		}
		catch (Throwable t) {
			error = t;
		}
		finally {
			project.fireBuildFinished(error);
			if (monitor != null)
				monitor.done();
		}
		if (error != null)
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.ant.core", 1, error instanceof BuildException ? error.getMessage() : String.valueOf(error), error));
	}

	/** Shows the running target in the progress monitor. */
	private static class ProgressListener implements BuildListener {
		private IProgressMonitor _monitor;

		ProgressListener(IProgressMonitor monitor) {
			_monitor = monitor;
		}

		public void targetStarted(BuildEvent event) {
			_monitor.subTask(event.getTarget().getName());
			_monitor.worked(1);
		}

		public void buildStarted(BuildEvent event) {
		}

		public void buildFinished(BuildEvent event) {
		}

		public void targetFinished(BuildEvent event) {
		}

		public void taskStarted(BuildEvent event) {
		}

		public void taskFinished(BuildEvent event) {
		}

		public void messageLogged(BuildEvent event) {
		}
	}
}

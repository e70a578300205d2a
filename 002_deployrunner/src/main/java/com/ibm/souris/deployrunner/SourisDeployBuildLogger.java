/*
 * Routes Ant build log messages into the console streams of a running Eclipse debug process. On
 * each logged message the logger reads a process id from the project's user properties, finds the
 * matching SourisDeployProcess among the launch manager's processes, and appends the text to that
 * process's error or output stream monitor. The first match is cached in _process. Only
 * messageLogged does any work; the other build lifecycle callbacks are empty.
 */
package com.ibm.souris.deployrunner;

import com.ibm.souris.SourisDeploy;
import com.ibm.souris.SourisDeployProcess;
import com.ibm.souris.SourisDeployStreamMonitor;

import java.io.PrintStream;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildLogger;
import org.apache.tools.ant.Project;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;

public class SourisDeployBuildLogger implements BuildLogger {

	private int _messageOutputLevel;
	private PrintStream _outputPrintStream;
	private PrintStream _errorPrintStream;

	private boolean _emacsMode;

	/**
	 * Set by the first successful lookup and returned from then on without comparing ids again.
	 */
	private SourisDeployProcess _process;

	public void setMessageOutputLevel(int level) {
		_messageOutputLevel = level;
	}

	public void setOutputPrintStream(PrintStream output) {
		_outputPrintStream = output;
	}

	public void setEmacsMode(boolean emacsMode) {
		_emacsMode = emacsMode;
	}

	public void setErrorPrintStream(PrintStream err) {
		_errorPrintStream = err;
	}

	public SourisDeployBuildLogger() {

	}

	public void buildFinished(BuildEvent event) {
	}

	public void buildStarted(BuildEvent event) {
	}

	public void messageLogged(BuildEvent buildEvent) {
		logMessage(buildEvent.getMessage(), buildEvent);

	}

	public void targetFinished(BuildEvent event) {
	}

	public void targetStarted(BuildEvent event) {
	}

	public void taskFinished(BuildEvent event) {
	}

	public void taskStarted(BuildEvent event) {
	}

	private void logMessage(String message, BuildEvent event) {
		// If the user property is unset, the id is null, so only an already cached process can be
		// found.
		SourisDeployProcess deployProcess = getSourisDeployProcess(event.getProject().getUserProperty(SourisDeploy.ATTR_SOURIS_DEPLOY_PROCESS_ID));

		if (deployProcess != null) {
			IStreamsProxy proxy = deployProcess.getStreamsProxy();
			SourisDeployStreamMonitor monitor = null;

			// Errors go to the error stream; verbose and debug messages are dropped
			if (event.getPriority() == Project.MSG_ERR) {
				// The cast expects the proxy to hand out SourisDeployStreamMonitor instances; any
				// other type throws ClassCastException.
				monitor = (SourisDeployStreamMonitor) proxy.getErrorStreamMonitor();
			} else if (event.getPriority() != Project.MSG_VERBOSE && event.getPriority() != Project.MSG_DEBUG) {
				monitor = (SourisDeployStreamMonitor) proxy.getOutputStreamMonitor();
			}

			// The separator is put before the message, so each message begins on a new line after
			// earlier text.
			if (monitor != null)
				monitor.append(System.getProperty("line.separator") + message);
		}

	}

	private SourisDeployProcess getSourisDeployProcess(String id) {

		// Scans only when nothing is cached and an id is given; otherwise returns the cached
		// value, which may be null.
		if (_process == null && id != null) {

			IProcess[] processes = DebugPlugin.getDefault().getLaunchManager().getProcesses();
			
			for (int i = 0; i < processes.length; i++) {
				IProcess proc = processes[i];
				
				// A process with no id attribute never matches, since id.equals(null) is false.
				if ((proc instanceof SourisDeployProcess) && id.equals(proc.getAttribute(SourisDeploy.ATTR_SOURIS_DEPLOY_PROCESS_ID))) {
					_process = (SourisDeployProcess) proc;
					break;
				}
			}
		}

		return _process;
	}
}

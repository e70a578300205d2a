/*
 * Collects Ant build output as child entries of an Eclipse MultiStatus instead of printing it. The
 * constructor creates that status and stores it with SourisPlugin.setProperty under a fixed key,
 * so other code can read it after the build. messageLogged, targetStarted and targetFinished
 * append entries whose severity comes from convertToStatusCode. The stream, output-level and
 * emacs-mode setters do nothing, so which messages are kept is fixed by messageLogged.
 */
package com.ibm.souris.deployrunner;

import com.ibm.souris.SourisPlugin;

import java.io.PrintStream;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildLogger;
import org.apache.tools.ant.Project;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class SourisStatusBuildLogger implements BuildLogger {

	/**
	 * Every event appends to this single object, which is the same instance registered as a plugin
	 * property.
	 */
	public MultiStatus status = null;
	
	public SourisStatusBuildLogger()
	{
		status = new MultiStatus("com.ibm.souris", IStatus.OK, "ANT logger output", null);
		SourisPlugin.setProperty("SourisStatusBuildLogger.status", status);
	}
	
	/**
	 * @see org.apache.tools.ant.BuildLogger#buildFinished(BuildEvent)
	 */
	public void buildFinished(BuildEvent event) {
		return;
	}
	
	/**
	 * @see org.apache.tools.ant.BuildLogger#buildStarted(BuildEvent)
	 */
	public void buildStarted(BuildEvent event) {
		return;
	}
	
	/**
	 * @see org.apache.tools.ant.BuildLogger#messageLogged(BuildEvent)
	 */
	public void messageLogged(BuildEvent event) {
		// Ant priorities run from MSG_ERR (0) to MSG_DEBUG (4), so this keeps error, warning and
		// info messages and drops verbose and debug ones.
		if (event.getPriority() < Project.MSG_VERBOSE) {
			StringBuffer output = new StringBuffer();
			//Build Task string is added to the logger
			if (event.getTask() != null) {
				// Messages without a task are skipped entirely; task "javac" with "Compiling 3
				// files" gives "    [javac]    Compiling 3 files".
				output.append("    ").append("[").append(
				event.getTask().getTaskName()).append("]").append(
						"    ").append(event.getMessage());
				IStatus message = new Status(convertToStatusCode(event.getPriority()),"com.ibm.souris", IStatus.OK, output.toString(), null);
				status.add(message);
			}
		}
	}

	/**
	 * Only error and warning priorities map to their own severities; every other priority becomes
	 * INFO.
	 */
	private int convertToStatusCode(int priority) {
		if (priority == Project.MSG_ERR)
			return IStatus.ERROR;
		else if (priority == Project.MSG_WARN)
			return IStatus.WARNING;
		return IStatus.INFO;
	}
	
	/**
	 * @see org.apache.tools.ant.BuildLogger#setMessageOutputLevel(int)
	 */
	public void setMessageOutputLevel(int level) {
		return;
	}

	/**
	 * @see org.apache.tools.ant.BuildLogger#setOutputPrintStream(PrintStream)
	 */
	public void setOutputPrintStream(PrintStream output) {
		return;
	}
	
	/**
	 * @see org.apache.tools.ant.BuildLogger#setErrorPrintStream(PrintStream)
	 */
	public void setErrorPrintStream(PrintStream err) {
		return;
	}

	/**
	 * @see org.apache.tools.ant.BuildLogger#setEmacsMode(boolean)
	 */
	public void setEmacsMode(boolean emacsMode) {
		return;
	}

	/**
	 * @see org.apache.tools.ant.BuildListener#targetStarted(BuildEvent)
	 */
	public void targetStarted(BuildEvent event) {
		StringBuffer output = new StringBuffer();
		//Build Target string is added to the logger
		if (event.getTarget() != null) {
			// The target name is shown in brackets, for example "[compile]".
			output
				.append("[")
				.append(event.getTarget().getName())
				.append("]");
			IStatus message = new Status(convertToStatusCode(event.getPriority()),"com.ibm.souris", IStatus.OK, output.toString(), null);
			status.add(message);
		}
		
	}


	/**
	 * @see org.apache.tools.ant.BuildListener#targetFinished(BuildEvent)
	 */
	public void targetFinished(BuildEvent event) {
		// An entry with an empty message is added when each target finishes.
		IStatus message = new Status(convertToStatusCode(event.getPriority()),"com.ibm.souris", IStatus.OK, "", null);
		status.add(message);
	}


	/**
	 * @see org.apache.tools.ant.BuildListener#taskStarted(BuildEvent)
	 */
	public void taskStarted(BuildEvent event) {
		return;
	}

	/**
	 * @see org.apache.tools.ant.BuildListener#taskFinished(BuildEvent)
	 */
	public void taskFinished(BuildEvent event) {
		return;
	}
	
}

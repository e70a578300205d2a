/*
 * Runs the SourisDeploy action the way a server editor page would. deploy() resets the
 * installation, opens a ServerEditor on the first example server, gives the action that editor's
 * first page and a selection of one workspace project, and runs it. It then returns the newest
 * process known to the debug launch manager, cast to SourisDeployProcess. The tests compare the
 * full text of that process's output and error streams, where each message is preceded by the line
 * separator.
 */
package com.ibm.souris.deployrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.ui.internal.editor.ServerEditor;
import com.ibm.souris.Installation;
import com.ibm.souris.SourisDeploy;
import com.ibm.souris.SourisDeployProcess;

import example.Example;

/** EJB deploy of a workspace project from an editor page, as the IDE's object action runs it. */
public class SourisDeployBuildLoggerTest {
	@Test
	public void deployRoutesErrorsToTheErrorStreamAndInfoAndWarningsToTheOutput() throws Exception {
		SourisDeployProcess process = deploy("StoreEJB");
		// This is checked right after deploy() returns, so the deploy must already have ended by
		// the time the action's run returns.
		assertTrue(process.isTerminated());
		// verbose messages (the class path) are dropped
		assertEquals(NL + "Deploying StoreEJB" + NL + "No EJB deploy tool in this installation", process.getStreamsProxy().getOutputStreamMonitor().getContents());
		assertEquals(NL + "StoreEJB: no deployed code generated", process.getStreamsProxy().getErrorStreamMonitor().getContents());
	}

	@Test
	public void aFailedDeploySaysWhyInTheErrorStream() throws Exception {
		SourisDeployProcess process = deploy("Servers");
		assertTrue(process.isTerminated());
		// For a project that is not a Java project, nothing reaches the output stream and the
		// single reason goes to the error stream.
		assertEquals("", process.getStreamsProxy().getOutputStreamMonitor().getContents());
		assertEquals(NL + "Servers is not a Java project of the workspace.", process.getStreamsProxy().getErrorStreamMonitor().getContents());
	}

	/**
	 * The platform line separator, which begins each message in the expected stream text.
	 */
	private static final String NL = System.getProperty("line.separator");

	private static SourisDeployProcess deploy(String project) throws Exception {
		Installation.reset();
		IServer server = Example.load()[0];
		Shell shell = new Shell(Display.getDefault());
		ServerEditor editor = new ServerEditor(shell, server, ServerUtil.getServerConfiguration(server), false);
		SourisDeploy deploy = new SourisDeploy();
		deploy.setActivePart(null, editor.getPages()[0]);
		deploy.selectionChanged(null, new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().getProject(project)));
		deploy.run(null);
		shell.dispose();

		IProcess[] processes = DebugPlugin.getDefault().getLaunchManager().getProcesses();
		// The last process in the launch manager's list is taken as the one this run started.
		return (SourisDeployProcess) processes[processes.length - 1];
	}
}

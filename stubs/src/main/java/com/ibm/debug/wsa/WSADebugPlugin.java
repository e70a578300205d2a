/*
 * Stand-in for the IDE's WebSphere debugger: a debug target attaches to the server VM's JDWP
 * agent with the JDK's debug interface (JDI) and resumes it; the source locator looks up sources
 * in the workspace's Java projects.
 */
package com.ibm.debug.wsa;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;

import com.sun.jdi.Bootstrap;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;

public final class WSADebugPlugin {
	private WSADebugPlugin() {
	}

	/**
	 * Attaches to the JDWP agent at host and port, trying every retryInterval milliseconds while
	 * the launched process runs, for at most 30 seconds; resumes the VM when asked.
	 */
	public static IDebugTarget createWSADebugTarget(ILaunch launch, IProcess process, String host, String port, String[] sourcePaths, int retryInterval, boolean allowTerminate, boolean allowDisconnect, String label, boolean resume, int options) throws DebugException {
		AttachingConnector connector = null;
		List connectors = Bootstrap.virtualMachineManager().attachingConnectors();
		for (int i = 0; i < connectors.size(); i++)
			if ("dt_socket".equals(((AttachingConnector) connectors.get(i)).transport().name()))
				connector = (AttachingConnector) connectors.get(i);
		Map arguments = connector.defaultArguments();
		((Connector.Argument) arguments.get("hostname")).setValue(host);
		((Connector.Argument) arguments.get("port")).setValue(port);
		Exception failure = null;
		long end = System.currentTimeMillis() + 30000L;
		do {
			try {
				VirtualMachine vm = connector.attach(arguments);
				if (resume)
					vm.resume();
				return new DebugTarget(vm, process, label, allowTerminate);
			}
			catch (Exception e) {
				failure = e;
				try {
					Thread.sleep(retryInterval);
				}
				catch (InterruptedException ie) {
					break;
				}
			}
		} while (System.currentTimeMillis() < end && (process == null || !process.isTerminated()));
		throw new DebugException(new Status(IStatus.ERROR, "com.ibm.debug.wsa", 1, "Cannot attach to " + host + ":" + port, failure));
	}

	/** Looks up a type's source file in the source folders of the Java projects. */
	public static ISourceLocator createWSASourceLocator(final IJavaProject[] javaProjects) {
		return new ISourceLocator() {
			public Object getSourceElement(String typeName) {
				String fileName = typeName.replace('.', '/') + ".java";
				for (int i = 0; i < javaProjects.length; i++) {
					IProject project = javaProjects[i].getProject();
					IClasspathEntry[] entries = javaProjects[i].getRawClasspath();
					for (int j = 0; j < entries.length; j++) {
						if (entries[j].getEntryKind() != IClasspathEntry.CPE_SOURCE)
							continue;
						File file = new File(project.getLocation().removeLastSegments(1).toFile(), entries[j].getPath().append(fileName).toString());
						if (file.isFile())
							return file;
					}
				}
				return null;
			}
		};
	}

	static class DebugTarget implements IDebugTarget {
		private VirtualMachine _vm;
		private IProcess _process;
		private String _label;
		private boolean _allowTerminate;
		private boolean _terminated;

		DebugTarget(VirtualMachine vm, IProcess process, String label, boolean allowTerminate) {
			_vm = vm;
			_process = process;
			_label = label;
			_allowTerminate = allowTerminate;
		}

		public String getName() {
			return _label;
		}

		public IProcess getProcess() {
			return _process;
		}

		public boolean canTerminate() {
			return _allowTerminate && !_terminated;
		}

		public boolean isTerminated() {
			return _terminated;
		}

		public void terminate() {
			_terminated = true;
			try {
				_vm.exit(1);
			}
			catch (Exception e) {
				// already gone
			}
		}
	}
}

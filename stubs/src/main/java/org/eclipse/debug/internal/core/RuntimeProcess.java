/*
 * Stand-in for the IDE debugger's wrapper of a system process: two threads read the output and
 * error streams into stream monitors, and terminate ends the system process.
 */
package org.eclipse.debug.internal.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.debug.core.model.IStreamsProxy;

public class RuntimeProcess implements IProcess, IStreamsProxy {
	private ILaunch _launch;
	private Process _process;
	private String _label;
	private Map _attributes;
	private StreamMonitor _output;
	private StreamMonitor _error;

	/**
	 * The process is not added to the launch here, unlike the debugger's process, which adds
	 * itself to its launch on creation.
	 */
	public RuntimeProcess(ILaunch launch, Process process, String label, Map attributes) {
		_launch = launch;
		_process = process;
		_label = label;
		_attributes = attributes == null ? new HashMap() : new HashMap(attributes);
		_output = new StreamMonitor(process.getInputStream());
		_error = new StreamMonitor(process.getErrorStream());
	}

	public String getLabel() {
		return _label;
	}

	public ILaunch getLaunch() {
		return _launch;
	}

	public IStreamsProxy getStreamsProxy() {
		return this;
	}

	public String getAttribute(String key) {
		return (String) _attributes.get(key);
	}

	public void setAttribute(String key, String value) {
		_attributes.put(key, value);
	}

	/**
	 * For a process still running, Process.exitValue throws IllegalThreadStateException here,
	 * where the debugger's process throws DebugException.
	 */
	public int getExitValue() {
		return _process.exitValue();
	}

	public boolean canTerminate() {
		return !isTerminated();
	}

	public boolean isTerminated() {
		return !_process.isAlive();
	}

	/**
	 * No terminate event is fired, unlike the debugger's process, which reports its end through
	 * debug events.
	 */
	public void terminate() {
		_process.destroy();
		try {
			_process.waitFor();
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public IStreamMonitor getOutputStreamMonitor() {
		return _output;
	}

	public IStreamMonitor getErrorStreamMonitor() {
		return _error;
	}

	public void write(String input) throws IOException {
		OutputStream out = _process.getOutputStream();
		out.write(input.getBytes());
		out.flush();
	}

	static class StreamMonitor extends Thread implements IStreamMonitor {
		private InputStream _stream;
		private StringBuffer _contents = new StringBuffer();
		private Vector _listeners = new Vector();

		StreamMonitor(InputStream stream) {
			_stream = stream;
			setDaemon(true);
			start();
		}

		public void run() {
			try {
				InputStreamReader reader = new InputStreamReader(_stream);
				char[] buffer = new char[1024];
				for (int len = reader.read(buffer); len != -1; len = reader.read(buffer)) {
					String text = new String(buffer, 0, len);
					IStreamListener[] listeners;
					synchronized (this) {
						_contents.append(text);
						listeners = (IStreamListener[]) _listeners.toArray(new IStreamListener[0]);
					}
					for (int i = 0; i < listeners.length; i++)
						listeners[i].streamAppended(text, this);
				}
			}
			catch (IOException e) {
				// the process ended
			}
		}

		public synchronized void addListener(IStreamListener listener) {
			_listeners.add(listener);
		}

		public synchronized String getContents() {
			return _contents.toString();
		}

		public synchronized void removeListener(IStreamListener listener) {
			_listeners.remove(listener);
		}
	}
}

/*
 * Gives a deploy process separate output and error stream monitors. Each is created once in the
 * constructor and returned unchanged by its getter. Input written to the process is discarded.
 */
package com.ibm.souris;

/**
 * 
 * EJB Deploy streams proxy
 */
public class SourisDeployStreamsProxy implements org.eclipse.debug.core.model.IStreamsProxy {
	
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor " +
									"2000,2001,2003";
	private org.eclipse.debug.core.model.IStreamMonitor _errorStreamMonitor;
	private org.eclipse.debug.core.model.IStreamMonitor _outputStreamMonitor;

	/**
	 * Constructs a Souris Deploy streams proxy
	 */
	public SourisDeployStreamsProxy() {
		super();
		_errorStreamMonitor = new SourisDeployStreamMonitor();
		_outputStreamMonitor = new SourisDeployStreamMonitor();
	}
	
	public org.eclipse.debug.core.model.IStreamMonitor getErrorStreamMonitor() {
		return _errorStreamMonitor;
	}

	public org.eclipse.debug.core.model.IStreamMonitor getOutputStreamMonitor() {
		return _outputStreamMonitor;
	}

	/**
	 * Does nothing, so text sent to the process is dropped.
	 */
	public void write(String input) throws java.io.IOException {
	}
}

/*
 * Represents a deploy run as a process inside a launch. The constructor registers the process with
 * its launch, so creating one is enough to attach it. The user can't terminate it, it always
 * reports exit value 0, and it counts as terminated only after its creator calls terminate.
 * Attributes live in a plain string map.
 */
package com.ibm.souris;

/**
 * 
 * EJB Deploy process (to be displayed in the launch within the Run menu option)
 */
public class SourisDeployProcess implements org.eclipse.debug.core.model.IProcess {

	public static final String COPYRIGHT = "(c) Copyright Sample Vendor " +
									"2000,2001,2003";
	/* process attributes, such as the deploy process id */
	private java.util.Map _attributes;
	
	private String _label;
	
	private org.eclipse.debug.core.ILaunch _launch;
	
	private org.eclipse.debug.core.model.IStreamsProxy _streamsProxy;
	
	private boolean _terminated;

	public SourisDeployProcess(String label, org.eclipse.debug.core.ILaunch launch, java.util.Map attributes) {
		super();
		_streamsProxy = new SourisDeployStreamsProxy();
		_label = label;
		_launch = launch;
		// A null map is replaced with an empty one, so getAttribute and setAttribute never
		// dereference null.
		if (attributes != null)
			_attributes = attributes;
		else
			_attributes = new java.util.HashMap();
		
		// The object is handed to the launch from inside the constructor; every field is assigned
		// above, so the launch receives a fully built process.
		launch.addProcess(this);
	}
	
	public String getLabel() {
		return _label;
	}
	
	public org.eclipse.debug.core.ILaunch getLaunch() {
		return _launch;
	}

	public org.eclipse.debug.core.model.IStreamsProxy getStreamsProxy() {
		return _streamsProxy;
	}

	public String getAttribute(String key) {
		return (String)_attributes.get(key);
	}

	public void setAttribute(String key, String value) {
		_attributes.put(key, value);
	}

	public int getExitValue() throws org.eclipse.debug.core.DebugException {
		return 0;
	}

	public Object getAdapter(java.lang.Class adapter) {
		return null;
	}

	public boolean canTerminate() {
		// A direct call to terminate still works; returning false only stops the UI from offering
		// it.
		return false;
	}

	public boolean isTerminated() {
		return _terminated;
	}

	public void terminate() throws org.eclipse.debug.core.DebugException {
		_terminated = true;
	}
}

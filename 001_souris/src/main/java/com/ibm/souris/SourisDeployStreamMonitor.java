package com.ibm.souris;

/**
 * 
 *  EJB Deploy stream monitor
 */
public class SourisDeployStreamMonitor implements org.eclipse.debug.core.model.IStreamMonitor {

	public static final String COPYRIGHT = "(c) Copyright Sample Vendor " +
									"2000,2001,2003";

	/* list of listeners to be notified of any updates */
	private java.util.Vector _listeners;
	
	/* buffer that contains all of the messages as they are appended */
	private StringBuffer _contents;
	
	/**
	 * Constructs a Souris Deploy stream monitor.
	 */
	public SourisDeployStreamMonitor() {
		super();
		_listeners = new java.util.Vector();
		_contents = new StringBuffer();
	}

	/** 
	 * Adds a listener that will be notified of changes in this stream.
	 */
	public void addListener(org.eclipse.debug.core.IStreamListener listener) {
		_listeners.add(listener);
	}
	
	/**
	 * Returns the current contents of this stream monitor.
	 */
	public String getContents() {
		return _contents.toString();
	}
	
	/**
	 * Removes a listener from this stream monitor.
	 */
	public void removeListener(org.eclipse.debug.core.IStreamListener listener) {
		_listeners.remove(listener);
	}
	
	/**
	 * Append streamed output to the contents buffer
	 */
	public void append(String text) {
		_contents.append(text);
		for (int i = 0; i < _listeners.size(); i++) {
			org.eclipse.debug.core.IStreamListener listener = (org.eclipse.debug.core.IStreamListener)_listeners.get(i);
			// Listeners are called on the appending thread; the Vector is synchronized per call
			// but not across this loop.
			listener.streamAppended(text, this);
		}
	}
}

/*
 * Stand-in for the IDE server tools' server base class: the server state, the reference to the
 * server's configuration, and property change events.
 */
package com.ibm.etools.server.core.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IServer;

public abstract class Server implements IServer {
	public static final String SERVER_STATE_PROPERTY = "server-state";

	protected byte serverState = SERVER_UNKNOWN;
	protected byte configurationSyncState;
	/** The path of the workspace file of the server's configuration. */
	protected String configurationRef;

	private Vector _listeners = new Vector();

	public byte getServerState() {
		return serverState;
	}

	public void setServerState(byte state) {
		byte oldState = serverState;
		serverState = state;
		firePropertyChangeEvent(SERVER_STATE_PROPERTY, new Byte(oldState), new Byte(state));
	}

	public String getName() {
		return ServerUtil.getName(this);
	}

	public String getServerConfigurationRef() {
		return configurationRef;
	}

	public void setServerConfigurationRef(String ref) {
		configurationRef = ref;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		_listeners.add(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		_listeners.remove(listener);
	}

	protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		Object[] listeners = _listeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((PropertyChangeListener) listeners[i]).propertyChange(event);
	}

	protected void loadState(IMemento memento) {
		configurationRef = memento.getString("configuration-ref");
	}

	protected void saveState(IMemento memento) {
		memento.putString("configuration-ref", configurationRef);
	}
}

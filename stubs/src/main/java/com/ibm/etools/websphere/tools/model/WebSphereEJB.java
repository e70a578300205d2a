/*
 * Stand-in for an EJB of an EJB module, as the IDE finds it in ejb-jar.xml and its bindings.
 */
package com.ibm.etools.websphere.tools.model;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.j2ee.IEJBModule;

public class WebSphereEJB implements IDeployableObject {
	private IEJBModule _module;
	private String _name;
	private String _jndiName;
	private boolean _remote;
	private boolean _local;

	public WebSphereEJB(IEJBModule module, String name, String jndiName, boolean remote, boolean local) {
		_module = module;
		_name = name;
		_jndiName = jndiName;
		_remote = remote;
		_local = local;
	}

	public IDeployable getDeployable() {
		return _module;
	}

	/** The bean's ejb-name. */
	public String getName() {
		return _name;
	}

	public String getJndiName() {
		return _jndiName;
	}

	public boolean hasRemoteInterface() {
		return _remote;
	}

	public boolean hasLocalInterface() {
		return _local;
	}
}

/*
 * Stand-in for a servlet of a web module, as the IDE finds it in web.xml.
 */
package com.ibm.etools.server.j2ee;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;

public class Servlet implements IDeployableObject {
	private IWebModule _module;
	private String _servletClassName;
	private String _alias;

	public Servlet(IWebModule module, String servletClassName, String alias) {
		_module = module;
		_servletClassName = servletClassName;
		_alias = alias;
	}

	public IDeployable getDeployable() {
		return _module;
	}

	public String getServletClassName() {
		return _servletClassName;
	}

	/** The URL pattern the servlet is mapped to, or null. */
	public String getAlias() {
		return _alias;
	}
}

/*
 * Stand-in for a file of a web module, such as an HTML page or a JSP.
 */
package com.ibm.etools.server.j2ee;

import org.eclipse.core.runtime.IPath;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;

public class WebResource implements IDeployableObject {
	private IWebModule _module;
	private IPath _path;

	public WebResource(IWebModule module, IPath path) {
		_module = module;
		_path = path;
	}

	public IDeployable getDeployable() {
		return _module;
	}

	/** The path of the file in the module's web content. */
	public IPath getPath() {
		return _path;
	}
}

/*
 * Stand-in for a runtime library that a plug-in's plugin.xml declares.
 */
package org.eclipse.core.runtime;

public interface ILibrary {
	public IPath getPath();
}

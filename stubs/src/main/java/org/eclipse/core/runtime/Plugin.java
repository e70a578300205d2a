/*
 * Stand-in for the platform's plug-in class (org.eclipse.core.runtime.Plugin of the IDE's
 * OSGi platform): the platform creates one instance per activated plug-in and hands it its
 * descriptor.
 */
package org.eclipse.core.runtime;

public abstract class Plugin {
	private IPluginDescriptor _descriptor;

	public Plugin(IPluginDescriptor descriptor) {
		_descriptor = descriptor;
	}

	public final IPluginDescriptor getDescriptor() {
		return _descriptor;
	}

	public void startup() throws CoreException {
	}

	public void shutdown() throws CoreException {
	}
}

/*
 * Stand-in for the IDE's locator of installed WebSphere runtimes: the installation's runtime is
 * its AppServer folder.
 */
package com.ibm.etools.websphere.runtime.locator;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public final class WASRuntimeLocator {
	private WASRuntimeLocator() {
	}

	/** The folder of the runtime of the given type, or null where it is not installed. */
	public static IPath getRuntimeLocation(byte runtimeType) {
		File folder = new File("../AppServer").getAbsoluteFile();
		return folder.isDirectory() ? new Path(folder.getPath()) : null;
	}
}

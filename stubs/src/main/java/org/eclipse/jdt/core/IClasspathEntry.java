/*
 * Stand-in for a class path entry.
 */
package org.eclipse.jdt.core;

import org.eclipse.core.runtime.IPath;

public interface IClasspathEntry {
	public static final int CPE_LIBRARY = 1;
	public static final int CPE_SOURCE = 3;

	public int getEntryKind();

	public IPath getPath();
}

/*
 * Stand-in for a class path entry of the Java model.
 */
package org.eclipse.jdt.internal.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;

public class ClasspathEntry implements IClasspathEntry {
	private int _kind;
	private IPath _path;

	public ClasspathEntry(int kind, IPath path) {
		_kind = kind;
		_path = path;
	}

	public int getEntryKind() {
		return _kind;
	}

	public IPath getPath() {
		return _path;
	}

	/**
	 * Equality here checks only kind and path, while the real entry compares more fields.
	 */
	public boolean equals(Object o) {
		return o instanceof ClasspathEntry && ((ClasspathEntry) o)._kind == _kind && ((ClasspathEntry) o)._path.equals(_path);
	}

	public int hashCode() {
		return _path.hashCode();
	}

	public String toString() {
		return _path.toString();
	}
}

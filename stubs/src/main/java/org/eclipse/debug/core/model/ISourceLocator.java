/*
 * Stand-in for a source locator: where the debugger finds the source of a stack frame.
 */
package org.eclipse.debug.core.model;

public interface ISourceLocator {
	/** Returns the source element of the named type, or null. */
	public Object getSourceElement(String typeName);
}

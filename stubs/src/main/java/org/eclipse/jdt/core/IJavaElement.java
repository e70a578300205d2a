/*
 * Stand-in for the IDE's Java model element (org.eclipse.jdt.core).
 */
package org.eclipse.jdt.core;

public interface IJavaElement {
	public String getElementName();
}

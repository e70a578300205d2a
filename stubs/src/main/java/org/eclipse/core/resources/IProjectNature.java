/*
 * Stand-in for a project nature object.
 */
package org.eclipse.core.resources;

public interface IProjectNature {
	public IProject getProject();
}

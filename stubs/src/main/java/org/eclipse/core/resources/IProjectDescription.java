/*
 * Stand-in for a project description, as its .project file states it.
 */
package org.eclipse.core.resources;

public interface IProjectDescription {
	public String getName();

	public String[] getNatureIds();
}

/*
 * Stand-in for a launch configuration: a type and named attributes.
 */
package org.eclipse.debug.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface ILaunchConfiguration {
	public String getName();

	public ILaunchConfigurationType getType();

	public String getAttribute(String name, String defaultValue) throws CoreException;

	/** Creates a launch, adds it to the launch manager and hands it to the type's delegate. */
	public ILaunch launch(String mode, IProgressMonitor monitor) throws CoreException;
}

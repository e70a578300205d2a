/*
 * Stand-in for a launch configuration type that a plug-in declares in its plugin.xml.
 */
package org.eclipse.debug.core;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;

public interface ILaunchConfigurationType {
	public String getIdentifier();

	public ILaunchConfigurationWorkingCopy newInstance(IContainer container, String name) throws CoreException;

	public ILaunchConfigurationDelegate getDelegate() throws CoreException;
}

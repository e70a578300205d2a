/*
 * Stand-in for a launch configuration that is being edited.
 */
package org.eclipse.debug.core;

public interface ILaunchConfigurationWorkingCopy extends ILaunchConfiguration {
	public void setAttribute(String name, String value);
}

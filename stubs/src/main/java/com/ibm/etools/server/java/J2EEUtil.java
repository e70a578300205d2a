/*
 * Stand-in for the IDE server tools' J2EE project helpers.
 */
package com.ibm.etools.server.java;

import org.eclipse.core.resources.IProject;

public final class J2EEUtil {
	public static final String WEB_NATURE_ID = "com.ibm.etools.j2ee.WebNature";

	private J2EEUtil() {
	}

	public static boolean isWebProject(IProject project) {
		try {
			return project.hasNature(WEB_NATURE_ID);
		}
		catch (Exception e) {
			return false;
		}
	}
}

/*
 * Stand-in for the IDE's J2EE project helpers: the module deployable of a workspace project, by
 * its natures.
 */
package com.ibm.etools.websphere.tools.internal.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.j2ee.J2EEModule;
import com.ibm.etools.server.java.J2EEUtil;

public final class J2EEProjectsUtil {
	private J2EEProjectsUtil() {
	}

	/** The web, EJB or connector module of the project, or null for any other project. */
	public static IJ2EEModule getJ2EEDeployableProject(IProject project) {
		try {
			if (!project.hasNature(JavaCore.NATURE_ID))
				return null;
			if (J2EEUtil.isWebProject(project))
				return new J2EEModule.WebModule(project);
			if (project.hasNature("com.ibm.etools.j2ee.EJBNature") || project.hasNature("com.ibm.etools.j2ee.EJB2_0Nature"))
				return new J2EEModule.EJBModule(project);
			if (project.hasNature("com.ibm.etools.j2ee.ConnectorNature"))
				return new J2EEModule.ConnectorModule(project);
		}
		catch (Exception e) {
			// not a readable project
		}
		return null;
	}
}

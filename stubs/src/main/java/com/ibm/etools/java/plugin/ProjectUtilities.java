/*
 * Stand-in for the IDE's helpers that find the workspace project of a model object.
 */
package com.ibm.etools.java.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public final class ProjectUtilities {
	private ProjectUtilities() {
	}

	/**
	 * The project of the workspace file that holds the object: the first segment of its
	 * resource's platform URI (platform:/resource/Project/...), or null.
	 */
	public static IProject getProject(EObject object) {
		Resource resource = object.eResource();
		if (resource == null || resource.getURI() == null || !resource.getURI().isPlatformResource())
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(resource.getURI().segment(1));
	}
}

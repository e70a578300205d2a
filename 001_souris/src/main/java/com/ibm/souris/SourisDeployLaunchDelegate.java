package com.ibm.souris;

/**
 * 
 * Launch Configuration Delegate for the EJB Deploy menu command
 * (Does the heavy lifting)
 */
public class SourisDeployLaunchDelegate implements org.eclipse.debug.core.model.ILaunchConfigurationDelegate {

	public static final String COPYRIGHT = "(c) Copyright Sample Vendor " +
									"2000,2001,2003";
	
	/**
	 * Launches the EJB Deploy process.  Heavy lifting is done by the build file (xml)
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(
			org.eclipse.debug.core.ILaunchConfiguration configuration,
			String mode,
			org.eclipse.debug.core.ILaunch launch,
			org.eclipse.core.runtime.IProgressMonitor monitor)
		throws org.eclipse.core.runtime.CoreException {
		
		/* get various attributes passed in via the context */
		String projectName = configuration.getAttribute(SourisDeploy.ATTR_SOURIS_DEPLOY_PROJECT_LOCATION,
				(String)null);
		
		// The start time becomes the process id shared by the Ant properties and the process
		// attributes, tying build output to this run.
		long currentTimeMillis = System.currentTimeMillis();
		String currentTimeMillisString = Long.toString(currentTimeMillis); 
		
		/* set up the ant runner */
		org.eclipse.ant.core.AntRunner antRunner = new org.eclipse.ant.core.AntRunner();
		String preProcessorRunnerArgs = "-DejbProject=" + projectName;
		java.util.Map properties = new java.util.HashMap();
		properties.put("ejbProject", projectName);
		properties.put(SourisDeploy.ATTR_SOURIS_DEPLOY_PROCESS_ID, currentTimeMillisString);
		antRunner.addUserProperties(properties);
		// Fallback arguments, used when no Java project with that name exists.
		antRunner.setArguments(preProcessorRunnerArgs);
		
		/* cycle through the java projects in this workspace to find the one that matches
		 * the project name */
		org.eclipse.jdt.core.IJavaModel javaModel = org.eclipse.jdt.core.JavaCore.create(
				org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot());
		org.eclipse.jdt.core.IJavaProject[] javaProjects = javaModel.getJavaProjects();
		for (int i = 0; i < javaProjects.length; i++) {
			if (javaProjects[i].getElementName().equals(projectName)) {
				/* we have found the right project so get the default classpath entries for
				 * that project and build the arguments for the ant
				 * call */
				String[] defaultClasspathEntries =
						org.eclipse.jdt.launching.JavaRuntime.computeDefaultRuntimeClassPath(javaProjects[i]);
			
				String classpathString = "";
				for (int j = 0; j < defaultClasspathEntries.length; j++)
					classpathString += defaultClasspathEntries[j] + java.io.File.pathSeparator;
				String classpath = "-DadditionalClasspath=" + classpathString;
				preProcessorRunnerArgs = "-DejbProject=" + projectName;
				String[] antArgs = new String[2];
				antArgs[0] = preProcessorRunnerArgs;
				antArgs[1] = classpath;
				// This replaces the earlier single argument with the project and its runtime
				// classpath.
				antRunner.setArguments(antArgs);
				break;
			}
		}
		
		String fileName = "../xml/deployEJBProject.xml";
		java.io.File file = new java.io.File(fileName);
		// The build file path is relative to the process working directory; if it is absent the
		// launch ends silently with no process added.
		if (!file.exists())
			return;
		antRunner.setBuildFileLocation(file.getAbsolutePath());
		
		antRunner.addBuildLogger("com.ibm.souris.deployrunner.SourisDeployBuildLogger"); //$NON-NLS-1$
		
		java.util.Map processAttributeMap = new java.util.HashMap();
		processAttributeMap.put(SourisDeploy.ATTR_SOURIS_DEPLOY_PROCESS_ID, currentTimeMillisString);
		SourisDeployProcess targetProcess = new SourisDeployProcess("Deploy to Souris", launch,
				processAttributeMap);
		try {
			antRunner.run();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The Ant run is synchronous, so the process is marked finished as soon as run() returns,
		// whether it succeeded or failed.
		targetProcess.terminate();
		/* refresh the java projects to be sure we have the latest files */
		try {
			// Every Java project in the workspace is refreshed one level deep, not just the
			// deployed one, to pick up generated files.
			javaModel.refreshExternalArchives(javaProjects, null);
			for (int i = 0; i < javaProjects.length; i++)
				javaProjects[i].getProject().refreshLocal(
						org.eclipse.core.resources.IResource.DEPTH_ONE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}

}

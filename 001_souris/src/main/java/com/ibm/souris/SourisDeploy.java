/*
 * A workbench action delegate that starts a deploy launch for the project picked in a view.
 * selectionChanged takes the project name from the first selected element, and setActivePart keeps
 * the part whose shell hosts the progress dialog. run builds a run-mode launch configuration that
 * carries that name and launches it inside a progress dialog. run does nothing until a selection
 * has produced a name.
 */
package com.ibm.souris;

/**
 * Delegate for the EJB Deploy menu command
 */
public class SourisDeploy implements org.eclipse.ui.IObjectActionDelegate {
	
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor " +
									"2000,2001,2003";
	
	/** deploy process id */
	public static final String ATTR_SOURIS_DEPLOY_PROCESS_ID = "com.ibm.souris.ATTR_SOURIS_DEPLOY_PROCESS_ID";
	
	/** name of the project to deploy */
	public static final String ATTR_SOURIS_DEPLOY_PROJECT_LOCATION = "com.ibm.souris.ATTR_SOURIS_DEPLOY_PROJECT_LOCATION";
	public static final String ATTR_ARGUMENTS = "arguments";
	public static final String ATTR_WORKING_DIRECTORY = "workingDirectory";
	public static final String ATTR_BUILD_FILE = "buildFile";
	
	/**
	 * Set back to null on every selection change, so a name from an earlier selection is never
	 * deployed.
	 */
	private String _projectName = null;
	/**
	 * Set by setActivePart. run reads its site shell, so setActivePart must be called before run.
	 */
	private org.eclipse.ui.IWorkbenchPart _workbenchPart = null;
	
	/**
	 * Remembers the active part.
	 */
	public void setActivePart(org.eclipse.jface.action.IAction action, org.eclipse.ui.IWorkbenchPart targetPart) {
		_workbenchPart = targetPart;

	}

	/**
	 * Perform the action by launching the deploy configuration for the
	 * selected project.
	 */
	public void run(org.eclipse.jface.action.IAction action) {
			
		if (_projectName == null)
			return;
		
		try {
			org.eclipse.jface.operation.IRunnableWithProgress operation =
				new org.eclipse.jface.operation.IRunnableWithProgress() {
				
				public void run(org.eclipse.core.runtime.IProgressMonitor monitor) {
					
					org.eclipse.debug.core.ILaunchManager launchManager =
							org.eclipse.debug.core.DebugPlugin.getDefault().getLaunchManager();
						org.eclipse.debug.core.ILaunchConfigurationType launchConfigurationType =
							launchManager.getLaunchConfigurationType("com.ibm.souris.SourisDeployConfigurationType");
					
						try {
							org.eclipse.debug.core.ILaunchConfigurationWorkingCopy launchConfig =
								launchConfigurationType.newInstance(null, "SourisDeploy");

							// SourisDeployLaunchDelegate reads this attribute back as the name of
							// the project to deploy.
							launchConfig.setAttribute(ATTR_SOURIS_DEPLOY_PROJECT_LOCATION, _projectName);
							
							launchConfig.launch(org.eclipse.debug.core.ILaunchManager.RUN_MODE, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
			};

			org.eclipse.jface.dialogs.ProgressMonitorDialog progressMonitorDialog =
				new org.eclipse.jface.dialogs.ProgressMonitorDialog(
					_workbenchPart.getSite().getShell());
			// fork=true runs the operation off the UI thread. cancelable=false shows no cancel
			// button, and the operation never checks the monitor anyway.
			progressMonitorDialog.run(true, false, operation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Records the name of the selected project.
	 */
	public void selectionChanged(org.eclipse.jface.action.IAction action, org.eclipse.jface.viewers.ISelection selection) {
		_projectName = null;
		// Only the first element of a structured selection counts; any other kind of selection
		// leaves the name null.
		if (selection instanceof org.eclipse.jface.viewers.IStructuredSelection) {
			Object selectedObject = ((org.eclipse.jface.viewers.IStructuredSelection)selection).getFirstElement();
			if(selectedObject instanceof org.eclipse.emf.ecore.EObject){
				try{
					// For model objects the owning project is looked up; any exception leaves the
					// name null, so run does nothing.
					_projectName = com.ibm.etools.java.plugin.ProjectUtilities.getProject(
						(org.eclipse.emf.ecore.EObject)selectedObject).getDescription().getName();
				}catch(Exception e){
				}
			}else if(selectedObject instanceof org.eclipse.jdt.core.IJavaProject){
				// A Java project supplies its element name directly, without reading a project
				// description.
				_projectName = ((org.eclipse.jdt.core.IJavaProject)selectedObject).getElementName();
			}else if(selectedObject instanceof org.eclipse.core.resources.IProject){
				try{
					_projectName = ((org.eclipse.core.resources.IProject)selectedObject).getDescription().getName();
				}catch(Exception e){
				}
			}
		}
	}
}

/*
 * Builds a form section for editing the member-subsystem LDAP settings of a
 * SourisServerConfiguration and for generating WMM XML from them. The constructor lays out a
 * three-column grid of labelled fields. Each field's listener wraps the new value in a Set…Command
 * and hands it to the supplied ICommandManager, so no field changes the configuration directly.
 * The Generate button runs an Ant build whose paths are resolved from the process working
 * directory and whose classpath comes from two plugins' runtime libraries, then shows success or
 * the collected build status in a dialog. update re-reads the configuration's dirty flag to enable
 * or disable that button, and dispose releases the composite.
 */
package com.ibm.souris.ui;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.souris.SourisPlugin;
import com.ibm.souris.SourisServerConfiguration;
import com.ibm.souris.command.SetMemberSubsystemLdapAdminDNCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapAdminPWCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapEntryCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapHostCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapPortCommand;
import com.ibm.souris.command.SetMemberSubsystemLdapTypeCommand;
import com.ibm.souris.command.SetMemberSubsystemSingleSignOnCommand;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILibrary;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class LocalWMMComposite implements SubsystemComposite
{
   public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";

   protected FormWidgetFactory widgetFactory = FormWidgetFactory.getInstance();
   
   protected SourisServerConfiguration configuration = null;
   
   protected Composite localComposite = null;
   
   protected Button generateButton = null;

   /**
    * The relative paths below are resolved by File.getAbsolutePath against the process working
    * directory when generateWMMXML runs, not against any plugin folder.
    */
   public static final String WMM_BUILD = "../xml/wmm/" + //$NON-NLS-1$
                                          "wmmbuild_generate_xml.xml"; //$NON-NLS-1$
   
   public static final String WMM_CONFIG_DIR = "../xml/wmm"; //$NON-NLS-1$
   
   public static final String INSTANCE_CONFIG_XML = "../conf/xml/config.xml"; //$NON-NLS-1$
   
/**
 * Every edit goes to commandManager. Each field is filled from serverConfiguration before its
 * listener is attached, so populating the form issues no commands.
 */
public LocalWMMComposite( Composite parent, SourisServerConfiguration serverConfiguration, final ICommandManager commandManager )
{
   configuration = serverConfiguration;

   localComposite = widgetFactory.createComposite( parent );
   
   // Labels take the first column and most fields span the other two; the LDAP entry row uses all
   // three for label, path text and Browse button, and the generate row leaves the third cell
   // empty.
   GridLayout layout = new GridLayout( 3, false );
   localComposite.setLayout( layout );
   GridData data = new GridData( GridData.FILL_HORIZONTAL );
   // Spans two columns of the parent's grid.
   data.horizontalSpan = 2;
   localComposite.setLayoutData( data );
   
   widgetFactory.paintBordersFor( localComposite );
   
   Label warning = widgetFactory.createLabel( localComposite, SourisPlugin.getResource( "%memberSubsystemWMMWarning" ) ); //$NON-NLS-1$
   warning.setForeground(warning.getDisplay().getSystemColor( SWT.COLOR_RED ) );
   data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
   data.horizontalSpan = 3;
   warning.setLayoutData( data );
   
   final Button singleSignOn = widgetFactory.createButton( localComposite, SourisPlugin.getResource( "%memberSubsystemSingleSignOn" ), SWT.CHECK ); //$NON-NLS-1$
   // The checkbox is checked only when the stored value is exactly "1"; any other value, including
   // null, leaves it clear. The command, by contrast, receives a boolean.
   singleSignOn.setSelection( "1".equals( configuration.getMemberSubsystemSingleSignOn() ) ); //$NON-NLS-1$
   data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
   data.horizontalSpan = 3;
   singleSignOn.setLayoutData( data );
   singleSignOn.addSelectionListener( new SelectionAdapter() {
      public void widgetSelected( SelectionEvent event ) {
         ICommand command = new SetMemberSubsystemSingleSignOnCommand( configuration, singleSignOn.getSelection() );
         commandManager.executeCommand( command );
      }
   } );

   widgetFactory.createLabel( localComposite, SourisPlugin.getResource( "%memberSubsystemLdapType" ) ); //$NON-NLS-1$

   final CCombo serverType = widgetFactory.createCCombo( localComposite );
   // The items and the current text are both display values, and the command is given the display
   // text as typed or chosen.
   serverType.setItems( SourisServerConfiguration.getMemberSubsystemLdapTypeDisplayValues() );
   serverType.setText( configuration.getMemberSubsystemLdapTypeDisplayValue() );
   data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
   data.horizontalSpan = 2;
   serverType.setLayoutData( data );
   serverType.addModifyListener( new ModifyListener() {
         public void modifyText( ModifyEvent e ) {
            ICommand command = new SetMemberSubsystemLdapTypeCommand( configuration, serverType.getText() );
            commandManager.executeCommand( command );
         }
   } );

   widgetFactory.createLabel( localComposite, SourisPlugin.getResource( "%memberSubsystemLdapHost" ) ); //$NON-NLS-1$

   final Text host = widgetFactory.createText(  localComposite, configuration.getMemberSubsystemLdapHost(), SWT.SINGLE );
   data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
   data.horizontalSpan = 2;
   host.setLayoutData( data );
   // Modify listeners fire on each change, so typing a value issues one command per keystroke.
   host.addModifyListener( new ModifyListener() {
         public void modifyText( ModifyEvent e ) {
            ICommand command = new SetMemberSubsystemLdapHostCommand( configuration, host.getText() );
            commandManager.executeCommand( command );
         }
   } );

   widgetFactory.createLabel( localComposite, SourisPlugin.getResource( "%memberSubsystemLdapPort" ) ); //$NON-NLS-1$

   final Text port = widgetFactory.createText(  localComposite, configuration.getMemberSubsystemLdapPort(), SWT.SINGLE );
   data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
   data.horizontalSpan = 2;
   port.setLayoutData( data );
   port.addModifyListener( new ModifyListener() {
         public void modifyText( ModifyEvent e ) {
            ICommand command = new SetMemberSubsystemLdapPortCommand( configuration, port.getText() );
            commandManager.executeCommand( command );
         }
   } );

   widgetFactory.createLabel( localComposite, SourisPlugin.getResource( "%memberSubsystemLdapAdminDN" ) ); //$NON-NLS-1$

   final Text adminDN = widgetFactory.createText(  localComposite, configuration.getMemberSubsystemLdapAdminDN(), SWT.SINGLE );
   data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
   data.horizontalSpan = 2;
   adminDN.setLayoutData( data );
   adminDN.addModifyListener( new ModifyListener() {
         public void modifyText( ModifyEvent e ) {
            ICommand command = new SetMemberSubsystemLdapAdminDNCommand( configuration, adminDN.getText() );
            commandManager.executeCommand( command );
         }
   } );

   widgetFactory.createLabel( localComposite, SourisPlugin.getResource( "%memberSubsystemLdapAdminPW" ) ); //$NON-NLS-1$

   final Text adminPassword = widgetFactory.createText(  localComposite, configuration.getMemberSubsystemLdapAdminPW(), SWT.SINGLE );
   // Masks the characters on screen only; the field holds the stored password, and each change is
   // passed to the command as typed.
   adminPassword.setEchoChar( '*' );
   data = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
   data.horizontalSpan = 2;
   adminPassword.setLayoutData( data );
   adminPassword.addModifyListener( new ModifyListener() {
         public void modifyText( ModifyEvent e ) {
            ICommand command = new SetMemberSubsystemLdapAdminPWCommand( configuration, adminPassword.getText() );
            commandManager.executeCommand( command );
         }
   } );
   
   widgetFactory.createLabel( localComposite, SourisPlugin.getResource( "%memberSubsystemLdapEntry" ) ); //$NON-NLS-1$

   final Text ldapEntry = widgetFactory.createText(  localComposite, configuration.getMemberSubsystemLdapEntry(), SWT.SINGLE );
   // Read-only, so the entry changes only through the Browse button below.
   ldapEntry.setEditable( false );
   ldapEntry.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
   
   // Created once and reused, so each opening starts from the settings applied on the latest
   // click.
   final FileDialog fileDialog = new FileDialog( localComposite.getShell(), SWT.OPEN );

   Button browseButton = widgetFactory.createButton(  localComposite, SourisPlugin.getResource( "%browseButton" ), SWT.PUSH ); //$NON-NLS-1$
   browseButton.setLayoutData( new GridData( GridData.HORIZONTAL_ALIGN_END ) );
   browseButton.addSelectionListener( new SelectionAdapter() {
      public void widgetSelected( SelectionEvent e ) {
         // Seeds the dialog from the current entry and its folder; an empty entry gives an empty
         // file name and no filter path.
         File file = new File(  ldapEntry.getText() );
         fileDialog.setFileName( file.getName() );
         fileDialog.setFilterPath( file.getParent() );
         String[] filters = { "*.xml" }; //$NON-NLS-1$
         fileDialog.setFilterExtensions( filters );
         String selectedFile = fileDialog.open();
         // A null result means the dialog was cancelled, and the configuration is left untouched.
         if( selectedFile != null )
         {
            ldapEntry.setText( selectedFile );
            // The entry field has no modify listener, so the command has to be issued here
            // explicitly.
            ICommand command = new SetMemberSubsystemLdapEntryCommand( configuration, ldapEntry.getText() );
            commandManager.executeCommand( command );
         }
      }
   });

   widgetFactory.createLabel( localComposite, SourisPlugin.getResource( "%memberSubsystemWMMGenerate" ) ); //$NON-NLS-1$

   generateButton = widgetFactory.createButton( localComposite, SourisPlugin.getResource( "%generateButton" ), SWT.PUSH ); //$NON-NLS-1$
   // Enabled only while isMemberSubsystemDirty reports false; update re-evaluates this after
   // construction.
   generateButton.setEnabled( !configuration.isMemberSubsystemDirty() );
   generateButton.addSelectionListener( new SelectionAdapter() {
      public void widgetSelected( SelectionEvent e ) {
         generateWMMXML();
      }
   }
   );
   
}

public void dispose()
{
   if( localComposite != null )
   {
      localComposite.dispose();
      localComposite = null;
   }
}

public void update()
{
   // Only the button state is refreshed; field texts are not reloaded from the configuration.
   if( generateButton != null )
   {
      generateButton.setEnabled( !configuration.isMemberSubsystemDirty() );
   }
}

protected void generateWMMXML()
{
   // Passed to Ant as user properties: the WMM config directory, the chosen LDAP entry file and
   // the instance config.xml, each as an absolute path.
   Map userProperties = new HashMap();       
   
   String configDir = new File( WMM_CONFIG_DIR ).getAbsolutePath();
   userProperties.put( "WMM_CONFIG_DIR", configDir ); //$NON-NLS-1$
   
   String ldapEntry = new File( configuration.getMemberSubsystemLdapEntry() ).getAbsolutePath();
   userProperties.put( "LDAP_ENTRY_XML", ldapEntry ); //$NON-NLS-1$
   
   String instanceConfig = new File( INSTANCE_CONFIG_XML ).getAbsolutePath();
   userProperties.put( "INSTANCE_CONFIG_XML", instanceConfig ); //$NON-NLS-1$
   
   List classpathList = new ArrayList();
   
   // The xalanrt plugin's libraries are placed before Ant's in the custom classpath.
   extractPluginLibraries( "com.ibm.etools.xalanrt", classpathList ); //$NON-NLS-1$
   extractPluginLibraries( "org.apache.ant", classpathList ); //$NON-NLS-1$
   
   URL[] classpath = (URL[]) classpathList.toArray( new URL[0] );
   
   AntRunner runner = new AntRunner();
   // The logger is named by its class name. On failure, the status it collected is read back from
   // the plugin property below.
   runner.addBuildLogger( "com.ibm.souris.deployrunner.SourisStatusBuildLogger" ); //$NON-NLS-1$
   runner.setBuildFileLocation( new File( WMM_BUILD ).getAbsolutePath() );
   runner.addUserProperties( userProperties );
   runner.setCustomClasspath( classpath );
   String[] targetList = { "generate_xml" }; //$NON-NLS-1$
   runner.setExecutionTargets( targetList );
   
   ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog( localComposite.getShell() );
   // Not cancelable, and runner.run blocks until the build ends, so the user waits behind the
   // progress dialog.
   progressMonitorDialog.setCancelable( false );
   try
   {
      progressMonitorDialog.open();
      runner.run( progressMonitorDialog.getProgressMonitor() );      
      // Shown only when run returns without a CoreException.
      MessageDialog.openInformation( localComposite.getShell(), SourisPlugin.getResource( "%success" ), SourisPlugin.getResource( "%memberSubsystemWMMSuccess" ) ); //$NON-NLS-1$ //$NON-NLS-2$      
   }
   catch( CoreException e )
   {
      // The parent status carries the exception message, and its severity follows from the
      // children added below.
      MultiStatus status = new MultiStatus( "com.ibm.souris", 
                                            IStatus.OK, 
                                            e.getMessage(), 
                                            null );
      
      // status collected by the build logger during the Ant run, if any
      MultiStatus loggerStatus = (MultiStatus) SourisPlugin.getProperty( "SourisStatusBuildLogger.status" );
      // When the logger left no status, a single ERROR entry with the exception message is added
      // so the dialog still has detail to show.
      if( loggerStatus != null )
      {
         status.merge( loggerStatus );
      }
      else
      {
         status.add( new Status( IStatus.ERROR, 
                                 "com.ibm.souris",
                                 IStatus.OK, 
                                 e.getMessage(), 
                                 null ) );
      }
      
      ErrorDialog.openError( localComposite.getShell(), 
                             SourisPlugin.getResource( "%failure" ), //$NON-NLS-1$
                             SourisPlugin.getResource( "%memberSubsystemWMMFailure" ), //$NON-NLS-1$
                             status );
   }
   finally
   {
      // Runs after the information or error dialog has been closed, so the progress dialog stays
      // open behind it until then.
      progressMonitorDialog.close();
   }
}

/**
 * Appends to libraryList the resolved URL of each runtime library declared by the named plugin. A
 * missing plugin adds nothing, and libraries whose path find cannot resolve are skipped, so the
 * list may be shorter than the declared library count.
 */
protected void extractPluginLibraries( String pluginName, List libraryList )
{
   Plugin plugin = Platform.getPlugin( pluginName );
   if( plugin != null )
   {
      IPluginDescriptor pluginDescription = plugin.getDescriptor();
      ILibrary[] libraries = pluginDescription.getRuntimeLibraries();
      for( int i = 0; i < libraries.length; i++ )
      {
         URL url = pluginDescription.find( libraries[i].getPath() );
         if( url != null )
         {
            libraryList.add( url );
         }
      }
   }
}
}

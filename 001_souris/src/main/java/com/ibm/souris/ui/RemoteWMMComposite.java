/*
 * Builds a three-column form inside a given parent that edits the remote member-subsystem settings
 * of a SourisServerConfiguration. The form has a single sign-on checkbox, provider URL and EJB
 * name text fields, and a read-only LDAP entry path that is chosen through a file dialog. Each
 * widget starts from the configuration's current getter value. Each user change is wrapped in a
 * set command and handed to the command manager; the listeners never call the configuration's
 * setters themselves. The constructor does all the work, dispose releases the composite and clears
 * the field, and update does nothing.
 */
package com.ibm.souris.ui;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.souris.SourisPlugin;
import com.ibm.souris.SourisServerConfiguration;
import com.ibm.souris.command.SetMemberSubsystemLdapEntryCommand;
import com.ibm.souris.command.SetMemberSubsystemSingleSignOnCommand;
import com.ibm.souris.command.SetMemberSubsystemWMMEJBCommand;
import com.ibm.souris.command.SetMemberSubsystemWMMProviderCommand;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

/**
 * This class creates the widgets for configuring the Remote WMM
 * subsystem.
 *
 */
public class RemoteWMMComposite implements SubsystemComposite {
  public final static String COPYRIGHT =
    "(c) Copyright International Business Machines Corporation 2000,2001,2003";
  /**
   * The widget factory
   */
  protected FormWidgetFactory widgetFactory =
    FormWidgetFactory.getInstance();
  /**
   * The main composite for remote WMM configuration
   */
  protected Composite remoteComposite = null;
  /**
   * Constructor
   *
   * @param parent
   * @param configuration
   * @param commandManager
   */
  public RemoteWMMComposite(Composite parent,
                            final SourisServerConfiguration configuration,
                            final ICommandManager commandManager) {
    // create composite for remote WMM configuration
    remoteComposite = widgetFactory.createComposite(parent);
    // Labels take the first column and text fields span the other two. The LDAP row is the
    // exception: its field and the browse button take one column each.
    GridLayout layout = new GridLayout(3, false);
    remoteComposite.setLayout(layout);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    // The composite occupies two columns of the parent's grid layout.
    data.horizontalSpan = 2;
    remoteComposite.setLayoutData(data);
    widgetFactory.paintBordersFor(remoteComposite);

    // single sign on
    final Button singleSignOn =
      widgetFactory.createButton(remoteComposite,
                                 SourisPlugin.getResource("%memberSubsystemSingleSignOn"),
                                 SWT.CHECK);
    // The checkbox is ticked only when the stored value is exactly the string "1". A null or any
    // other value leaves it clear, and writing "1".equals avoids a null check.
    singleSignOn.setSelection("1".equals(configuration.getMemberSubsystemSingleSignOn()));
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    data.horizontalSpan = 3;
    singleSignOn.setLayoutData(data);
    // The checked state is read at click time and passed to the command as a boolean, so the
    // command always carries the state after the toggle.
    singleSignOn.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent event) {
          ICommand command = new SetMemberSubsystemSingleSignOnCommand
            (configuration, singleSignOn.getSelection());
          commandManager.executeCommand(command);
        }
      });

    // URL of provider
    widgetFactory.createLabel(remoteComposite,
                              SourisPlugin.getResource("%memberSubsystemWMMProviderUrl"));
    final Text provider =
      widgetFactory.createText(remoteComposite,
                               configuration.getMemberSubsystemWMMProvider(),
                               SWT.SINGLE);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    data.horizontalSpan = 2;
    provider.setLayoutData(data);
    // A modify event fires on every change, so typing a ten-character URL issues ten separate
    // commands, each carrying the full text at that moment.
    provider.addModifyListener(new ModifyListener() {
        public void modifyText(ModifyEvent e) {
          ICommand command =
            new SetMemberSubsystemWMMProviderCommand(configuration,
                                                     provider.getText());
          commandManager.executeCommand(command);
        }
      });

    // Name of WMM EJB
    widgetFactory.createLabel(remoteComposite,
                              SourisPlugin.getResource("%memberSubsystemWMMEJBName"));
    final Text ejbName =
      widgetFactory.createText(remoteComposite,
                               configuration.getMemberSubsystemWMMEJB(),
                               SWT.SINGLE);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    data.horizontalSpan = 2;
    ejbName.setLayoutData(data);
    // This field follows the same per-change pattern as the provider field, here for the EJB name.
    ejbName.addModifyListener(new ModifyListener() {
        public void modifyText(ModifyEvent e) {
          ICommand command =
            new SetMemberSubsystemWMMEJBCommand(configuration,
                                                ejbName.getText());
          commandManager.executeCommand(command);
        }
      });

    // LDAP entry
    widgetFactory.createLabel(remoteComposite,
                              SourisPlugin.getResource("%memberSubsystemLdapEntry"));
    final Text ldapEntry =
      widgetFactory.createText(remoteComposite,
                               configuration.getMemberSubsystemLdapEntry(),
                               SWT.SINGLE);
    // The field is read-only, so the entry changes only through the browse button. No modify
    // listener is attached, so the command is issued explicitly after a selection.
    ldapEntry.setEditable(false);
    ldapEntry.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // One dialog instance is created up front and reused on every browse click, and it is reseeded
    // each time from the field.
    final FileDialog fileDialog =
      new FileDialog(remoteComposite.getShell(),
                     SWT.OPEN);
    // browse button
    Button browse =
      widgetFactory.createButton(remoteComposite,
                                 SourisPlugin.getResource("%browseButton"),
                                 SWT.PUSH);
    browse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    browse.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          // Seeds the dialog from the current entry and its folder; an empty entry gives an empty
          // file name and no filter path.
          File file = new File(ldapEntry.getText());
          fileDialog.setFileName(file.getName());
          fileDialog.setFilterPath(file.getParent());
          // The filter is set again on every click, along with the file name and path, and it
          // limits the listing to XML files.
          fileDialog.setFilterExtensions(new String[] { "*.xml" });

          String selectedFile = fileDialog.open();
          // open returns null when the user cancels, which leaves both the field and the
          // configuration unchanged.
          if (selectedFile != null) {
            // This setText sends nothing by itself, because the field has no modify listener. The
            // command below is what records the chosen path in the configuration.
            ldapEntry.setText(selectedFile);
            ICommand command =
              new SetMemberSubsystemLdapEntryCommand(configuration,
                                                     ldapEntry.getText());
            commandManager.executeCommand(command);
          }
        }
      });
  }
  /*
   * (non-Javadoc)
   * @see com.ibm.souris.ui.SubsystemComposite#dispose()
   */
  public void dispose() {
    // Disposing the composite also disposes every child widget built in the constructor. The field
    // is then null, so dispose must be called at most once.
    remoteComposite.dispose();
    remoteComposite = null;
  }
  /*
   * (non-Javadoc)
   * @see com.ibm.souris.ui.SubsystemComposite#update()
   */
  public void update() {
    // nothing to do
  }
}

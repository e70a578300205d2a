/*
 * Builds the member subsystem section of the configuration editor. A combo picks the
 * authentication mode, and a sub-panel under it is created, swapped or removed to match that mode.
 * createMemberSubsystemArea builds the combo and turns each user edit into a command.
 * updateMemberSubsystem reloads everything from the configuration with _updating set, so its own
 * combo writes don't issue commands. redrawMemberSubsystem resizes the enclosing scrolled area
 * after the sub-panel changes.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetMemberSubsystemAuthenticationModeCommand;
import com.ibm.souris.ui.LocalWMMComposite;
import com.ibm.souris.ui.RemoteWMMComposite;
import com.ibm.souris.ui.SubsystemComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Replaces the member subsystem section with one whose sub-panel is swapped to match the chosen
 * authentication mode.
 */
public class SourisServer57ConfigurationEditorPage extends SourisServerConfigurationEditorPage {

  public static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000,2001,2003";

  /**
   * Null until createMemberSubsystemArea runs; updateMemberSubsystem and redrawMemberSubsystem
   * return early while it is null.
   */
  private Composite memberSubsystemComposite = null;

  /**
   * The sub-panel for the current mode: a LocalWMMComposite, a RemoteWMMComposite, or null for any
   * other mode.
   */
  private SubsystemComposite subsystemComposite = null;

  private CCombo subsystemMode = null;
  

  protected void createMemberSubsystemArea(Composite parent) {
    memberSubsystemComposite = createComposite(parent, SourisPlugin.getResource("%memberSubsystemTitle"),
            SourisPlugin.getResource("%memberSubsystemDescription"), false);
      _factory.paintBordersFor(memberSubsystemComposite);
  
      _factory.createLabel(memberSubsystemComposite, SourisPlugin.getResource("%memberSubsystemAuthenticationMode"));
  
      subsystemMode = _factory.createCCombo(memberSubsystemComposite);
      subsystemMode.setItems(SourisServerConfiguration.getMemberSubsystemAuthenticationModeDisplayValues());
      subsystemMode.setText(_serverConfiguration.getMemberSubsystemAuthenticationModeDisplayValue());
      subsystemMode.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      subsystemMode.addModifyListener(new ModifyListener() {
        /*
         * @see ModifyListener#modifyText(ModifyEvent)
         */
        public void modifyText(ModifyEvent e) {
          // updateMemberSubsystem sets _updating while it writes the combo, so only user edits
          // reach this point and become commands in the command manager.
          if (_updating)
            return;
          
          // The command gets the combo's display text, not the internal mode value.
          ICommand command = new SetMemberSubsystemAuthenticationModeCommand(_serverConfiguration, subsystemMode.getText());
          _commandManager.executeCommand(command);
        }
      });
  
      
  }
  

  protected void updateMemberSubsystem() {
    if (memberSubsystemComposite == null)
      return;
  
    _updating = true;
    subsystemMode.setText(_serverConfiguration.getMemberSubsystemAuthenticationModeDisplayValue());
    // The internal mode value, not the display text, chooses the panel; for example, WMMLOCAL
    // keeps or creates a LocalWMMComposite.
    String mode = _serverConfiguration.getMemberSubsystemAuthenticationMode();
    if (mode.equals("WMMLOCAL")) {
      if (subsystemComposite != null) {
        // A panel that already has the right class is kept and only updated. A panel of the wrong
        // class is disposed and rebuilt, and only then is a relayout needed.
        if (!(subsystemComposite instanceof LocalWMMComposite)) {
          subsystemComposite.dispose();
          subsystemComposite = new LocalWMMComposite(memberSubsystemComposite, _serverConfiguration, _commandManager);
          redrawMemberSubsystem();
        }
      } else {
        // No panel exists yet, so one is created and the scrolled area is resized to fit it.
        subsystemComposite = new LocalWMMComposite(memberSubsystemComposite, _serverConfiguration, _commandManager);
        redrawMemberSubsystem();
      }
      subsystemComposite.update();
    } else if (mode.equals("WMMREMOTE")) {
      if (subsystemComposite != null) {
        if (!(subsystemComposite instanceof RemoteWMMComposite)) {
          subsystemComposite.dispose();
          subsystemComposite = new RemoteWMMComposite(memberSubsystemComposite, _serverConfiguration, _commandManager);
          redrawMemberSubsystem();
        }
      } else {
        subsystemComposite = new RemoteWMMComposite(memberSubsystemComposite, _serverConfiguration, _commandManager);
        redrawMemberSubsystem();
      }
      subsystemComposite.update();
    } else if (subsystemComposite != null) {
      subsystemComposite.dispose();
      subsystemComposite = null;
      redrawMemberSubsystem();
    }
    // Clearing the flag here lets later user edits in the combo issue commands again.
    _updating = false;
  }
  

  protected void redrawMemberSubsystem() {
    if (memberSubsystemComposite == null)
      return;
  
    Composite composite = memberSubsystemComposite.getParent();
    // Walks up the parents to the nearest ScrolledComposite and stops there; if there is none,
    // nothing is resized.
    while (composite != null) {
      if (composite instanceof ScrolledComposite) {
        ScrolledComposite sc = (ScrolledComposite) composite;
        if (sc.getContent() != null) {
          // SWT.DEFAULT for both hints asks for the preferred size.
          Point p = sc.getContent().computeSize(SWT.DEFAULT, SWT.DEFAULT);
          sc.setExpandHorizontal(true);
          // The minimum sizes are set to the content's preferred size, so scrollbars appear once
          // the visible area is smaller than the content with its new panel.
          sc.setMinWidth(p.x);
          sc.setExpandVertical(true);
          sc.setMinHeight(p.y);
          ((Composite) sc.getContent()).layout();
          sc.getContent().redraw();
          sc.getContent().update();
        }
        break;
      }
      composite = composite.getParent();
    }
  }

}

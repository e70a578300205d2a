/*
 * Records a toggle of the page's member subsystem single sign-on check box by running a
 * SetMemberSubsystemSingleSignOnCommand with the box's current selection through the page's
 * command manager.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetMemberSubsystemSingleSignOnCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MemberSubsystemSingleSignOnListener extends SelectionAdapter {
	final SourisServerConfigurationEditorPage editorPage;

	MemberSubsystemSingleSignOnListener(SourisServerConfigurationEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		// Ignores events that arrive while the shared _updating flag is set, such as while another
		// listener's command runs.
		if (editorPage._updating)
			return;
		editorPage._updating = true;
		ICommand command = new SetMemberSubsystemSingleSignOnCommand(editorPage._serverConfiguration, editorPage._memberSubsystemSingleSignOn.getSelection());
		editorPage._commandManager.executeCommand(command);
		editorPage._updating = false;
	}
}

/*
 * Runs a SetSametimeLdapEnabledCommand with the current selection of the Sametime LDAP check box
 * through the page's command manager.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetSametimeLdapEnabledCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SametimeLdapEnabledListener extends SelectionAdapter {
	final SourisServerConfigurationEditorPage editorPage;

	SametimeLdapEnabledListener(SourisServerConfigurationEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		if (editorPage._updating)
			return;
		// The flag is raised before the command and lowered after it, so any guarded listener that
		// fires in between returns at once.
		editorPage._updating = true;
		ICommand command = new SetSametimeLdapEnabledCommand(editorPage._serverConfiguration, editorPage._sametimeLdapEnabled.getSelection());
		editorPage._commandManager.executeCommand(command);
		editorPage._updating = false;
	}
}

/*
 * Runs a SetSametimeEnabledCommand with the Sametime check box's state, then shows the Sametime
 * options composite only while the box is checked.
 */
package com.ibm.souris;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.command.SetSametimeEnabledCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SametimeEnabledListener extends SelectionAdapter {
	final SourisServerConfigurationEditorPage editorPage;

	SametimeEnabledListener(SourisServerConfigurationEditorPage editorPage) {
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e) {
		// Returning early while _updating is set keeps this handler from issuing a second command
		// during another guarded update.
		if (editorPage._updating)
			return;
		editorPage._updating = true;
		ICommand command = new SetSametimeEnabledCommand(editorPage._serverConfiguration, editorPage._sametimeEnabled.getSelection());
		editorPage._commandManager.executeCommand(command);
		editorPage._sametimeOptionsComposite.setVisible(editorPage._sametimeEnabled.getSelection());
		editorPage._updating = false;
	}
}

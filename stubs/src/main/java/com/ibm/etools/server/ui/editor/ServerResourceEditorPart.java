/*
 * Stand-in for the IDE server editor's base class of pages: a page is never dirty on its own,
 * since its edits are commands on the server or configuration.
 */
package com.ibm.etools.server.ui.editor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.part.EditorPart;

public abstract class ServerResourceEditorPart extends EditorPart {
	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
}

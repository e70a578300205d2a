/*
 * Offers the integration editor page only when both checks pass: the server is a SourisServer, and
 * SourisServer.isSourisServer57Available() returns true. A null server fails the instanceof test.
 * createPage builds a new SourisServerRationalEditorPage on each call.
 */
package com.ibm.souris;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

/**
 * Souris Server Editor factory.
 */
public class SourisServerRationalEditorFactory implements IServerEditorPartFactoryDelegate {
	public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";

	public boolean shouldDisplay(IServer server, IServerConfiguration serverConfiguration) {
		if (server instanceof SourisServer && SourisServer.isSourisServer57Available())
			return true;
		return false;
	}

	public IEditorPart createPage() {
		return new SourisServerRationalEditorPage();
	}
}

/*
 * Adds the main editor page to the server editor. shouldDisplay returns true only when the server
 * is a SourisServer; a null server fails the instanceof test. createPage returns a new
 * SourisServerEditorPage on each call.
 */
package com.ibm.souris;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

/**
 * Souris Server Editor factory.
 */
public class SourisServerEditorFactory implements IServerEditorPartFactoryDelegate {
	public static final String COPYRIGHT = "(c) Copyright International Business Machines Corporation 2000,2001,2003";

	public boolean shouldDisplay(IServer server, IServerConfiguration serverConfiguration) {
		return (server instanceof SourisServer);
	}

	public IEditorPart createPage() {
		return new SourisServerEditorPage();
	}
}

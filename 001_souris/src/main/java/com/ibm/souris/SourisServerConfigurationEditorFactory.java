package com.ibm.souris;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

/**
 * Creates a new editor part for the configuration editor.
 */
public class SourisServerConfigurationEditorFactory implements IServerEditorPartFactoryDelegate {
	public static final String COPYRIGHT = "(c) Copyright Sample Vendor " +
									"2000,2001,2003";
/**
 * Create a new editor factory.
 */
public SourisServerConfigurationEditorFactory() {
	super();
}
/**
 * Returns the 5.7 editor page when that server is available.
 */
public IEditorPart createPage() {
	// Picks the page when the editor opens; the 5.7 page replaces the member subsystem section.
	if (SourisServer.isSourisServer57Available())
		return new SourisServer57ConfigurationEditorPage();
	else
		return new SourisServerConfigurationEditorPage();
}
/**
 * Shown only for Souris configurations; the server argument is ignored.
 */
public boolean shouldDisplay(IServer server, IServerConfiguration configuration) {
	return (configuration instanceof SourisServerConfiguration);
}
}

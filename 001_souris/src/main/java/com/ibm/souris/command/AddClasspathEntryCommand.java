package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * The command associated with adding a classpath entry to the server system
 * environment.
 */
public class AddClasspathEntryCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    protected IClasspathEntry _classpathEntry;

    /**
     * AddClasspathEntryCommand constructor.
     * 
     * @param server the server
     * @param classpathEntry the classpathEntry being added
     */
    public AddClasspathEntryCommand(SourisServer server, String classpathEntry) {
        super();
        _server = server;
        // The entry is built once here, so undo removes the same IClasspathEntry object that
        // execute added. Both attachment arguments are null, so the entry has no source
        // attachment.
        _classpathEntry = JavaCore.newLibraryEntry(new Path(classpathEntry),
                null, null);
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        _server.addClasspathEntry(_classpathEntry);
        // Always reports success; any failure inside addClasspathEntry surfaces only as an
        // exception.
        return true;
    }

    /**
     * Returns the description for the add classpath entry command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "AddClasspathEntry";
    }

    /**
     * Returns the label for the add classpath entry command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "AddClasspathEntry";
    }

    /**
     * Undoes this command by removing the added classpath entry.
     */
    public void undo() {
        _server.removeClasspathEntry(_classpathEntry);
    }

    /**
     * Returns true if the add classpath entry command can be undone.
     * 
     * @return boolean indicating if the add classpath entry command can be
     *         undone.
     */
    public boolean canUndo() {
        return true;
    }
}

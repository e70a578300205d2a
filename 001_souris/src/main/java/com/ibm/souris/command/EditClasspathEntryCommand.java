package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * The command associated with editing a classpath entry in the server system
 * environment.
 */
public class EditClasspathEntryCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    /**
     * The position in the raw classpath; it must be in range when execute runs, or the array
     * access throws.
     */
    protected int _index;

    protected IClasspathEntry _classpathEntry;

    protected IClasspathEntry _oldClasspathEntry;

    /**
     * EditClasspathEntryCommand constructor.
     * 
     * @param server the server
     * @param index the index of the classpath entry being replaced
     * @param classpathEntry the classpathEntry being edited
     */
    public EditClasspathEntryCommand(SourisServer server, int index,
            String classpathEntry) {
        super();
        _server = server;
        _index = index;
        _classpathEntry = JavaCore.newLibraryEntry(new Path(classpathEntry),
                null, null);
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        // The replaced entry is captured before the edit so undo can put it back at the same
        // position.
        _oldClasspathEntry = _server.getRawClasspath()[_index];
        _server.editClasspathEntry(_index, _classpathEntry);
        return true;
    }

    /**
     * Returns the description for the edit classpath entry command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "EditClasspathEntry";
    }

    /**
     * Returns the label for the edit classpath entry command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "EditClasspathEntry";
    }

    /**
     * Undos this command by restoring the old classpath entry and removing the
     * new classpath entry.
     */
    public void undo() {
        _server.editClasspathEntry(_index, _oldClasspathEntry);
    }

    /**
     * Returns true if the edit classpath entry command can be undone.
     * 
     * @return boolean indicating if the edit classpath entry command can be
     *         undone.
     */
    public boolean canUndo() {
        return true;
    }
}

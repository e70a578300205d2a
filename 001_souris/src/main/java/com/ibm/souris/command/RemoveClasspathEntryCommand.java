package com.ibm.souris.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.souris.SourisServer;

import org.eclipse.jdt.core.IClasspathEntry;

/**
 * The command associated with removing a classpath entry from the server
 * system environment.
 */
public class RemoveClasspathEntryCommand
        implements ICommand {
    public static final String COPYRIGHT =
            "(c) Copyright Example Vendor 2000,2001,2003";

    protected SourisServer _server;

    /**
     * Must be a valid raw classpath position when execute runs; otherwise the array access throws.
     */
    protected int _index;

    protected IClasspathEntry _oldClasspathEntry;

    /**
     * RemoveClasspathEntryCommand constructor.
     * 
     * @param server the server
     * @param index the index of the classpath entry being removed
     */
    public RemoveClasspathEntryCommand(SourisServer server, int index) {
        super();
        _server = server;
        _index = index;
    }

    /**
     * Executes this command.
     * 
     * @return boolean indicating the success of the execution.
     */
    public boolean execute() {
        // The entry is read by position before removal, so undo can reinsert the same object at
        // the same index.
        _oldClasspathEntry = _server.getRawClasspath()[_index];
        _server.removeClasspathEntry(_oldClasspathEntry);
        return true;
    }

    /**
     * Returns the description for the remove classpath entry command.
     * 
     * @return java.lang.String
     */
    public String getDescription() {
        return "RemoveClasspathEntry";
    }

    /**
     * Returns the label for the remove classpath entry command.
     * 
     * @return java.lang.String
     */
    public String getLabel() {
        return "RemoveClasspathEntry";
    }

    /**
     * Undos this command by restoring the old classpath entry
     */
    public void undo() {
        _server.addClasspathEntry(_index, _oldClasspathEntry);
    }

    /**
     * Returns true if the remove classpath entry command can be undone.
     * 
     * @return boolean indicating if the remove classpath entry command can be
     *         undone.
     */
    public boolean canUndo() {
        return true;
    }
}

/*
 * Stand-in for the IDE server tools' base class of servers that run in a Java VM: its system
 * properties, class path entries and VM arguments, kept in the server's memento.
 */
package com.ibm.etools.server.java;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.util.Server;

public abstract class JavaServer extends Server {
	protected List _systemProperties = new ArrayList();
	protected List _classpath = new ArrayList();
	protected String[] _vmArguments = new String[0];

	public List getSystemProperties() {
		return new ArrayList(_systemProperties);
	}

	public void addSystemProperty(SystemProperty property) {
		_systemProperties.add(property);
		firePropertyChangeEvent("system-property-add", null, property);
	}

	public void addSystemProperty(int index, SystemProperty property) {
		_systemProperties.add(Math.min(index, _systemProperties.size()), property);
		firePropertyChangeEvent("system-property-add", null, property);
	}

	public void removeSystemProperty(SystemProperty property) {
		_systemProperties.remove(property);
		firePropertyChangeEvent("system-property-remove", property, null);
	}

	public IClasspathEntry[] getRawClasspath() {
		return (IClasspathEntry[]) _classpath.toArray(new IClasspathEntry[0]);
	}

	public void addClasspathEntry(IClasspathEntry entry) {
		_classpath.add(entry);
		firePropertyChangeEvent("classpath-add", null, entry);
	}

	public void addClasspathEntry(int index, IClasspathEntry entry) {
		_classpath.add(Math.min(index, _classpath.size()), entry);
		firePropertyChangeEvent("classpath-add", null, entry);
	}

	public void editClasspathEntry(int index, IClasspathEntry entry) {
		Object oldEntry = _classpath.set(index, entry);
		firePropertyChangeEvent("classpath-edit", oldEntry, entry);
	}

	public void removeClasspathEntry(IClasspathEntry entry) {
		_classpath.remove(entry);
		firePropertyChangeEvent("classpath-remove", entry, null);
	}

	public void swapClasspathEntries(int index1, int index2) {
		Object entry = _classpath.get(index1);
		_classpath.set(index1, _classpath.get(index2));
		_classpath.set(index2, entry);
		firePropertyChangeEvent("classpath-swap", null, null);
	}

	/** The class path entries' paths joined with the path separator, or null where there are none. */
	public String getRuntimeClasspathString() {
		if (_classpath.isEmpty())
			return null;
		StringBuffer classpath = new StringBuffer();
		for (int i = 0; i < _classpath.size(); i++) {
			if (i > 0)
				classpath.append(File.pathSeparator);
			classpath.append(((IClasspathEntry) _classpath.get(i)).getPath().toOSString());
		}
		return classpath.toString();
	}

	public String[] getVMArguments() {
		return _vmArguments;
	}

	public void setVMArguments(String[] arguments) {
		_vmArguments = arguments;
	}

	protected void loadState(IMemento memento) {
		super.loadState(memento);
		_systemProperties = new ArrayList();
		IMemento[] children = memento.getChildren("system-property");
		for (int i = 0; i < children.length; i++)
			_systemProperties.add(new SystemProperty(children[i].getString("name"), children[i].getString("value")));
		_classpath = new ArrayList();
		children = memento.getChildren("classpath-entry");
		for (int i = 0; i < children.length; i++)
			_classpath.add(JavaCore.newLibraryEntry(new Path(children[i].getString("path")), null, null));
		children = memento.getChildren("vm-argument");
		_vmArguments = new String[children.length];
		for (int i = 0; i < children.length; i++)
			_vmArguments[i] = children[i].getString("value");
	}

	protected void saveState(IMemento memento) {
		super.saveState(memento);
		for (int i = 0; i < _systemProperties.size(); i++) {
			SystemProperty property = (SystemProperty) _systemProperties.get(i);
			IMemento child = memento.createChild("system-property");
			child.putString("name", property.getName());
			child.putString("value", property.getValue());
		}
		for (int i = 0; i < _classpath.size(); i++)
			memento.createChild("classpath-entry").putString("path", ((IClasspathEntry) _classpath.get(i)).getPath().toString());
		for (int i = 0; i < _vmArguments.length; i++)
			memento.createChild("vm-argument").putString("value", _vmArguments[i]);
	}
}

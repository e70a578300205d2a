/*
 * Stand-in for the IDE server tools' memento: a tree of named elements with string attributes,
 * in which servers and configurations keep their state.
 */
package com.ibm.etools.server.core;

public interface IMemento {
	public IMemento createChild(String type);

	/** The first child of the given type, or null. */
	public IMemento getChild(String type);

	/** The children of the given type; an empty array where there are none. */
	public IMemento[] getChildren(String type);

	/** The attribute's value, or null where it is not set. */
	public String getString(String key);

	public void putString(String key, String value);
}

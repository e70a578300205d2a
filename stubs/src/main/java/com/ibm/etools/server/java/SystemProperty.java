/*
 * Stand-in for a Java system property of a server.
 */
package com.ibm.etools.server.java;

public class SystemProperty {
	private String _name;
	private String _value;

	public SystemProperty(String name, String value) {
		_name = name;
		_value = value;
	}

	public String getName() {
		return _name;
	}

	public String getValue() {
		return _value;
	}
}

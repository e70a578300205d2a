/*
 * Stand-in for the installation's security provider (built into AppServer/classes/wcs.jar); the
 * crypt class uses the Java runtime's own Triple DES cipher, so it adds no algorithms.
 */
package com.ibm.crypto.provider;

import java.security.Provider;

public final class IBMJCE extends Provider {
	private static final long serialVersionUID = 1L;

	public IBMJCE() {
		super("IBMJCE", "1.0", "Souris installation security provider");
	}
}

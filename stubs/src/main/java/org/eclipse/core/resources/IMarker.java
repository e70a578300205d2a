/*
 * Stand-in for a workspace problem marker; nothing in this plug-in creates one.
 */
package org.eclipse.core.resources;

public interface IMarker {
}

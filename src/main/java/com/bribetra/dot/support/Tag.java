/*
 * Marker interface with no members.
 */
package com.bribetra.dot.support;

public interface Tag {
}

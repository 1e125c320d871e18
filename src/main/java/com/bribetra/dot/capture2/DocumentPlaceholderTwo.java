/*
 * Declares a second empty final class with no declared members.
 */
package com.bribetra.dot.capture2;

public final class DocumentPlaceholderTwo {
}

/*
 * Declares an empty final class with no declared members.
 */
package com.bribetra.dot.document.autocapture;

public final class AutoCaptureUtils {
}

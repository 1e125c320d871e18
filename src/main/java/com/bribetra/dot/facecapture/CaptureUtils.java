/*
 * Final class with no members; nothing in it can be called or instantiated usefully.
 */
package com.bribetra.dot.facecapture;

public final class CaptureUtils {
}

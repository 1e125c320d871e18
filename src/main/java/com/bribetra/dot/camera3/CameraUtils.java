/*
 * Declares an empty final class with no fields or methods.
 */
package com.bribetra.dot.camera3;

final public class CameraUtils {
}

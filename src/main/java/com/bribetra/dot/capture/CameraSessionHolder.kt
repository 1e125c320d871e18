/*
 * Holds a single Codec instance as a read-only session property.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.proto.Codec

internal class CameraSessionHolder(val session:Codec) {

}

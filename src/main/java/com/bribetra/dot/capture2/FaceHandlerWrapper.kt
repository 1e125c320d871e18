/*
 * Holds a FaceHandler in a read-only property and adds no behaviour.
 */
package com.bribetra.dot.capture2

import com.bribetra.iface.FaceHandler

internal class FaceHandlerWrapper(val handler: FaceHandler) {
}

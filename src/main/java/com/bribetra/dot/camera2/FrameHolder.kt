/*
 * Pairs a byte source with a mutable byte array that starts as null.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.support.ByteProvider

internal class FrameHolder(
    val source: ByteProvider
) {

    var bytes: ByteArray? = null
}

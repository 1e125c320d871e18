/*
 * Encodes the owner's latest outcome image with its frame source.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.image.BgrRawImage

internal fun ProcessingCoroutine(owner: MagnifEyeLivenessProcessor): Any? {
    // The !! throws NullPointerException when outcome is null.
    val image = owner.controller.outcome!!.image
    return owner.frameSource.encodeBgr(image as BgrRawImage)
}

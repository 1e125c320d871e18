/*
 * Adapts a Face to the FaceData and Handle interfaces by forwarding crop image, keypoint,
 * attribute and basic-info requests to it, and adds scaling of an attribute value against the
 * range looked up for its id.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.iface.Face
import com.bribetra.iface.FaceBasicInfo
import com.bribetra.iface.Keypoint
import com.bribetra.iface.enums.FaceAttributeId
import com.bribetra.iface.enums.KeypointID

internal class FaceAttributeSource(val face: Face, val imageSize: ImageSize) : FaceData, Handle {

    // Maps the raw attribute value linearly onto its defined range.
    fun normalizeAttribute(id: FaceAttributeId): Double {
        val value = getAttribute(id)
        val range = FaceAttributes.find(id).attribute
        RangeChecker.checkInRange(value, range)
        // Worked example: with min 10 and max 30, a value of 25 yields (25 - 10) / 20 = 0.75.
        return (value - range.min) / (range.max - range.min)
    }

    override fun getBgrCropImage(): BgrRawImage {
        return BgrRawImageFactory.convertRawImage(face.cropImage)
    }

    override fun getKeypoints(set: Set<KeypointID>): Array<Keypoint> {
        return face.getKeypoints(*set.toTypedArray())
    }

    override fun getAttribute(id: FaceAttributeId): Float {
        return face.getAttribute(id)
    }


    override fun getBasicInfo(): FaceBasicInfo = face.getBasicInfo()

    /**
     * Created once, when the source is built, from the face's default handler.
     */
    val handler: FaceDataProvider.FaceHandler = FaceDataProvider.FaceHandler(face.defaultFaceHandler)
}

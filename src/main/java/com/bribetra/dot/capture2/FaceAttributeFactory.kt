/*
 * Turns attribute lookups on a handle into quality-model objects, and returns null when the face
 * library throws IFaceException. Both methods cast the handle to FaceAttributeSource, so the
 * handle must implement it.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.HeadPoseAttribute
import com.bribetra.iface.IFaceException
import com.bribetra.iface.enums.FaceAttributeId

internal class FaceAttributeFactory(private val handle: Handle) {

    fun getFaceAttribute(attributeId: FaceAttributeId): FaceAttribute? {
        return try {
            // Uses the normalized attribute value. The head-pose method below uses the attribute
            // from getAttribute instead.
            val rawValue = (handle as FaceAttributeSource).normalizeAttribute(attributeId)
            FaceAttribute(rawValue)
        } catch (e: IFaceException) {
            // Only IFaceException is turned into null. Other exceptions, such as a failed cast,
            // still propagate.
            null
        }
    }

    fun getHeadPoseAttribute(attributeId: FaceAttributeId): HeadPoseAttribute? {
        return try {
            val attribute = (handle as FaceAttributeSource).getAttribute(attributeId)
            HeadPoseAttribute(attribute)
        } catch (e: IFaceException) {
            null
        }
    }
}

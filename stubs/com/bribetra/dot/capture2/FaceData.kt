// Stand-in for the capture engine's internal class FaceData, which is not in the tree.
// What a detected face answers: its attributes, keypoints, basic info and full frontal crop.
package com.bribetra.dot.capture2

import com.bribetra.dot.image.BgrRawImage
import com.bribetra.iface.FaceBasicInfo
import com.bribetra.iface.Keypoint
import com.bribetra.iface.enums.FaceAttributeId
import com.bribetra.iface.enums.KeypointID

internal interface FaceData {
    fun getBgrCropImage(): BgrRawImage

    fun getKeypoints(set: Set<KeypointID>): Array<Keypoint>

    fun getAttribute(id: FaceAttributeId): Float

    fun getBasicInfo(): FaceBasicInfo
}

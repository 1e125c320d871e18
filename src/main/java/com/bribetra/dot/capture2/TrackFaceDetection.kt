package com.bribetra.dot.capture2

import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.image.ImageSize
import com.bribetra.iface.Track
import com.bribetra.iface.enums.TrackDetectionSelection
import com.bribetra.iface.enums.TrackType

/**
 * Helper class which creates a face entry from one [track] based on [query].
 */
internal class TrackFaceDetection(
    private val track: Track,
    private val query: FaceDetectionQuery,
    private val mapper: FaceMatcherConfig
) {
    /**
     * Takes the last face from [track] and converts it to [FaceEntry].
     */
    fun detect(imageSize: ImageSize): FaceEntry {
        return if (track.type != TrackType.FACE) {
            // Not a face type track.
            FaceEntry()
        } else {
            val trackFace = track.getFace(TrackDetectionSelection.LAST)
            if (trackFace != null) {
                // Wraps the track face so that the mapper can convert it.
                val faceWrapper = FaceAttributeSource(trackFace, imageSize)
                FaceEntry(mapper.buildFace(imageSize, faceWrapper, query), faceWrapper)
            } else {
                FaceEntry()
            }
        }
    }
}

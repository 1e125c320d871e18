/*
 * Keeps a fixed registry of face attribute selections and looks up the selection for a given
 * attribute id. Each selection pairs an attribute id with one of the shared range constants.
 * Callers look entries up through find rather than scanning the set themselves. An id absent from
 * the registry makes find throw instead of returning null, so callers need no null handling.
 */
package com.bribetra.dot.capture2

import com.bribetra.iface.enums.FaceAttributeId

import java.util.NoSuchElementException

internal object FaceAttributes {
    /**
     * There are seventeen entries. Most use coordRange, while FACE_CONFIDENCE uses areaRange,
     * PASSIVE_LIVENESS_NEARBY uses percentRange, and PITCH_ANGLE and YAW_ANGLE use angleRange.
     * setOf keeps insertion order, so iteration follows this listing.
     */
    val attributes = setOf(
        AttributeSelection(
            FaceAttributeId.BACKGROUND_UNIFORMITY,
            RangeConstants.coordRange
        ),
        AttributeSelection(FaceAttributeId.BRIGHTNESS, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.CONTRAST, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.EXPRESSION_NEUTRAL, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.EYE_STATUS_L, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.EYE_STATUS_R, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.FACE_CONFIDENCE, RangeConstants.areaRange),
        AttributeSelection(FaceAttributeId.GLASS_STATUS, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.MASK, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.MOUTH_STATUS, RangeConstants.coordRange),
        AttributeSelection(
            FaceAttributeId.PASSIVE_LIVENESS_NEARBY,
            RangeConstants.percentRange
        ),
        AttributeSelection(FaceAttributeId.PITCH_ANGLE, RangeConstants.angleRange),
        AttributeSelection(FaceAttributeId.SHADOW, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.SHARPNESS, RangeConstants.coordRange),
        AttributeSelection(FaceAttributeId.SPECULARITY, RangeConstants.coordRange),
        AttributeSelection(
            FaceAttributeId.UNIQUE_INTENSITY_LEVELS,
            RangeConstants.coordRange
        ),
        AttributeSelection(FaceAttributeId.YAW_ANGLE, RangeConstants.angleRange)
    )

    /**
     * Scans the set linearly in insertion order and returns the first selection whose attributeId
     * matches. For example, find(FaceAttributeId.YAW_ANGLE) walks every entry and returns the last
     * one listed.
     */
    fun find(id: FaceAttributeId): AttributeSelection =
        attributes.firstOrNull { it.attributeId == id }
            ?: run {
                // The base is parsed at runtime and added to each byte value below to build the
                // exception message.
                val base = Integer.parseInt("-40")
                // The shifted values are narrowed to bytes and decoded as UTF-8 text, and the
                // exception propagates to the caller of find.
                throw NoSuchElementException(
                    byteArrayOf(
                        (base + 107).toByte(), (base + 151).toByte(), (base + 148).toByte(), (base + 148).toByte(),
                        (base + 141).toByte(), (base + 139).toByte(), (base + 156).toByte(), (base + 145).toByte(),
                        (base + 151).toByte(), (base + 150).toByte(), (base + 72).toByte(), (base + 139).toByte(),
                        (base + 151).toByte(), (base + 150).toByte(), (base + 156).toByte(), (base + 137).toByte(),
                        (base + 145).toByte(), (base + 150).toByte(), (base + 155).toByte(), (base + 72).toByte(),
                        (base + 150).toByte(), (base + 151).toByte(), (base + 72).toByte(), (base + 141).toByte(),
                        (base + 148).toByte(), (base + 141).toByte(), (base + 149).toByte(), (base + 141).toByte(),
                        (base + 150).toByte(), (base + 156).toByte(), (base + 72).toByte(), (base + 149).toByte(),
                        (base + 137).toByte(), (base + 156).toByte(), (base + 139).toByte(), (base + 144).toByte(),
                        (base + 145).toByte(), (base + 150).toByte(), (base + 143).toByte(), (base + 72).toByte(),
                        (base + 156).toByte(), (base + 144).toByte(), (base + 141).toByte(), (base + 72).toByte(),
                        (base + 152).toByte(), (base + 154).toByte(), (base + 141).toByte(), (base + 140).toByte(),
                        (base + 145).toByte(), (base + 139).toByte(), (base + 137).toByte(), (base + 156).toByte(),
                        (base + 141).toByte(), (base + 86).toByte()
                    ).decodeToString()
                )
            }
}

/*
 * Filters capture states by face position size. It accepts a state only when its face has a
 * position whose size is at most threshold, and it rejects the state when the face, position or
 * size is missing. The threshold goes through NonNegativeCheck at construction. The filter
 * supplies an empty item set and its own FaceQualityQuery.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.quality.FaceQualityQuery

internal class PositionFilter(val threshold: Double) : FaceAnalysisSource {
  init {
    NonNegativeCheck.check(threshold)
  }

  override val key: String = Integer.parseInt("-105").let { base ->
    kotlin.text.d0_2.v(
      byteArrayOf(
        (base + 188).toByte(), (base + 178).toByte(), (base + 195).toByte(), (base + 174).toByte(),
        (base + 200).toByte(), (base + 189).toByte(), (base + 184).toByte(), (base + 184).toByte(),
        (base + 200).toByte(), (base + 181).toByte(), (base + 170).toByte(), (base + 187).toByte(),
        (base + 176).toByte(), (base + 174).toByte()
      )
    )
  }

  override val items = emptySet<Nothing>()

  private val qualityQuery = FaceQualityQuery()

  override val query
    get() = qualityQuery

  /**
   * With threshold 0.3, a size of exactly 0.3 passes and 0.31 fails.
   */
  override fun accepts(state: FaceCaptureState): Boolean =
    state.face?.position?.size?.let { it <= threshold } ?: false
}

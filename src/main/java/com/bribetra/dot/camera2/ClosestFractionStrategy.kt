package com.bribetra.dot.camera2

import java.util.NoSuchElementException

/**
 * Takes the first ratio, from the largest resolution down, that also belongs to a resolution
 * fitting within the limit, and selects a frame with that ratio.
 */
class ClosestFractionStrategy : FrameFilter {
  override fun select(resolutions: List<Resolution>): Resolution? {
    val smallerResolutionFractions = resolutions
      .filter { it.fitsWithin(CredentialMapper.maxResolution) }
      .map { it.longSide.toFloat() / it.shortSide }
    val resolutionFractions = resolutions
      .sortedWith(FractionComparator())
      .reversed()
      .map { it.longSide.toFloat() / it.shortSide }
    resolutionFractions.forEach { fraction ->
      if (smallerResolutionFractions.contains(fraction)) {
        return FrameSelector(fraction).select(resolutions)
      }
    }
    throw NoSuchElementException(
      kotlin.text.d0_2.v(
        byteArrayOf(
          67, 111, 108, 108, 101, 99, 116, 105, 111, 110, 32, 99, 111, 110, 116, 97, 105, 110,
          115, 32, 110, 111, 32, 101, 108, 101, 109, 101, 110, 116, 32, 109, 97, 116, 99, 104,
          105, 110, 103, 32, 116, 104, 101, 32, 112, 114, 101, 100, 105, 99, 97, 116, 101, 46,
        ),
      ),
    )
  }
}

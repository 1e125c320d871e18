package com.bribetra.dot.camera2

/**
 * Compares resolutions by short side first, then by long side.
 */
internal class FractionComparator : Comparator<Resolution> {
  override fun compare(resolution1: Resolution, resolution2: Resolution): Int {
    val shortSideComparison = resolution1.shortSide.compareTo(resolution2.shortSide)
    return if (shortSideComparison == 0) resolution1.longSide.compareTo(resolution2.longSide) else shortSideComparison
  }
}

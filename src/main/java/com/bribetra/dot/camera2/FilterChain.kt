/*
 * Drops the resolutions that don't fit within the bound, then lets the next filter pick from the
 * rest.
 */
package com.bribetra.dot.camera2

class FilterChain(
  private val predicate: Resolution,
  private val next: FrameFilter
) : FrameFilter {
  override fun filter(options: List<Resolution>): Resolution? =
    next.filter(
      options.filter { it.fitsWithin(predicate) }
    )
}

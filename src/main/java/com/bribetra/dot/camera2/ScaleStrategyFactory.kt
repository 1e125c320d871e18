/*
 * Builds a CapturePipeline with an uncapped resolution and a frame filter chosen by the transform:
 * a fixed ratio uses FrameSelector with that ratio, and the closest ratio uses
 * ClosestFractionStrategy.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.camera3.TransformConfig

/**
 * Factory for building [CapturePipeline] instances according to [TransformConfig].
 */
abstract class ScaleStrategyFactory {
  companion object {
    @JvmField
    val uncappedResolution = Resolution(Integer.MAX_VALUE)

    @JvmStatic
    fun createStrategy(transform: TransformConfig): CapturePipeline {
      val strategy: FrameFilter = when (transform) {
        TransformConfig.FIXED_RATIO -> FrameSelector(transform.ratio)
        // Its select throws NoSuchElementException when no resolution fits within the maximum
        // resolution.
        TransformConfig.CLOSEST_RATIO -> ClosestFractionStrategy()
      }
      return CapturePipeline(uncappedResolution, strategy)
    }
  }
}

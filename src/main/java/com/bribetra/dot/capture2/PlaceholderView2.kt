/*
 * Updates the frame and placeholder image views from a CaptureState. Once a result exists, both
 * views are hidden and the placeholder tint goes back to the default color. In candidate-selection
 * mode with no result, only the tint changes, to the candidate color. Any other state leaves both
 * views unchanged.
 */
package com.bribetra.dot.capture2

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bribetra.dot.facecapture.CaptureMode2
import com.bribetra.dot.facecapture.CaptureState
import com.bribetra.dot.ui.R

class PlaceholderView2(
  context: Context,
  val frameView: ImageView,
  val placeholderView: ImageView
) {
  /**
   * Both colors are resolved once from the context at construction.
   */
  private val placeholderColor = ContextCompat.getColor(context, R.color.dot_placeholder)
  private val candidateColor = ContextCompat.getColor(context, R.color.dot_placeholder_candidate_selection)

  fun updateState(state: CaptureState) {
    when {
      state.result != null -> {
        frameView.visibility = View.GONE
        placeholderView.visibility = View.GONE
        placeholderView.drawable.setTint(placeholderColor)
      }
      state.result == null && state.mode == CaptureMode2.CANDIDATE_SELECTION -> {
        placeholderView.drawable.setTint(candidateColor)
      }
    }
  }
}

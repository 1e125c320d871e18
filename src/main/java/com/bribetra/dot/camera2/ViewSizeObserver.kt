package com.bribetra.dot.camera2

import android.view.View
import androidx.camera.view.PreviewView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle-aware helper that reports layout size changes of the preview view to a callback.
 */
class ViewSizeObserver(
  previewView: PreviewView,
  fragment: CameraFragment,
  callback: (width: Int, height: Int) -> Unit,
) {
  val view: View = previewView

  val layoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
    dispatchSize(callback, view)
  }

  init {
    // Attaches the layout listener only while the owner is started.
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onStart(owner: LifecycleOwner) {
        view.addOnLayoutChangeListener(layoutListener)
      }

      override fun onStop(owner: LifecycleOwner) {
        view.removeOnLayoutChangeListener(layoutListener)
      }
    })
  }

  private companion object {
    private fun dispatchSize(callback: (width: Int, height: Int) -> Unit, view: View) {
      callback(view.width, view.height)
    }
  }
}

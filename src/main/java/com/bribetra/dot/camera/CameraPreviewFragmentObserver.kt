/*
 * Starts the preview service whenever the lifecycle owner resumes and stops it when the owner
 * pauses, so the preview runs only while resumed.
 */
package com.bribetra.dot.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bribetra.dot.support.Service

internal class CameraPreviewFragmentObserver(
  private val preview: Service
) : DefaultLifecycleObserver {

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    preview.start()
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    preview.stop()
  }
}

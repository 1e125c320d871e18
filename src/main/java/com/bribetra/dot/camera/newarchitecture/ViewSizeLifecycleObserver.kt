/*
 * Ties a ViewSizeObserver's layout listener to a lifecycle: the listener is added to the
 * observer's view on create and removed again on destroy, so it stays attached only while the
 * owner is alive.
 */
package com.bribetra.dot.camera.newarchitecture

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bribetra.dot.camera2.ViewSizeObserver

internal class ViewSizeLifecycleObserver(
    val observer: ViewSizeObserver
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) =
        observer.view.addOnLayoutChangeListener(observer.layoutListener)

    override fun onDestroy(owner: LifecycleOwner) =
        observer.view.removeOnLayoutChangeListener(observer.layoutListener)
}

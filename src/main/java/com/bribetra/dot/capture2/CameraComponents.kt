/*
 * Bundles the context, capture controller, challenge factory, optional recorder and position
 * history that CameraSession.setCallback builds for LivenessChallengeSession.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.facecapture.PositionHistory

internal class CameraComponents(
    val context: Context,
    val config: FrameCapture,
    val view : LivenessChallengeFactory,
    val recorder: CaptureCallbackHandler?,
    val settings: PositionHistory,
)

package com.bribetra.dot.camera2

/** Creates a [CameraSession], registers it on the [FrameDispatcher] and dispatches an [IdleState]. */
fun start(dispatcher: FrameDispatcher, callback: ImageCaptureConfig) {
    val session = CameraSession(dispatcher, callback)
    dispatcher.source.enabled = true
    dispatcher.callback = session
    dispatcher.dispatch(IdleState(session.params))
}

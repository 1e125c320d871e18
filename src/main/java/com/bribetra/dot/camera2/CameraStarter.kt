package com.bribetra.dot.camera2

/** Creates a [CameraSession], registers it on the [FrameDispatcher] and dispatches an [IdleState]. */
fun start(dispatcher: FrameDispatcher, callback: Channel) {
    val session = CameraSession(dispatcher, callback)
    dispatcher.paused.enabled = true
    dispatcher.setCallback(session)
    dispatcher.dispatch(IdleState(session.criteria))
}

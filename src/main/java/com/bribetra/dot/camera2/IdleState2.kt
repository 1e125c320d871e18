package com.bribetra.dot.camera2

/** Dispatched when the camera session stops: the frame processor drops what it holds. */
object IdleState2 : FrameEvent

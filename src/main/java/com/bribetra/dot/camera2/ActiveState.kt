package com.bribetra.dot.camera2

data class ActiveState(
    val target: ImageCaptureConfig
) : FrameEvent

package com.bribetra.dot.camera2

/** What the camera state machine tells the frame processor: a session started ([IdleState]), its settings changed ([ActiveState]), or it stopped ([IdleState2]). */
sealed interface FrameEvent

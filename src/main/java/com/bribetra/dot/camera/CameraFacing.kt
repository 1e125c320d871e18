package com.bribetra.dot.camera

/** The camera a capture uses. */
enum class CameraFacing {
    FRONT,
    BACK,
}

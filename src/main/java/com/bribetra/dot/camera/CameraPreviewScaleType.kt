package com.bribetra.dot.camera

/** How the camera preview is scaled into its view: whole preview visible ([FIT]) or view filled ([FILL]). */
enum class CameraPreviewScaleType {
    FIT,
    FILL,
}

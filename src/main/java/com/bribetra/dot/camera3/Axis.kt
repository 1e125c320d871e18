package com.bribetra.dot.camera3

/**
 * The axis along which an image's shorter side lies: [X] for portrait images, [Y] for landscape ones.
 */
enum class Axis {
    X,
    Y,
}

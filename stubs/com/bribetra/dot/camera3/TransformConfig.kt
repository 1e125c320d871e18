// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the preview transform settings; its default scale here is the identity (1.0).
package com.bribetra.dot.camera3

class TransformConfig {
    companion object {
        fun defaultConfig(): Double = 1.0
    }
}

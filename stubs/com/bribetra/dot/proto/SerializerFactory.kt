// Stand-in for the capture engine's internal class SerializerFactory, which is not in the tree.
// Gives the capture encoders a new Codec of the given version: the one Codec in the tree, CaptureController, over the
// SessionFactoryProvider's session factory (HybridEncryptor).
package com.bribetra.dot.proto

import com.bribetra.dot.support.SessionFactoryProvider

object SerializerFactory {
    fun create(version: Int): Codec = CaptureController(version, SessionFactoryProvider.INSTANCE.create())
}

/*
 * A registry that exposes one wrapper as its sam interface and forwards initialization to it.
 */
package com.bribetra.dot.sam.bridge

open class SamContext(
    private val wrapper: SamLibraryWrapper
) : ModuleRegistry {

    final override val sam: SamApi
        get() = wrapper

    final override fun initialize() {
        wrapper.initialize()
    }
}

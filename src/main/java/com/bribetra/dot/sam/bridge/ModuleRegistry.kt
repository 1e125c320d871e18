package com.bribetra.dot.sam.bridge

/** A loaded SAM library: its API, initialized once before use. */
interface ModuleRegistry {
    val sam: SamApi

    fun initialize()
}

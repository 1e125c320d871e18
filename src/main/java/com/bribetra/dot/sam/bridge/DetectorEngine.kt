package com.bribetra.dot.sam.bridge

/** A loaded SAM document library: the common SAM calls plus the document ones of [client]. */
interface DetectorEngine : ModuleRegistry {
    val client: SamEngine
}

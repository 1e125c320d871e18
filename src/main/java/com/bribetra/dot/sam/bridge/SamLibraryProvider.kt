/*
 * Gives the same DocumentSamClient to the SamContext base and exposes it as client through
 * DetectorEngine.
 */
package com.bribetra.dot.sam.bridge

internal class SamLibraryProvider(
    private val samClient: DocumentSamClient
) : SamContext(samClient), DetectorEngine {
    override val client: SamEngine
        get() = samClient
}

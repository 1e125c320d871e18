/*
 * Singleton function returning, untyped, whatever DocumentSamLoader.loadDocumentSam gives for a
 * decoded byte-array argument.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.sam.bridge.DocumentSamLoader

object ResultSupplier : () -> Any? {

    override fun invoke(): Any? {
        return DocumentSamLoader.loadDocumentSam(byteArrayOf().decodeToString())
    }
}

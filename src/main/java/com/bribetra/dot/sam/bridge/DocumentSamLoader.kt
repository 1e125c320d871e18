/*
 * Loads a native library from the given path through JNA, wraps it in a client and returns it as a
 * detector engine.
 */
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.sam.document.DocumentSamLibrary
import com.sun.jna.Native

object DocumentSamLoader {

    fun loadDocumentSam(libraryPath: String): DetectorEngine {

        val native = Native.load(libraryPath, DocumentSamLibrary::class.java)

        val library = native as DocumentSamLibrary

        val client = DocumentSamClient(library)

        return SamLibraryProvider(client)
    }
}

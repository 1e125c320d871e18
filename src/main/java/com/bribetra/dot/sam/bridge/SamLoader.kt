/*
 * Loads the sam native library through JNA and wraps it in a context; loadSam does not call
 * initialize, so that step is left to the caller.
 */
package com.bribetra.dot.sam.bridge

import com.sun.jna.Native

object SamLoader {

    fun loadSam(libraryPath: String): ModuleRegistry {

        val native = Native.load(libraryPath, SamNativeLibrary::class.java)

        val nativeLibrary = native as SamNativeLibrary

        val samLibraryWrapper = SamLibraryWrapper(nativeLibrary)

        return SamContext(samLibraryWrapper)
    }
}

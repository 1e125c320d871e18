/*
 * Starts the document detector only when the signed license enables the document feature for
 * mobile, and otherwise fails with an exception. The detector comes from the holder in the
 * injected container, which defaults to the shared DependencyContainer object, so another
 * container can be passed in. No detector work happens for an invalid license.
 */
package com.bribetra.dot.document

import android.content.Context
import com.bribetra.dot.capture.DependencyContainer
import com.bribetra.dot.core.DotLibrary
import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.support.SignedLicense

/**
 * Main class for initializing the library.
 */
class DotDocumentLibrary(private val dotDocumentLibrarySingleton: DependencyContainer = DependencyContainer) : DotLibrary {

    override val id = LibraryId.DOT_DOCUMENT

    override fun initialize(context: Context, licenseFile: SignedLicense) {
        // The holder is read before the license check, but its detector is only used on the valid
        // branch.
        val detectorHolder = dotDocumentLibrarySingleton.detectorHolder

        val dotDocumentLicense = licenseFile.license.contract?.dot?.mobile?.document
        // Any missing level in the chain above gives null, and null compares unequal to true, so
        // an absent section counts the same as a false flag.
        val isLicenseValid = dotDocumentLicense?.flag == true
        if (isLicenseValid) {
            detectorHolder.detector.initialize()
        } else {
            // The message is stored as byte codes shifted by a runtime offset
            val offset = "-119".toInt()
            val codes = intArrayOf(
                192, 229, 237, 216, 227, 224, 219, 151, 227, 224, 218, 220, 229, 234, 220, 151, 221, 224, 227,
                220, 151, 221, 230, 233, 151, 187, 198, 203, 151, 187, 230, 218, 236, 228, 220, 229,
                235, 151, 227, 224, 217, 233, 216, 233, 240, 165, 151, 203, 230, 151, 230, 217, 235,
                216, 224, 229, 151, 216, 151, 237, 216, 227, 224, 219, 151, 227, 224, 218, 220, 229, 234, 220, 151, 221, 224, 227,
                220, 163, 151, 231, 227, 220, 216, 234, 220, 151, 218, 230, 229, 235, 216, 218, 235,
                151, 234, 236, 231, 231, 230, 233, 235, 183, 224, 229, 229, 230, 237, 216, 235, 233, 224,
                218, 234, 165, 218, 230, 228, 165
            )
            // Each code is added to the offset and narrowed to a byte, and the bytes are decoded
            // as UTF-8 to form the exception message.
            throw IllegalStateException(ByteArray(codes.size) { (offset + codes[it]).toByte() }.decodeToString())
        }
    }

}

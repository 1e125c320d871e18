package com.bribetra.dot.core

import android.content.Context
import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.support.SignedLicense

/** A library that [DotSdk] initializes with the verified license. */
interface DotLibrary {
    val id: LibraryId

    fun initialize(context: Context, licenseFile: SignedLicense)
}

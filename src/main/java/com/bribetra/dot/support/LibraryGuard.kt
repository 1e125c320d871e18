/*
 * Throws IllegalStateException naming the id unless DotSdk reports that library as activated.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.DotSdk

internal fun requireActivated(libraryId: LibraryId) = check(DotSdk.hasLibrary(libraryId)) { "Library: '$libraryId' is not activated." }

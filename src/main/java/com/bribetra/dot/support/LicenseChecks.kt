/*
 * Returns the license's mobile primary flag, or false when any level is null.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.license.License

internal fun isMobileEnabled(license: License): Boolean = license.contract?.dot?.mobile?.features?.primaryFlag ?: false

/*
 * Derives request codes from ADW by adding offsets, so Scan.PAGE_SCAN is 123 + 1 + 1 = 125.
 */
package com.syvonix.lib.bizapi

class RequestCode {

    object Scan {
        private const val SCAN = RequestCode.ADW + 1
        const val PAGE_SCAN = SCAN + 1
    }


    companion object {
        const val ADW = 123
    }
}

/*
 * Wraps the raw zone lines together with one parsed layout, and construction throws
 * IllegalArgumentException unless exactly one of td1, td2 or td3 is non-null.
 */
package com.bribetra.dot.mrz

data class MachineReadableZone (
        val lines: List<String>,

        val td1: Td1MachineReadableZone? = null,
        val td2: Td2MachineReadableZone? = null,
        val td3: Td3MachineReadableZone? = null
) {

    init {
        require(isTd1() || isTd2() || isTd3()) { "One argument of 'td1', 'td2' or 'td3' must be non-null" }
    }

    /**
     * Each check also requires the other two to be null, so at most one is true.
     */
    fun isTd1() = td1 != null && td2 == null && td3 == null
    fun isTd2() = td1 == null && td2 != null && td3 == null
    fun isTd3() = td1 == null && td2 == null && td3 != null
}

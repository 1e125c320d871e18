/*
 * Closed hierarchy with two singleton points, NorthEast and SouthWest, so a when over them can be
 * exhaustive.
 */
package com.syvonix.lib.jsapi.map

sealed class IraqPoint {
    object NorthEast : IraqPoint()
    object SouthWest : IraqPoint()
}

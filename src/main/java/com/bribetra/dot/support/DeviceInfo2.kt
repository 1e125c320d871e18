/*
 * Describes a device by manufacturer, brand, hardware, fingerprint and an optional emulator flag,
 * plus a model read from Build.MODEL when the object is created. Because model is a body property,
 * the data class's generated equals and hashCode would leave it out, so both are written by hand
 * to include it.
 */
package com.bribetra.dot.support

import android.os.Build
import kotlin.text.d0_2

data class DeviceInfo2(
    val manufacturer: String,
    val brand: String,
    val hardware: String,
    val fingerprint: String,
    val emulator: Boolean?,
) {
    /**
     * This is not a constructor parameter, so copy() cannot set it; every instance takes the
     * running device's model.
     */
    val model: String = Build.MODEL

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo2) return false
        if (manufacturer != other.manufacturer) return false
        if (brand != other.brand) return false
        if (hardware != other.hardware) return false
        if (model != other.model) return false
        if (fingerprint != other.fingerprint) return false
        if (emulator != other.emulator) return false
        return true
    }

    override fun hashCode(): Int {
        var result = manufacturer.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + hardware.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + fingerprint.hashCode()
        // A null emulator flag hashes to 0, which is consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (emulator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        Integer.parseInt("82")
        return d0_2.v(ByteArray(0))
    }
}

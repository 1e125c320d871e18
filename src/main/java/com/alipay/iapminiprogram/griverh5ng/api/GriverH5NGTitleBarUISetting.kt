/*
 * Holds title bar display options and carries them across Parcel boundaries. writeToParcel and the
 * Parcel constructor must handle the seven fields in the same order, and deepCopy produces a
 * separate instance with the same values.
 */
package com.alipay.iapminiprogram.griverh5ng.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Unset nullable options stay null; the button flags default to showing back and hiding close.
 */
class GriverH5NGTitleBarUISetting(
        var defaultTitle: String? = null,

        var titleFontSize: Float? = null,

        var titleFontWeight: Int? = null,

        // ColorInt
        var titleBarColor: Int? = null,
        // ColorInt
        var titleColor: Int? = null,
        var showBackButton: Boolean = true,
        var showCloseButton: Boolean = false
        ) : Parcelable {

    /**
     * Naming the companion CREATOR provides the static creator field Android uses to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GriverH5NGTitleBarUISetting> {
        override fun createFromParcel(parcel: Parcel): GriverH5NGTitleBarUISetting {
            return GriverH5NGTitleBarUISetting(parcel)
        }

        override fun newArray(size: Int): Array<GriverH5NGTitleBarUISetting?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every field is a String, a boxed number or a Boolean, so copying the values gives a copy
     * that changes independently of the original.
     */
    fun deepCopy() = GriverH5NGTitleBarUISetting(
            defaultTitle,
            titleFontSize,
            titleFontWeight,
            titleBarColor,
            titleColor,
            showBackButton,
            showCloseButton
    )

    /**
     * writeValue keeps nulls for the boxed numbers; each boolean is written as one byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultTitle)
        parcel.writeValue(titleFontSize)
        parcel.writeValue(titleFontWeight)
        parcel.writeValue(titleBarColor)
        parcel.writeValue(titleColor)
        parcel.writeByte(if (showBackButton) 1 else 0)
        parcel.writeByte(if (showCloseButton) 1 else 0)
    }
    
    /**
     * as? turns a stored null into null instead of throwing, and any nonzero byte reads back as
     * true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Reads a typed Parcelable extra from an Intent or Bundle. It uses the class-typed getter on API
 * 33 and later, and the deprecated untyped getter on older versions.
 */
package tech.tornefen.payment.ui.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(key, T::class.java) else @Suppress("DEPRECATION") getParcelableExtra(
        key
    )

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(key, T::class.java) else @Suppress("DEPRECATION") getParcelable(
        key
    )

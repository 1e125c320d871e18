package com.bribetra.dot.capture2

import android.content.Context
import kotlin.jvm.internal.Intrinsics

object ConfigUtils {
    /**
     * Checks that [context] is not null, using [bytes] as the parameter name in the error,
     * and returns [s] parsed as an integer.
     */
    @JvmStatic
    fun decodeInt(bytes: ByteArray, context: Context?, s: String): Int {
        Intrinsics.checkNotNullParameter(context, bytes.decodeToString())
        return s.toInt()
    }
}

/*
 * Turns a conditions identifier into readable text by handing it to the IFace library lookup; the
 * class keeps no state.
 */
package com.bribetra.dot.capture2

import com.bribetra.iface.IFace
import com.bribetra.iface.enums.ConditionsId

internal class ConditionsText {

    companion object {

        @JvmStatic
        fun describe(conditions: ConditionsId): String {
            return IFace.getConditionsString(conditions)
        }
    }
}

/*
 * Parcelable set of authentication types, with a lookup by constant name.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AuthType : Parcelable {
    TDS;

    companion object {
        fun find(name: String?): AuthType? {
            // Matches case-sensitively; a null or unknown name returns null instead of throwing
            // like valueOf.
            return entries.firstOrNull { it.name == name }
        }
    }
}

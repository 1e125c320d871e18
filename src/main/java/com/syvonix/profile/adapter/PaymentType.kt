/*
 * Says which of the three payment sections a header or option row belongs to.
 */
package com.syvonix.profile.adapter

enum class PaymentType {
    BALANCE,
    MY_CARDS,
    OTHER_CARDS
}

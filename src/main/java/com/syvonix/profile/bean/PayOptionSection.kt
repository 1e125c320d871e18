/*
 * Section list row that carries a payment type and an optional payment option, which defaults to
 * null.
 */
package com.syvonix.profile.bean

import androidx.annotation.Keep
import com.syvonix.profile.adapter.PaymentType
import com.chad.library.adapter.base.entity.JSectionEntity

@Keep
class PayOptionSection(
    override val isHeader: Boolean,
    val paymentType: PaymentType,
    val paymentOption: PaymentOption? = null
) : JSectionEntity() {}

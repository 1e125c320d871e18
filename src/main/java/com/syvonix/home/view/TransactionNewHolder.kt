/*
 * Fills one row of a transaction list, showing the avatar, time, title, category label, signed
 * amount, status and divider. `bind` is the entry point for each row. Its `isPersonal` flag picks
 * between personal and business mappings for the icon, title and category. The personal title is
 * built by `buildPersonalTitle`, and the status text and colour come from `bindStatus`. Every view
 * is set again on each call, so a recycled holder does not keep values from the row it showed
 * before.
 */
package com.syvonix.home.view

import android.text.BidiFormatter
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.getViewColor
import com.syvonix.base.ext.wrapBidi
import com.syvonix.home.R
import com.syvonix.home.bean.result.TransactionListItemResult
import com.syvonix.home.databinding.TransactionItemNewLayoutBinding
import com.syvonix.ui.widget.avatar.AdwAvatarStyle
import com.syvonix.util.SimpleTimeConversion

class TransactionNewHolder(val binding: TransactionItemNewLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Business category label. `MINI_APP` and `ACQUIRING` share one label, and any code not listed
     * here is shown as the raw code string.
     */
    private fun resolveBizTypeLabel(bizType: String): String = when (bizType) {
        "MINI_APP", "ACQUIRING" -> getString(R.string.business_category_acceptance)
        "PAYOUT" -> getString(R.string.homepage_transaction_biztype_payout)
        "TRANSFER_X2F" -> getString(R.string.card_issuance_fee)
        "WITHDRAW" -> getString(R.string.business_category_cash_out)
        "TOPUP" -> getString(R.string.personal_category_cash_in)
        "CHARGE" -> getString(R.string.business_category_fee)
        "OTC_CASH_IN" -> getString(R.string.business_category_otc_cash_in)
        "OTC_CASH_OUT" -> getString(R.string.business_category_otc_cash_out)
        "REFUND" -> getString(R.string.business_category_refund)
        "REBATE" -> getString(R.string.business_category_commission)
        else -> bizType
    }

    /**
     * Only `WITHDRAW` swaps the counterparty name for a fixed label; every other type keeps the
     * name that was passed in, which is already bidi-wrapped.
     */
    private fun resolveDisplayName(bizType: String, displayName: String): String = when (bizType) {
        "WITHDRAW" -> getString(R.string.business_category_cash_out_display_name)
        else -> displayName
    }

    /**
     * Reads strings through the row's root view, so they follow that view's current locale and
     * configuration.
     */
    private fun getString(id: Int) = binding.root.resources.getString(id)

    /**
     * Personal category labels differ from the business ones: online (`MINI_APP`) and in-store
     * (`ACQUIRING`) purchases get separate labels. Codes such as `CHARGE` or `REBATE` are not
     * mapped here and show raw.
     */
    private fun resolvePersonalBizTypeLabel(bizType: String): String = when (bizType) {
        "MINI_APP" -> getString(R.string.personal_category_online_purchase)
        "ACQUIRING" -> getString(R.string.personal_category_in_store_purchase)
        "REFUND" -> getString(R.string.personal_category_refund)
        "TOPUP" -> getString(R.string.personal_category_cash_in)
        "TRANSFER" -> getString(R.string.personal_category_transfer)
        "GIFT" -> getString(R.string.personal_category_gift)
        "WITHDRAW" -> getString(R.string.personal_category_cash_out)
        "PAYOUT" -> getString(R.string.homepage_transaction_biztype_payout)
        "TRANSFER_X2F" -> getString(R.string.card_issuance_fee)
        "MCT_APP" -> getString(R.string.homepage_transaction_biztype_merchant_app)
        "MCT_PLATFORM" -> getString(R.string.homepage_transaction_biztype_merchant_platform)
        else -> bizType
    }

    /**
     * The name is bidi-wrapped once up front and wrapped again when inserted into a format string.
     * This keeps a right-to-left name from reordering the surrounding template text.
     */
    private fun buildPersonalTitle(item: TransactionListItemResult): String {
        val bizType = item.bizType ?: ""
        var displayName = (item.displayName ?: "").wrapBidi()
        val bizBelong = item.bizBelong
        val selfTransfer = item.selfTransfer
        // A null `bizBelong` returns the plain wrapped name before any type-specific template is
        // applied, even for `WITHDRAW` or `TOPUP`.
        if (bizBelong == null) return displayName
        // Types not matched below, for example `MINI_APP`, keep the wrapped name unchanged.
        when (bizType) {
            "WITHDRAW" -> {
                displayName = getString(R.string.personal_category_cash_out_displayname)
                    .format(BidiFormatter.getInstance().unicodeWrap(displayName))
            }

            "TRANSFER" -> {
                // A self transfer takes precedence over direction and shows a fixed label with no
                // name.
                displayName = if (selfTransfer) {
                    getString(R.string.recent_transaction_self)
                } else {
                    // Here `bizBelong` is known to be non-null; `OWNER` selects the payee
                    // template, and any other value selects the payer template.
                    if (bizBelong == "OWNER") {
                        getString(R.string.personal_category_transfer_displayname_payee)
                            .format(BidiFormatter.getInstance().unicodeWrap(displayName))
                    } else {
                        getString(R.string.personal_category_transfer_displayname_payer)
                            .format(BidiFormatter.getInstance().unicodeWrap(displayName))
                    }
                }
            }

            "TOPUP" -> {
                displayName = getString(R.string.personal_category_cash_in_displayname)
                    .format(BidiFormatter.getInstance().unicodeWrap(displayName))
            }

            "TRANSFER_X2F" -> displayName = getString(R.string.transaction_apply_new_card)

            "GIFT" -> {
                // Gift titles, for example: `MULTIPLE_TRANSFER_PAYER_USER` with `MULTIPLE` gives a
                // fixed text with no name, and with `SINGLE` it inserts the name.
                // `MULTIPLE_TRANSFER_PAYEE_USER` uses the collected-from template. Any other
                // combination leaves the title empty.
                val subBizType = item.subBizType
                val giftType = item.giftType
                displayName = if (subBizType == "MULTIPLE_TRANSFER_PAYER_USER"
                    && giftType == "MULTIPLE"
                ) {
                    getString(R.string.send_gift_multiple)
                } else if (subBizType == "MULTIPLE_TRANSFER_PAYER_USER" && giftType == "SINGLE") {
                    getString(R.string.send_gift_to_user_name)
                        .format(BidiFormatter.getInstance().unicodeWrap(displayName))
                } else {
                    if (subBizType == "MULTIPLE_TRANSFER_PAYEE_USER")
                        getString(R.string.collected_money_from_user_name)
                            .format(BidiFormatter.getInstance().unicodeWrap(displayName))
                    else ""
                }
            }
        }
        return displayName
    }

    /**
     * Maps the order status code to a localized label and a feedback colour on `tvResult`.
     */
    private fun bindStatus(
        tvResult: TextView,
        pstatus: String?,
        bizBelong: String?,
        accountTransfer: Boolean,
    ) {
        var status = ""
        // A null or empty status clears only the text; the colour is not set in this branch.
        if (TextUtils.isEmpty(pstatus)) {
            tvResult.text = status
        } else {
            // Starts with the success label, so a status code that is not listed keeps this text
            // and gets the success colour in the else branch.
            var strResult = tvResult.context.getString(R.string.transaction_successful)
            when (pstatus) {
                "SUCCESS" -> {
                    strResult = tvResult.context.getString(R.string.transaction_successful)
                    tvResult.setTextColor(
                        itemView.getViewColor(
                            R.color.adw_color_feedback_success
                        )
                    )
                }

                "FAILED" -> {
                    strResult = tvResult.context.getString(R.string.transaction_failed)
                    tvResult.setTextColor(
                        itemView.getViewColor(
                            R.color.adw_color_feedback_error
                        )
                    )
                }

                "PENDING" -> {
                    strResult = tvResult.context.getString(R.string.transaction_pending)
                    tvResult.setTextColor(
                        itemView.getViewColor(
                            R.color.adw_color_content_quaternary
                        )
                    )
                }

                "AWAIT_RECEIPT" -> {
                    strResult = tvResult.context.getString(R.string.recent_transaction_status_await_receipt)
                    tvResult.setTextColor(
                        itemView.getViewColor(
                            R.color.adw_color_content_quaternary
                        )
                    )
                }

                "PROCESSING" -> {
                    strResult = tvResult.context.getString(R.string.transaction_processing)
                    tvResult.setTextColor(
                        itemView.getViewColor(
                            R.color.adw_color_content_quaternary
                        )
                    )
                    // For `PROCESSING`, a row whose `bizBelong` is not `OWNER`, including null,
                    // shows the await-receipt label but keeps the quaternary colour.
                    if (!TextUtils.equals(bizBelong, "OWNER")) {
                        strResult =
                            tvResult.context.getString(R.string.recent_transaction_status_await_receipt)
                    }
                }

                else -> tvResult.setTextColor(
                    itemView.getViewColor(
                        R.color.adw_color_feedback_success
                    )
                )
            }
            // Formatting with `"%s"` yields the same string as `strResult`.
            status = String.format("%s", strResult)
            tvResult.text = status
        }
    }

    fun bind(
        item: TransactionListItemResult,
        isPersonal: Boolean,
        lastPosition: Boolean,
    ) {
        // The avatar style and placeholder are set before `resetDefaultAvatar`, and every icon or
        // URL is set after it.
        if (isPersonal) {
            binding.avatar.setAdwAvatarStyle(AdwAvatarStyle.MERCHANT_OUTLINE)
            binding.avatar.setAvatarPlaceholder(R.drawable.ic_biztype_1)
        } else {
            binding.avatar.setAdwAvatarStyle(AdwAvatarStyle.DEFAULT_OUTLINE)
            binding.avatar.setAvatarPlaceholder(R.drawable.ic_avatar)
        }
        binding.avatar.resetDefaultAvatar()
        // Personal icons: `TRANSFER` checks `selfTransfer` first, then `accountTransfer`. `GIFT`
        // and `TRANSFER_X2F` use the generic avatar, and every other type uses the business-type
        // icon.
        if (isPersonal) {
            if (item.bizType == "TRANSFER") {
                if (item.selfTransfer) {
                    binding.avatar.setAvatarIcon(R.drawable.ic_self_transaction)
                } else {
                    if (item.accountTransfer) {
                        binding.avatar.setAvatarIcon(R.drawable.ic_account_transaction)
                    } else {
                        binding.avatar.setAvatarIcon(R.drawable.ic_avatar)
                    }
                }
            } else if (item.bizType == "GIFT") {
                binding.avatar.setAvatarIcon(R.drawable.ic_avatar)
            } else if (item.bizType == "TRANSFER_X2F") {
                binding.avatar.setAvatarIcon(R.drawable.ic_avatar)
            } else {
                binding.avatar.setAvatarIcon(R.drawable.ic_biztype_1)
            }
        } else {
            // Business icons: fee, commission and top-up rows share one icon, and anything not
            // listed falls back to the generic avatar.
            if (item.bizType == "CHARGE" || item.bizType == "REBATE" || item.bizType == "TOPUP") {
                binding.avatar.setAvatarIcon(R.drawable.ic_banqi)
            } else if (item.bizType == "WITHDRAW") {
                // Withdrawals start with the default card icon. It is replaced by the Mastercard
                // icon only when `extendInfo` exists and its `cardScheme` entry equals
                // `MASTER_CARD`; a missing map or key keeps the default.
                binding.avatar.setAvatarIcon(R.drawable.ic_card_default)
                if (item.bizType == "WITHDRAW") {
                    val extendInfo = item.extendInfo
                    if (extendInfo != null && extendInfo.containsKey("cardScheme") && extendInfo["cardScheme"] == "MASTER_CARD") {
                        binding.avatar.setAvatarIcon(R.drawable.ic_card_master)
                    }
                }
            } else {
                binding.avatar.setAvatarIcon(R.drawable.ic_avatar)
            }
        }

        // A non-empty icon URL is applied after the local icon, so it is the last avatar source
        // set; an empty string is skipped.
        item.icon?.let {
            if (it.isNotEmpty()) {
                binding.avatar.setAvatarUrl(item.icon)
            }
        }
        // A null creation time leaves the time text empty.
        binding.time.text = item.orderCreatedTime?.let {
            SimpleTimeConversion(
                binding.time.context,
                it,
                "1"
            ).formatByType()
        } ?: ""

        if (isPersonal) {
            binding.title.text = buildPersonalTitle(item)
        } else {
            // Business titles only replace `WITHDRAW`; every other type shows the bidi-wrapped
            // display name, or an empty string when it is null.
            val rawBizType = item.bizType ?: ""
            val rawDisplayName = (item.displayName ?: "").wrapBidi()
            binding.title.text = resolveDisplayName(rawBizType, rawDisplayName)
        }

        binding.category.text = if (isPersonal) {
            resolvePersonalBizTypeLabel(item.bizType ?: "")
        } else {
            resolveBizTypeLabel(item.bizType ?: "")
        }

        // `IN` becomes `"+"` and `OUT` becomes `"-"`, so an outgoing amount reads as "- " followed
        // by the formatted amount. Any other flow leaves the text starting with a single space. A
        // null amount gives empty text.
        val symbol = when (item.fundFlow) {
            "IN" -> "+"
            "OUT" -> "-"
            else -> ""
        }
        binding.amount.text = item.amount?.let { "$symbol ${it.formattedAmountWithCurrency}" } ?: ""

        // A null status is passed as an empty string, which makes `bindStatus` clear the text.
        bindStatus(binding.status, item.orderStatus ?: "", item.bizBelong, item.accountTransfer)

        // On the last row the divider is coloured transparent rather than removed, so it still
        // takes up its space in the layout.
        binding.divider.setBackgroundColor(
            binding.divider.context.getColor(
                if (lastPosition) R.color.transparent
                else R.color.adw_color_border_primary
            )
        )
    }
}

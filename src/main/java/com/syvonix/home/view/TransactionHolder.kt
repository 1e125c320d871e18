/*
 * Fills one transaction row from a TransactionListItemResult, with two layouts of the same views
 * chosen by an isPersonal flag. bind is the entry point. It first sets the avatar style and
 * placeholder, then a drawable icon chosen from bizType and other item flags, and then a remote
 * icon URL when one is present. It also fills the time, title, category, signed amount and status.
 * The label helpers turn bizType codes into string resources, read through getString from the root
 * view's resources. buildDisplayName formats personal titles, and setStatusText picks the status
 * text and colour from orderStatus.
 */
package com.syvonix.home.view

import android.text.BidiFormatter
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.getViewColor
import com.syvonix.base.ext.wrapBidi
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setVisible
import com.syvonix.home.R
import com.syvonix.home.bean.result.TransactionListItemResult
import com.syvonix.home.databinding.TransactionItemLayoutBinding
import com.syvonix.ui.widget.avatar.AdwAvatarStyle
import com.syvonix.util.SimpleTimeConversion

class TransactionHolder(val binding: TransactionItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Views are reassigned on each call so that a recycled row does not keep the previous item's
     * avatar or texts. One exception is a non-null settleStatus that matches none of the listed
     * values, which leaves the settle label exactly as it was.
     */
    fun bind(item: TransactionListItemResult, isPersonal: Boolean) {
        if (isPersonal) {
            binding.avatar.setAdwAvatarStyle(AdwAvatarStyle.MERCHANT_OUTLINE)
            binding.avatar.setAvatarPlaceholder(R.drawable.ic_biztype_1)
        } else {
            binding.avatar.setAdwAvatarStyle(AdwAvatarStyle.DEFAULT_OUTLINE)
            binding.avatar.setAvatarPlaceholder(R.drawable.ic_avatar)
        }
        // Runs after the style and placeholder are set and before any icon or URL is applied to
        // the avatar.
        binding.avatar.resetDefaultAvatar()
        if (isPersonal) {
            // selfTransfer is tested before accountTransfer, so a transfer flagged as both gets
            // the self-transfer icon.
            if (item.bizType == "TRANSFER") {
                if (item.selfTransfer) {
                    binding.avatar.setAvatarIcon(R.drawable.ic_self_transaction)
                } else if (item.accountTransfer) {
                    binding.avatar.setAvatarIcon(R.drawable.ic_account_transaction)
                } else {
                    binding.avatar.setAvatarIcon(R.drawable.ic_avatar)
                }
            } else if (item.bizType == "GIFT") {
                binding.avatar.setAvatarIcon(R.drawable.ic_avatar)
            } else if (item.bizType == "TRANSFER_X2F") {
                binding.avatar.setAvatarIcon(R.drawable.ic_avatar)
            } else {
                binding.avatar.setAvatarIcon(R.drawable.ic_biztype_1)
            }
            // The settle label only appears in business lists, so personal rows always hide it.
            binding.settle.setGone()
        } else {
            // Fee, commission and top-up rows in business lists all share one icon.
            if (item.bizType == "CHARGE" || item.bizType == "REBATE" || item.bizType == "TOPUP") {
                binding.avatar.setAvatarIcon(R.drawable.ic_banqi)
            } else if (item.bizType == "WITHDRAW") {
                binding.avatar.setAvatarIcon(R.drawable.ic_card_default)
                // The Mastercard icon replaces the default card icon only when extendInfo has a
                // cardScheme entry equal to exactly "MASTER_CARD". A null map, a missing key or
                // any other value keeps the default card icon.
                item.extendInfo?.takeIf {
                    it.containsKey("cardScheme") && it["cardScheme"] == "MASTER_CARD"
                }?.let {
                    binding.avatar.setAvatarIcon(R.drawable.ic_card_master)
                }
            } else {
                binding.avatar.setAvatarIcon(R.drawable.ic_avatar)
            }
            // A null status hides the label, and so does "N/A". "UNSETTLED" and "SETTLED" show
            // their text with the warning or accent colour.
            item.settleStatus?.let {
                when (item.settleStatus) {
                    "UNSETTLED" -> {
                        binding.settle.setVisible()
                        binding.settle.text = binding.settle.context.getString(R.string.home_business_history_unsettled)
                        binding.settle.setTextColor(
                            ContextCompat.getColor(
                                binding.settle.context,
                                R.color.adw_color_feedback_warning
                            )
                        )
                    }

                    "SETTLED" -> {
                        binding.settle.setVisible()
                        binding.settle.text = binding.settle.context.getString(R.string.home_business_history_settled)
                        binding.settle.setTextColor(
                            ContextCompat.getColor(
                                binding.settle.context,
                                R.color.adw_color_feedback_accent
                            )
                        )
                    }

                    "N/A" -> {
                        binding.settle.setGone()
                    }
                }
            } ?: binding.settle.setGone()
        }
        // This is applied last, so a non-empty URL takes over from any drawable icon chosen above.
        // A null or empty icon keeps the drawable.
        if (item.icon?.isNotEmpty() == true) {
            binding.avatar.setAvatarUrl(item.icon)
        }
        // The raw time string is parsed with toLong, so a non-numeric value throws a
        // NumberFormatException. A null time, or a null result from formatByType, leaves the time
        // text empty.
        val orderCreatedTime = item.orderCreatedTime?.let {
            SimpleTimeConversion(binding.time.context, it.toLong(), "1").formatByType() ?: ""
        } ?: ""
        binding.time.text = orderCreatedTime
        if (isPersonal) {
            binding.title.text = buildDisplayName(item)
        } else {
            // In business lists a null displayName becomes an empty, bidi-wrapped name, unless
            // resolveDisplayName replaces it with a fixed string.
            binding.title.text =
                resolveDisplayName(item.bizType ?: "", (item.displayName ?: "").wrapBidi())
        }
        binding.category.text = if (isPersonal) {
            getPersonalCategoryLabel(item.bizType ?: "")
        } else {
            getBizTypeLabel(item.bizType ?: "")
        }
        // The sign comes from fundFlow. For example, "IN" with a formatted amount of "10.00" gives
        // "+ 10.00". Any other flow gives an empty prefix, so the text starts with a space. A null
        // amount clears the text.
        val out = when (item.fundFlow) {
            "IN" -> "+"
            "OUT" -> "-"
            else -> ""
        }
        binding.amount.text =
            item.amount?.let { "$out ${it.formattedAmountWithCurrency}" } ?: ""
        // A null orderStatus is passed as an empty string, which clears the status text.
        setStatusText(binding.status, item.orderStatus ?: "", item.bizBelong, item.accountTransfer)
    }

    /**
     * Maps business bizType codes to labels. MINI_APP and ACQUIRING share the acceptance label. An
     * unknown code is shown as it is, so "FOO" shows "FOO", and the empty string used for a null
     * bizType gives an empty label.
     */
    fun getBizTypeLabel(bizType: String): String {
        return when (bizType) {
            "CHARGE" -> getString(R.string.business_category_fee)
            "PAYOUT" -> getString(R.string.homepage_transaction_biztype_payout)
            "REBATE" -> getString(R.string.business_category_commission)
            "REFUND" -> getString(R.string.business_category_refund)
            "OTC_CASH_IN" -> getString(R.string.business_category_otc_cash_in)
            "MINI_APP" -> getString(R.string.business_category_acceptance)
            "WITHDRAW" -> getString(R.string.business_category_cash_out)
            "ACQUIRING" -> getString(R.string.business_category_acceptance)
            "TOPUP" -> getString(R.string.personal_category_cash_in)
            "OTC_CASH_OUT" -> getString(R.string.business_category_otc_cash_out)
            "TRANSFER_X2F" -> getString(R.string.card_issuance_fee)
            else -> bizType
        }
    }

    /**
     * Only WITHDRAW and TRANSFER_X2F replace the counterparty name with a fixed string. All other
     * types keep the name they were passed.
     */
    fun resolveDisplayName(bizType: String, displayName: String): String {
        return when (bizType) {
            "WITHDRAW" -> getString(R.string.business_category_cash_out_display_name)
            "TRANSFER_X2F" -> getString(R.string.transaction_apply_new_card)
            else -> displayName
        }
    }

    /**
     * Strings are resolved through the row's root view, so they follow that view's configuration.
     */
    fun getString(id: Int): String {
        return binding.root.resources.getString(id)
    }

    /**
     * This differs from the business mapping. It has no CHARGE, REBATE or OTC cases, adds GIFT and
     * TRANSFER, and uses personal wording for the shared codes. Unknown codes are returned as they
     * are.
     */
    fun getPersonalCategoryLabel(bizType: String): String {
        return when (bizType) {
            "PAYOUT" -> getString(R.string.homepage_transaction_biztype_payout)
            "REFUND" -> getString(R.string.personal_category_refund)
            "MINI_APP" -> getString(R.string.personal_category_online_purchase)
            "WITHDRAW" -> getString(R.string.personal_category_cash_out)
            "GIFT" -> getString(R.string.personal_category_gift)
            "TOPUP" -> getString(R.string.personal_category_cash_in)
            "TRANSFER_X2F" -> getString(R.string.card_issuance_fee)
            "ACQUIRING" -> getString(R.string.personal_category_in_store_purchase)
            "TRANSFER" -> getString(R.string.personal_category_transfer)
            else -> bizType
        }
    }

    /**
     * When bizBelong is null, the bidi-wrapped name is returned for every bizType, so the
     * templates below are never used. Types that match no case also keep the wrapped name.
     */
    fun buildDisplayName(item: TransactionListItemResult): String {
        val bizType = item.bizType ?: ""
        var displayName = (item.displayName ?: "").wrapBidi()
        val bizBelong = item.bizBelong
        val selfTransfer = item.selfTransfer
        println("======bizType:$bizType,displayName:$displayName,bizBelong:$bizBelong,selfTransfer:$selfTransfer")
        if (bizBelong == null) return displayName
        when (bizType) {
            "TRANSFER" -> {
                // A self transfer always shows the fixed self label. Otherwise "OWNER" uses the
                // payee template, and any other non-null bizBelong uses the payer template.
                displayName = if (selfTransfer) {
                    getString(R.string.recent_transaction_self)
                } else {
                    if (bizBelong == "OWNER") {
                        String.format(
                            getString(R.string.personal_category_transfer_displayname_payee),
                            BidiFormatter.getInstance().unicodeWrap(displayName)
                        )
                    } else {
                        String.format(
                            getString(R.string.personal_category_transfer_displayname_payer),
                            BidiFormatter.getInstance().unicodeWrap(displayName)
                        )
                    }
                }
            }

            "TOPUP" -> {
                displayName = String.format(
                    getString(R.string.personal_category_cash_in_displayname),
                    BidiFormatter.getInstance().unicodeWrap(displayName)
                )
            }

            "WITHDRAW" -> {
                displayName = String.format(
                    getString(R.string.personal_category_cash_out_displayname),
                    BidiFormatter.getInstance().unicodeWrap(displayName)
                )
            }

            "TRANSFER_X2F" -> {
                displayName = getString(R.string.transaction_apply_new_card)
            }

            "GIFT" -> {
                // GIFT returns straight from this block. A payer with giftType MULTIPLE gets a
                // fixed text with no name. A payer with SINGLE gets the name in the send template,
                // and a payee gets the collected-from template. Any other combination gives an
                // empty title.
                return when {
                    item.subBizType == "MULTIPLE_TRANSFER_PAYER_USER" && item.giftType == "MULTIPLE" -> {
                        getString(R.string.send_gift_multiple)
                    }

                    item.subBizType == "MULTIPLE_TRANSFER_PAYER_USER" && item.giftType == "SINGLE" -> {
                        String.format(
                            getString(R.string.send_gift_to_user_name),
                            BidiFormatter.getInstance().unicodeWrap(displayName)
                        )
                    }

                    item.subBizType == "MULTIPLE_TRANSFER_PAYEE_USER" -> {
                        String.format(
                            getString(R.string.collected_money_from_user_name),
                            BidiFormatter.getInstance().unicodeWrap(displayName)
                        )
                    }

                    else -> ""
                }
            }
        }
        return displayName
    }

    /**
     * An empty status clears the text and leaves the previous colour. A status that matches no
     * case keeps the default successful text and uses the success colour.
     */
    fun setStatusText(mTvResult: TextView, pstatus: String, bizBelong: String?, accountTransfer: Boolean) {
        if (pstatus.isEmpty()) {
            mTvResult.text = ""
        } else {
            var statusText = mTvResult.context.getString(R.string.transaction_successful)
            when (pstatus) {
                "PENDING" -> {
                    statusText = mTvResult.context.getString(R.string.transaction_pending)
                    mTvResult.setTextColor(itemView.getViewColor(R.color.adw_color_content_quaternary))
                }

                "AWAIT_RECEIPT" -> {
                    statusText =
                        mTvResult.context.getString(R.string.recent_transaction_status_await_receipt)
                    mTvResult.setTextColor(itemView.getViewColor(R.color.adw_color_content_quaternary))
                }

                "FAILED" -> {
                    statusText = mTvResult.context.getString(R.string.transaction_failed)
                    mTvResult.setTextColor(itemView.getViewColor(R.color.adw_color_feedback_error))
                }

                "SUCCESS" -> {
                    statusText = mTvResult.context.getString(R.string.transaction_successful)
                    mTvResult.setTextColor(itemView.getViewColor(R.color.adw_color_feedback_success))
                }

                "PROCESSING" -> {
                    statusText = mTvResult.context.getString(R.string.transaction_processing)
                    mTvResult.setTextColor(itemView.getViewColor(R.color.adw_color_content_quaternary))
                    // TextUtils.equals treats a null bizBelong as unequal to "OWNER". Such rows
                    // therefore show the await-receipt text, while keeping the quaternary colour
                    // set above.
                    if (!TextUtils.equals(bizBelong, "OWNER")) {
                        statusText =
                            mTvResult.context.getString(R.string.recent_transaction_status_await_receipt)
                    }
                }

                else -> {
                    mTvResult.setTextColor(itemView.getViewColor(R.color.adw_color_feedback_success))
                }
            }
            // The text is assigned once, after the when block has settled on the final status
            // string.
            mTvResult.text = String.format("%s", statusText)
        }
    }
}

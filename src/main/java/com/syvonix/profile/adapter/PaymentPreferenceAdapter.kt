/*
 * Groups a flat list of payment options into balance, own-card and other-bank-card sections, and
 * draws each row's icon, background, text colour, status line and tap handling. setOptions keeps
 * the raw list and passes the result of buildSections to setNewData, which also records the first
 * option flagged as default. updateDefaultOption rewrites the default flags on that kept list and
 * rebuilds through the same path. buildSections writes disableStr onto each option, and convert
 * later reads it to show or hide the status line, so options must go through buildSections before
 * they are bound. The editMode setter redraws all rows, and taps select an option only when it is
 * usable and edit mode is off.
 */
package com.syvonix.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.formatCardNo
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.profile.R
import com.syvonix.profile.bean.PayOptionSection
import com.syvonix.profile.bean.PaymentOption
import com.syvonix.ui.widget.util.UiUtil
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Header sections are drawn by convertHeader with the header layout, and option sections are drawn
 * by convert with the card layout.
 */
class PaymentPreferenceAdapter(data: MutableList<PayOptionSection>?) :
    BaseSectionQuickAdapter<PayOptionSection, BaseViewHolder>(
        R.layout.item_payment_preference_header, R.layout.item_payment_preference_card_view, data
    ) {

    /**
     * Holds the raw list last given to setOptions; updateDefaultOption changes and reuses it, and
     * does nothing while it is null.
     */
    private var options: MutableList<PaymentOption>? = null
    /**
     * Edit mode shows delete icons on card rows, removes the selected look from the default row
     * and blocks selection taps; the setter redraws every row even when the value is unchanged.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Set only by an accepted tap in convert; nothing in this adapter reads it back.
     */
    var selectedOption: PaymentOption? = null
    /**
     * Recomputed in setNewData from the first section whose option has defaultOption true, or null
     * when none does; a null data list leaves it unchanged.
     */
    var defaultOption: PaymentOption? = null
    /**
     * Receives the masked card number and binding id of the row whose delete icon was tapped.
     */
    var deleteListener: ((String?, String?) -> Unit)? = null
    var selectListener: ((PaymentOption) -> Unit)? = null

    /**
     * Puts each option in one bucket by payMethod and nonQiCard, then adds, for each non-empty
     * bucket in the fixed order balance, my cards, other cards, one header followed by that
     * bucket's sorted rows. Options with any other payMethod, or a DEBIT_CARD with a null
     * nonQiCard, are left out. Example: one balance option and one DEBIT_CARD with nonQiCard true
     * give four sections: BALANCE header, balance row, OTHER_CARDS header, card row.
     */
    fun buildSections(options: List<PaymentOption>): MutableList<PayOptionSection> {
        val sections = ArrayList<PayOptionSection>()
        val balances = ArrayList<PaymentOption>()
        val myCards = ArrayList<PaymentOption>()
        val otherCards = ArrayList<PaymentOption>()
        options.forEach {
            when {
                it.payMethod == "BALANCE" -> {
                    balances.add(it)
                }

                it.payMethod == "DEBIT_CARD" && it.nonQiCard == false -> {
                    myCards.add(it)
                }

                it.payMethod == "DEBIT_CARD" && it.nonQiCard == true -> {
                    otherCards.add(it)
                }
            }
        }

        if (balances.isNotEmpty()) {
            val list = balances.sortOptions()
            sections.add(
                PayOptionSection(
                    isHeader = true, PaymentType.BALANCE
                )
            )
            list.forEach {
                // A balance row gets a status text only when enableStatus is false; in every other
                // case disableStr keeps whatever value it already had.
                if (it.enableStatus == false) {
                    it.disableStr = context.getString(R.string.balance_blocked)
                }
                sections.add(
                    PayOptionSection(
                        isHeader = false,
                        paymentType = PaymentType.BALANCE,
                        paymentOption = it
                    )
                )
            }
        }
        if (myCards.isNotEmpty()) {
            val list = myCards.sortOptions()
            sections.add(
                PayOptionSection(
                    isHeader = true, PaymentType.MY_CARDS
                )
            )
            list.forEach {
                // Every card row gets a non-empty status text here. For an ACTIVE card this is the
                // blocked-card text, which convert hides again in its ACTIVE branch.
                it.disableStr = resolveDisableText(context, it)
                sections.add(
                    PayOptionSection(
                        isHeader = false,
                        paymentType = PaymentType.MY_CARDS,
                        paymentOption = it
                    )
                )
            }
        }
        if (otherCards.isNotEmpty()) {
            val list = otherCards.sortOptions()
            sections.add(
                PayOptionSection(
                    isHeader = true, PaymentType.OTHER_CARDS
                )
            )
            list.forEach {
                it.disableStr = resolveDisableText(context, it)
                sections.add(
                    PayOptionSection(
                        isHeader = false,
                        paymentType = PaymentType.OTHER_CARDS,
                        paymentOption = it
                    )
                )
            }
        }
        return sections
    }

    /**
     * Keeps the list for later default changes and replaces the adapter data with newly built
     * sections.
     */
    fun setOptions(options: MutableList<PaymentOption>) {
        this.options = options
        setNewData(buildSections(options))
    }

    /**
     * Sets the width and height of the icon's existing layout params to the same size, converted
     * from dp to pixels.
     */
    private fun setSize(imageView: ImageView, dp: Int) {
        imageView.layoutParams.width = UiUtil.dpToPx(dp.toFloat())
        imageView.layoutParams.height = UiUtil.dpToPx(dp.toFloat())
    }

    /**
     * Sets defaultOption true on every option whose bindingId equals cardBindingId and false on
     * all others, then rebuilds the sections so the order and defaultOption follow. A null id
     * matches only options with a null bindingId.
     */
    fun updateDefaultOption(cardBindingId: String?) {
        options?.let {
            for (element in it) {
                element.defaultOption = element.bindingId == cardBindingId
            }
            setOptions(it)
        }
    }


    /**
     * Overridden so that defaultOption is refreshed on every data replacement, including the
     * rebuilds from setOptions and updateDefaultOption.
     */
    override fun setNewData(data: MutableList<PayOptionSection>?) {
        super.setNewData(data)
        data?.let {
            defaultOption = it.find { section ->
                section.paymentOption?.defaultOption == true
            }?.paymentOption
        }
    }

    /**
     * Binds one option row. A section without a paymentOption returns before any view is touched.
     * Click handlers are set again on every bind because holders are reused for other rows.
     */
    override fun convert(helper: BaseViewHolder, item: PayOptionSection) {
        val option = item.paymentOption ?: return

        val deleteView = helper.getView<ImageView>(R.id.card_item_delete)
        val iconView = helper.getView<ImageView>(R.id.card_item_icon)
        val cardItemTitle = helper.getView<TextView>(R.id.card_item_title)
        val cardItemContainer = helper.getView<View>(R.id.card_item_container)
        val defaultTip = helper.getView<TextView>(R.id.card_item_default_tip)
        val expiresContainer = helper.getView<View>(R.id.card_item_expires_container)
        val expiresTip = helper.getView<TextView>(R.id.card_item_expires_tip)


        helper.itemView.applyBrandLayoutDirection()
        // A balance row can be selected only when enableStatus is true, and a card only when it is
        // not expired and its status is ACTIVE. Neither can be selected while editMode is on. An
        // accepted tap stores selectedOption before calling selectListener.
        helper.itemView.setOnClickWithDelay {
            when (item.paymentType) {
                PaymentType.BALANCE -> {
                    if (option.enableStatus != true || editMode) return@setOnClickWithDelay
                }

                else -> {
                    if (option.expiryFlag == true || option.status != "ACTIVE") {
                        return@setOnClickWithDelay
                    }
                    if (editMode) return@setOnClickWithDelay
                }
            }
            selectedOption = option
            selectListener?.invoke(option)
        }
        deleteView.setOnClickWithDelay {
            deleteListener?.invoke(option.maskedCardNo, option.bindingId)
        }

        // These shared views are reset first because a reused holder keeps the state of the row it
        // showed before. The status line is visible whenever buildSections left a non-empty
        // disableStr.
        deleteView.isVisible = editMode
        defaultTip.isGone = true
        expiresContainer.isVisible =
            TextUtils.isEmpty(option.disableStr).not()
        if (expiresContainer.isVisible) {
            expiresTip.text = option.disableStr
        }
        when (item.paymentType) {
            PaymentType.BALANCE -> {
                setSize(iconView, 20)
                iconView.background = null
                // Balance rows never show the delete icon; this overrides the editMode visibility
                // set above.
                deleteView.isGone = true
                cardItemTitle.text = context.getString(R.string.super_qi_balance)
                // isEnable marks the row drawn as the current default. It is false in edit mode,
                // so no row looks selected while editing.
                val isEnable = option.defaultOption == true && !editMode

                if (option.enableStatus == true) {
                    iconView.setImageResource(
                        if (isEnable) R.drawable.ic_pay_list_balance_on
                        else R.drawable.ic_pay_list_balance_off
                    )

                    cardItemContainer.setBackgroundResource(
                        if (isEnable) {
                            R.drawable.bg_common_group_selected
                        } else {
                            R.drawable.bg_common_group_white
                        }
                    )

                    cardItemTitle.setTextColor(
                        context.getColor(R.color.adw_color_content_secondary)
                    )
                } else {
                    // For a disabled balance, the default flag still wins: a default balance shows
                    // the selected icon, background and normal text colour.
                    iconView.setImageResource(
                        if (isEnable) R.drawable.ic_pay_list_balance_on
                        else R.drawable.ic_pay_list_balance_disable
                    )

                    cardItemContainer.setBackgroundResource(
                        if (isEnable) {
                            R.drawable.bg_common_group_selected
                        } else {
                            R.drawable.bg_common_group_disable
                        }
                    )

                    cardItemTitle.setTextColor(
                        context.getColor(
                            if (isEnable) R.color.adw_color_content_secondary
                            else R.color.adw_color_content_disable
                        )
                    )
                }
            }

            PaymentType.MY_CARDS, PaymentType.OTHER_CARDS -> {
                if (item.paymentType == PaymentType.MY_CARDS) {
                    setSize(iconView, 20)
                    iconView.background = null
                    iconView.setImageResource(
                        if (option.defaultOption == true && !editMode) R.drawable.ic_pay_list_my_card_on
                        else {
                            if (option.expiryFlag == true) R.drawable.ic_pay_list_my_card_disable
                            else {
                                // With expiryFlag null and a status such as BLOCK, neither
                                // disabled test matches, so the icon falls through to the off
                                // image.
                                if (option.expiryFlag == false && option.status != "ACTIVE") {
                                    R.drawable.ic_pay_list_my_card_disable
                                } else {
                                    R.drawable.ic_pay_list_my_card_off
                                }
                            }
                        }
                    )
                } else {
                    // Other-bank cards use a larger 40 dp logo on a background drawable. Any
                    // cardScheme other than MASTER_CARD shows the Visa logo.
                    setSize(iconView, 40)
                    iconView.setBackgroundResource(R.drawable.bg_other_card_logo_bg)
                    iconView.setImageResource(
                        if (option.cardScheme == "MASTER_CARD") R.drawable.ic_pay_list_master_card
                        else R.drawable.ic_pay_list_visa_card
                    )
                }

                // A null maskedCardNo sets the title to null, so the title shows no text.
                cardItemTitle.text = option.maskedCardNo?.let {
                    formatCardNo(it)
                }
                val isEnable = option.defaultOption == true && !editMode
                // expiryFlag true takes priority over status. Otherwise an ACTIVE status gets the
                // normal look with an expiry tip, and any other status gets the disabled look.
                if (option.expiryFlag == true) {
                    cardItemContainer.setBackgroundResource(
                        if (isEnable) {
                            R.drawable.bg_common_group_selected
                        } else {
                            R.drawable.bg_common_group_disable
                        }
                    )
                    cardItemTitle.setTextColor(
                        context.getColor(
                            if (isEnable) R.color.adw_color_content_secondary
                            else R.color.adw_color_content_disable
                        )
                    )
                    defaultTip.isGone = true
                } else {
                    if (option.status == "ACTIVE") {
                        cardItemContainer.setBackgroundResource(
                            if (isEnable) {
                                R.drawable.bg_common_group_selected
                            } else {
                                R.drawable.bg_common_group_white
                            }
                        )
                        cardItemTitle.setTextColor(
                            context.getColor(R.color.adw_color_content_secondary)
                        )
                        // The visibility check above showed the status line, because an ACTIVE
                        // card carries the blocked-card text; it is hidden here in favour of the
                        // expiry tip.
                        expiresContainer.isGone = true
                        defaultTip.isVisible = true
                        // Example: expiryMonth "3" and expiryYear "1234" give "03" and "34". A
                        // null month or a null or empty year shows "--", while an empty month pads
                        // to "00".
                        defaultTip.text = context.getString(
                            R.string.expires_at,
                            option.expiryMonth?.padStart(2, '0')?.takeIf { it.isNotEmpty() } ?: "--",
                            (option.expiryYear?.takeLast(2)?.takeIf { it.isNotEmpty() } ?: "--")
                        )
                    } else {
                        cardItemContainer.setBackgroundResource(
                            if (isEnable) {
                                R.drawable.bg_common_group_selected
                            } else {
                                R.drawable.bg_common_group_disable
                            }
                        )
                        cardItemTitle.setTextColor(
                            context.getColor(
                                if (isEnable) R.color.adw_color_content_secondary
                                else R.color.adw_color_content_disable
                            )
                        )
                        defaultTip.isGone = true
                    }
                }

            }
        }
    }

    /**
     * The balance header shows its container and hides the text title. Both card headers do the
     * reverse and fill the title from their own string.
     */
    override fun convertHeader(helper: BaseViewHolder, item: PayOptionSection) {
        helper.itemView.applyBrandLayoutDirection()
        when (item.paymentType) {
            PaymentType.BALANCE -> {
                helper.setVisible(R.id.payment_balance_container, true)
                helper.setGone(R.id.payment_card_type_title, true)
            }

            PaymentType.MY_CARDS -> {
                helper.setGone(R.id.payment_balance_container, true)
                helper.setVisible(R.id.payment_card_type_title, true)
                helper.setText(R.id.payment_card_type_title, context.getString(R.string.payment_my_card))
            }

            PaymentType.OTHER_CARDS -> {
                helper.setGone(R.id.payment_balance_container, true)
                helper.setVisible(R.id.payment_card_type_title, true)
                helper.setText(R.id.payment_card_type_title, context.getString(R.string.other_bank_cards))
            }
        }
    }

    /**
     * An expired card gets an expired message, with the "need update" form when it is the default
     * card. Any other card takes its message from its status.
     */
    private fun resolveDisableText(context: Context, option: PaymentOption): String {
        return if (option.expiryFlag == true) {
            if (option.defaultOption == true) {
                context.getString(R.string.expired_card_need_update)
            } else {
                context.getString(R.string.expiry_card)
            }
        } else {
            getStatusText(option.status, option.defaultOption)
        }
    }

    /**
     * Each known status has a plain message and a "need update" form used only when isDefault is
     * true. Any other status, including null or ACTIVE, gives the blocked-card text. Example:
     * ("INACTIVE", true) gives inactive_card_need_update, and ("INACTIVE", null) gives
     * inactive_card.
     */
    fun getStatusText(status: String?, isDefault: Boolean?): String {
        var defaultStatus = context.getString(R.string.blocked_card)
        when (status) {
            "ABNORMAL" -> defaultStatus =
                context.getString(if (isDefault != true) R.string.abnormal_card else R.string.abnormal_card_need_update)

            "EXPIRED" -> defaultStatus =
                context.getString(if (isDefault != true) R.string.expiry_card else R.string.expired_card_need_update)

            "BLOCK" -> defaultStatus =
                context.getString(if (isDefault != true) R.string.blocked_card else R.string.blocked_card_need_update)

            "INACTIVE" -> defaultStatus =
                context.getString(if (isDefault != true) R.string.inactive_card else R.string.inactive_card_need_update)
        }
        return defaultStatus
    }

    companion object {
        // Default option first, then the most recently bound ones.
        private fun List<PaymentOption>.sortOptions(): List<PaymentOption> {
            // The arguments are in reverse order, so options with defaultOption true sort before
            // the rest.
            val firstSortComparator = Comparator<PaymentOption> { o1, o2 ->
                return@Comparator compareValues(o2.defaultOption == true, o1.defaultOption == true)
            }
            return this.sortedWith(Comparator { o1, o2 ->
                val first = firstSortComparator.compare(o1, o2)
                if (first != 0) {
                    return@Comparator first
                }
                // Ties are ordered by bindingTime, newest first. compareValues ranks null below
                // any value, so with the arguments reversed, null times sort last. sortedWith is
                // stable, so full ties keep their input order.
                return@Comparator compareValues(o2.bindingTime, o1.bindingTime)
            })
        }
    }
}

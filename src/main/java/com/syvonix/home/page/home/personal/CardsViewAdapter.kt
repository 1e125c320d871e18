/*
 * Feeds a RecyclerView with card entries and picks one of three holders from each entry's view
 * type: wallet, add-card or account card. submitCards either replaces the backing list wholesale
 * or updates it entry by entry, and the entry-by-entry path tags unchanged entries with a payload
 * so only their balance is redrawn. All binding happens in the payload overload of
 * onBindViewHolder, which re-attaches click listeners on every bind. Taps are reported through the
 * two constructor callbacks, and isBusiness only chooses the card background.
 */
package com.syvonix.home.page.home.personal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.TextViewAutoSizeConfig
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.getDimenPixelOffset
import com.syvonix.base.ext.fitTextToOneLine
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R
import com.syvonix.home.bean.data.CardsViewEntity
import com.syvonix.home.bean.data.CardsViewType
import com.syvonix.home.databinding.ItemAccountCardsBinding
import com.syvonix.home.databinding.ItemAddCardBinding
import com.syvonix.home.databinding.ItemQiAccountBinding
import com.syvonix.home.dialog.CardPopup

class CardsViewAdapter(
    private val isBusiness: Boolean = false,
    private val onQueryBalanceCallback: ((cardInfo: CardsViewEntity) -> Unit)? = null,
    private val addCardsCallback: ((cardInfo: CardsViewEntity?, targetView: View?, isAddCard: Boolean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * submitCards mutates this list in place rather than swapping in a new one.
     */
    private val cards: MutableList<CardsViewEntity> = mutableListOf()

    override fun getItemCount(): Int = cards.size

    override fun getItemViewType(position: Int): Int {
        // The integer comes straight from the entry's CardsViewType and is matched against WALLET
        // and ADD_CARD in onCreateViewHolder.
        return cards[position].viewType.type
    }

    fun getCardAt(position: Int): CardsViewEntity? {
        // Returns null for positions at or past the end instead of throwing.
        return if (position < cards.size) cards[position] else null
    }

    /**
     * 设置 卡列表
     *
     * @param newList
     * @param position  下标
     * @param end       列表准备完毕后的回调
     */
    fun submitCards(
        newList: MutableList<CardsViewEntity>,
        position: Int,
        to: (() -> Boolean)? = null,
        end: (() -> Unit)? = null
    ) {
        // oldList is the same object as cards, so clearing and refilling it changes the adapter's
        // data directly.
        val oldList: MutableList<CardsViewEntity> = cards
        // A size change redraws the whole list, then asks to to scroll; end runs here only when to
        // is null or returns false.
        if (oldList.size != newList.size) {
            oldList.clear()
            oldList.addAll(newList)
            notifyDataSetChanged()
            if (to != null) {
                val scroll = to.invoke()
                if (!scroll) {
                    end?.invoke()
                }
            } else {
                end?.invoke()
            }
        } else {
            // With equal sizes each index is overwritten. An entry not equal to the old one gets a
            // full rebind, and an equal one gets payload 1, which leads to bindBalance only. For
            // example, if only index 1 of three changed, index 1 is fully rebound and indexes 0
            // and 2 only refresh their balance. This branch never calls end.
            newList.forEachIndexed { index, value ->
                if (value != oldList[index]) {
                    // 全刷新
                    oldList[index] = value
                    notifyItemChanged(index)
                } else {
                    // 局部刷新
                    oldList[index] = value
                    notifyItemChanged(index, 1)
                }
            }
            to?.invoke()
        }
    }

    /**
     * Left empty because all binding is done in the payload overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // do nothing
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.itemView.applyBrandLayoutDirection()
        // Reads the entry by the holder's current adapter position rather than by the position
        // argument.
        val data = cards[holder.bindingAdapterPosition]
        if (holder is QiAccountHolder) {
            holder.bind(data)
        } else if (holder is AddCardHolder) {
            holder.bind(data)
            // The listener is set again on each bind, so it captures this bind's data. A tap does
            // nothing while carsLimit is true.
            holder.binding.llAddCard.setOnClickWithDelay {
                if (!data.carsLimit) {
                    addCardsCallback?.invoke(null, holder.binding.llAddCard, true)
                }
            }
        } else if (holder is CardsAccountHolder) {
            // An empty payload list means a full bind. The payload that submitCards sends for
            // unchanged entries leads to a balance-only refresh.
            if (payloads.isEmpty()) {
                holder.bind(data)
            } else {
                holder.bindBalance(data)
            }
            holder.binding.balance.balanceVisibleToggle.setOnClickWithDelay {
                onQueryBalanceCallback?.invoke(data)
            }
            holder.binding.tvCards.setOnClickWithDelay {
                // A tap is reported only when the entry has an encryptAccount, and the item view
                // is passed as targetView.
                data.encryptAccount?.let {
                    addCardsCallback?.invoke(data, holder.itemView, false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than WALLET and ADD_CARD falls through to CardsAccountHolder.
        return if (viewType == CardsViewType.WALLET.type) {
            val itemBinding =
                ItemQiAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            QiAccountHolder(itemBinding)
        } else if (viewType == CardsViewType.ADD_CARD.type) {
            val itemBinding =
                ItemAddCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // On tablets the anchor view gets a larger start margin. Its layout params must be
            // ConstraintLayout params, or the cast throws.
            if (parent.context.isPad()) {
                val layoutParams =
                    itemBinding.vAnchor.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = itemBinding.vAnchor.context.getDimenPixelOffset(R.dimen.dp_128)
            }
            if (isBusiness) {
                itemBinding.ivBg.setImageResource(R.drawable.bg_cards_view_business)
            } else {
                itemBinding.ivBg.setImageResource(R.drawable.bg_cards_view_personal)
            }
            AddCardHolder(itemBinding)
        } else {
            val itemBinding =
                ItemAccountCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            if (parent.context.isPad()) {
                val layoutParams =
                    itemBinding.balance.root.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 0
            }
            if (isBusiness) {
                itemBinding.ivBg.setImageResource(R.drawable.bg_cards_view_business)
            } else {
                itemBinding.ivBg.setImageResource(R.drawable.bg_cards_view_personal)
            }
            CardsAccountHolder(itemBinding)
        }
    }

    class QiAccountHolder(
        private val binding: ItemQiAccountBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: CardsViewEntity) {
            binding.root.setInitVisible(false)
            // When amount is null, no balance is updated.
            entity.amount?.let {
                binding.root.updateBalance(it, entity.showError, defaultAutoSizeConfig)
            }
        }
    }

    class AddCardHolder(
        val binding: ItemAddCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: CardsViewEntity) {
            // The plus icon and the button text share one tint: the disabled color once the card
            // limit is reached, and the theme color otherwise.
            val resColorId =
                if (entity.carsLimit) R.color.adw_color_content_disable else R.color.adw_color_content_theme
            var tintList = binding.root.resources.getColorStateList(resColorId)

            // While the card popup is showing, the popup's tint replaces the one chosen above. A
            // null result keeps the limit-based tint.
            if (CardPopup.isPopupShowing()) {
                val popupTintList = CardPopup.loadTintColor(binding.root.context)
                if (popupTintList != null) {
                    tintList = popupTintList
                }
            }
            binding.run {
                addCardIvPlus.imageTintList = tintList
                addCardBtn.setTextColor(tintList)
                aitCardsLimit.isVisible = entity.carsLimit
                aitCardsLimit.setImgDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        R.drawable.ic_info_tip,
                        null
                    )
                )
            }
        }
    }

    class CardsAccountHolder(val binding: ItemAccountCardsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: CardsViewEntity) {
            val title = binding.tvCards.context.getString(R.string.card_type_qi_account)
            // Either error flag takes precedence over the account value, and a null account falls
            // back to the masked text.
            val account = if (entity.showError || entity.viewType == CardsViewType.CARDS_ERROR) {
                "----"
            } else {
                entity.account ?: "******"
            }
            binding.tvTitle.text = String.format(title, account)
            // Ending with bindBalance means a full bind and a payload bind leave the balance in
            // the same state.
            bindBalance(entity)
        }

        /***
         * 更新 卡片余额
         */
        fun bindBalance(entity: CardsViewEntity) {
            // The error text is checked first, then the hidden text when showBalance is false,
            // then the amount. When showBalance is true and amount is null, the text is left as it
            // was.
            if (entity.showError || entity.viewType == CardsViewType.CARDS_ERROR) {
                binding.balance.tvBalance.fitTextToOneLine(
                    binding.balance.tvBalance.context.getString(R.string.balance_error_text_2),
                    defaultAutoSizeConfig
                )
            } else {
                if (!entity.showBalance) {
                    binding.balance.tvBalance.fitTextToOneLine(
                        binding.balance.tvBalance.context.getString(R.string.balance_hide_text_2),
                        defaultAutoSizeConfig
                    )
                } else {
                    entity.amount?.let {
                        binding.balance.tvBalance.fitTextToOneLine(it, defaultAutoSizeConfig)
                    }
                }
            }
            // The toggle icon follows showBalance even for error entries.
            binding.balance.balanceVisibleToggle.setImageResource(
                if (entity.showBalance) R.drawable.ic_visible_on else R.drawable.ic_visible_off
            )
        }
    }

    companion object {
        /**
         * One config instance is shared by every holder of every adapter.
         */
        private val DEFAULT_AUTO_SIZE_CONFIG = TextViewAutoSizeConfig()

        val defaultAutoSizeConfig: TextViewAutoSizeConfig
            get() = DEFAULT_AUTO_SIZE_CONFIG
    }

}

// A tablet: the smallest screen side is at least 600dp.
private fun android.content.Context.isPad(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

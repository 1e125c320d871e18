/*
 * Feeds a RecyclerView with a mixed list of nearby-merchant rows, an end marker, an empty state
 * and an error state, choosing each row's view from the item's type. getItemViewType returns the
 * enum ordinal, and onCreateDefViewHolder maps that same ordinal to a holder, so the two stay in
 * step even if the enum is reordered. convert binds merchant rows using the adapter's display
 * flags and forwards taps to the optional callbacks. Tapping a row or calling selectAgent updates
 * the isSelected marks on the data and redraws the whole list.
 */
package com.syvonix.lib.jsapi.map

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.jsapi.databinding.AgentMapListEmptyBinding
import com.syvonix.lib.jsapi.databinding.AgentMapListErrorBinding
import com.syvonix.lib.jsapi.databinding.ItemAgentEndTextBinding
import com.syvonix.lib.jsapi.databinding.ItemMapAgentBinding
import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QiAgentMapAdapter : BaseQuickAdapter<AgentItem, BaseViewHolder>(0, null) {

    /**
     * showDistance, showRoute and showActions are read only when a row is bound, so a change
     * appears only after the list is next refreshed.
     */
    var showDistance = false

    var showRoute = false

    var onItemClick: ((MerchantNearDTO) -> Unit)? = null

    var onCallClick: ((MerchantNearDTO) -> Unit)? = null

    var onDirectionClick: ((MerchantNearDTO) -> Unit)? = null

    var onDetailClick: ((MerchantNearDTO) -> Unit)? = null

    var onTryAgainClick: (() -> Unit)? = null

    var showActions = true

    override fun onCreateDefViewHolder(parent: ViewGroup, itemType: Int): BaseViewHolder {
        return when {
            itemType == AgentItemType.TYPE_ITEM.ordinal -> LocationViewHolder(
                ItemMapAgentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            itemType == AgentItemType.TYPE_END.ordinal -> EndItemViewHolder(
                ItemAgentEndTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            itemType == AgentItemType.TYPE_AGENT_EMPTY.ordinal -> AgentListEmptyHolder(
                AgentMapListEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            itemType == AgentItemType.TYPE_AGENT_ERROR.ordinal -> AgentListErrorHolder(
                AgentMapListErrorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> super.onCreateDefViewHolder(parent, itemType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type.ordinal
    }

    override fun convert(holder: BaseViewHolder, item: AgentItem) {
        when (holder) {
            is LocationViewHolder -> {
                // A merchant row whose item has no info is left unbound and gets no click
                // handlers.
                val location = item.info ?: return
                holder.bind(location, showDistance, showActions, showRoute, item.isSelected)
                holder.itemView.setOnClickWithDelay {
                    // Clearing every item first leaves at most one row selected after a tap. The
                    // full refresh then redraws both the old and the new highlight before
                    // onItemClick runs.
                    data.forEach { it.isSelected = false }
                    item.isSelected = true
                    notifyDataSetChanged()
                    onItemClick?.invoke(location)
                }
                holder.binding.mapAgentActionCall.setOnClickWithDelay {
                    onCallClick?.invoke(location)
                }
                holder.binding.mapAgentActionDirection.setOnClickWithDelay {
                    onDirectionClick?.invoke(location)
                }
                holder.binding.agentMapDetailLayout.setOnClickWithDelay {
                    onDetailClick?.invoke(location)
                }
            }

            is EndItemViewHolder -> {
                // Nothing here
            }

            is AgentListEmptyHolder -> {
                // Nothing here
            }

            is AgentListErrorHolder -> {
                // The retry button is shown on every bind, and tapping it only calls
                // onTryAgainClick without changing the list's data.
                holder.showRetryButton()
                holder.binding.tryAgainButton.setOnClickWithDelay {
                    onTryAgainClick?.invoke()
                }
            }
        }
    }

    // Marks only the entry with the agent's id and location as selected.
    fun selectAgent(agent: MerchantNearDTO?) {
        // A null agent changes nothing and keeps the current marks. Otherwise both fields are
        // compared with equals, so several entries sharing the same id and location would all be
        // marked.
        agent?.let {
            data.forEach { item ->
                if (item.info?.merchantId == agent.merchantId && item.info?.gpsInfo == agent.gpsInfo) {
                    item.isSelected = true
                } else {
                    item.isSelected = false
                }
            }
            notifyDataSetChanged()
        }
    }
}

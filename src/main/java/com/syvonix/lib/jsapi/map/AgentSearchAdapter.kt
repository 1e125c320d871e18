/*
 * Shows agent search results and status rows in one list of AgentItem data. getItemViewType turns
 * each item's AgentItemType ordinal into a view type, and onCreateDefViewHolder maps that ordinal
 * to a holder built from the matching binding. convert binds only merchant rows and wires their
 * taps to four optional callbacks that receive the row's MerchantNearDTO. The display flags are
 * read at bind time, so a change affects only rows bound afterwards.
 */
package com.syvonix.lib.jsapi.map

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvonix.base.ext.setGroupOnClickWithDelay
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.jsapi.databinding.AgentSearchStatusEmptyBinding
import com.syvonix.lib.jsapi.databinding.AgentSearchStatusStartBinding
import com.syvonix.lib.jsapi.databinding.ItemAgentEndTextBinding
import com.syvonix.lib.jsapi.databinding.ItemMapAgentBinding
import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Layout id 0 and no initial data are passed; the handled row types are inflated from bindings in
 * onCreateDefViewHolder.
 */
class AgentSearchAdapter: BaseQuickAdapter<AgentItem,BaseViewHolder>(0, null) {
    var onItemClickListener: ((info: MerchantNearDTO) -> Unit)? = null
    var onCallClickListener: ((info: MerchantNearDTO) -> Unit)? = null
    var onDirectionClickListener: ((info: MerchantNearDTO) -> Unit)? = null
    var onDetailClickListener: ((info: MerchantNearDTO) -> Unit)? = null
    /**
     * Passed to LocationViewHolder.bind with showDetail and highlighted for each merchant row; the
     * last bind argument is always false.
     */
    var showAddress: Boolean = false
    var highlighted : Boolean = false
    var showDetail: Boolean = true

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == AgentItemType.TYPE_SEARCH_START.ordinal) {
            return SearchTypingHolder(
                AgentSearchStatusStartBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else if (viewType == AgentItemType.TYPE_SEARCH_EMPTY.ordinal) {
            return SearchEmptyHolder(
                AgentSearchStatusEmptyBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else if (viewType == AgentItemType.TYPE_ITEM.ordinal) {
            return LocationViewHolder(
                ItemMapAgentBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else if (viewType == AgentItemType.TYPE_END.ordinal) {
            return EndItemViewHolder(
                ItemAgentEndTextBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        // TYPE_AGENT_EMPTY and TYPE_AGENT_ERROR have no branch above and reach the base
        // implementation here.
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // Throws if position is outside data. The ordinal must stay in step with the checks in onCreateDefViewHolder.
        return data.get(position).type.ordinal
    }
    override fun convert(holder: BaseViewHolder, item: AgentItem) {

        if (holder is SearchTypingHolder) {

        } else if (holder is SearchEmptyHolder) {

        } else if (holder is LocationViewHolder) {
            // A merchant row with null info is left unbound, so a recycled holder keeps the
            // previous row's text and listeners.
            item.info?.let { info ->
                holder.bind(info, showAddress, showDetail,highlighted,false)
                // Each handler captures this row's info at bind time but reads the listener field
                // at click time, so listeners set after binding still take effect.
                holder.itemView.setOnClickWithDelay {
                    onItemClickListener?.invoke(info)
                }
                holder.binding.mapAgentActionCall.setGroupOnClickWithDelay {
                    onCallClickListener?.invoke(info)
                }
                holder.binding.mapAgentActionDirection.setGroupOnClickWithDelay {
                    onDirectionClickListener?.invoke(info)
                }
                holder.binding.agentMapDetailLayout.setGroupOnClickWithDelay {
                    onDetailClickListener?.invoke(info)
                }
            }
        } else if (holder is EndItemViewHolder) {

        }
    }
}

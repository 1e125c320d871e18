/*
 * View holder for the agent list's empty-state layout; it keeps no binding field.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.lib.jsapi.databinding.AgentMapListEmptyBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AgentListEmptyHolder(binding: AgentMapListEmptyBinding) :
    BaseViewHolder(binding.root)

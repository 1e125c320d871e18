package com.syvonix.lib.jsapi.map

import com.syvonix.lib.jsapi.databinding.AgentSearchStatusEmptyBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 代理网点空白状态view
 */
class SearchEmptyHolder(binding: AgentSearchStatusEmptyBinding) : BaseViewHolder(binding.root)

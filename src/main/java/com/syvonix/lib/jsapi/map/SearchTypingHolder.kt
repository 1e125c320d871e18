/*
 * A view holder with no behavior of its own, bound to the root of an
 * AgentSearchStatusStartBinding.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.lib.jsapi.databinding.AgentSearchStatusStartBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchTypingHolder(binding: AgentSearchStatusStartBinding) :
    BaseViewHolder(binding.root) {

}

/*
 * View holder for the end-of-list text row; it keeps no binding field.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.lib.jsapi.databinding.ItemAgentEndTextBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EndItemViewHolder(binding: ItemAgentEndTextBinding) :
    BaseViewHolder(binding.root)

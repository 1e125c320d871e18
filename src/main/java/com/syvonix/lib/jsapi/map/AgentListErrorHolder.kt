/*
 * View holder for the agent list's error row; showRetryButton reveals the try-again button, and
 * nothing here hides it again.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.base.ext.setVisible
import com.syvonix.lib.jsapi.databinding.AgentMapListErrorBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AgentListErrorHolder(val binding: AgentMapListErrorBinding) :
    BaseViewHolder(binding.root) {
    fun showRetryButton() {
        binding.tryAgainButton.setVisible()
    }
}

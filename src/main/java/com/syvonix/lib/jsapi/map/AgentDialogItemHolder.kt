/*
 * View holder that keeps the row binding so the adapter can set its text and click handler.
 */
package com.syvonix.lib.jsapi.map

import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.jsapi.databinding.DialogQiAgentItemBinding

class AgentDialogItemHolder(val binding: DialogQiAgentItemBinding) :
    RecyclerView.ViewHolder(binding.root)

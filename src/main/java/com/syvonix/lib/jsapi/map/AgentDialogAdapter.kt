/*
 * RecyclerView adapter that shows each string of a fixed list as one row and reports row taps
 * through itemClickListener.
 */
package com.syvonix.lib.jsapi.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.jsapi.databinding.DialogQiAgentItemBinding

class AgentDialogAdapter(val list: List<String>) :
    RecyclerView.Adapter<AgentDialogItemHolder>() {

    var itemClickListener: ((text: String) -> Unit)? = null

    override fun onBindViewHolder(holder: AgentDialogItemHolder, position: Int) {
        holder.binding.text.text = list[position]
        // The handler reads list[position] when the click fires, using the position captured at
        // bind time. The list is held as given, and this adapter never calls notify methods, so
        // changes to it are not shown.
        holder.binding.root.setOnClickWithDelay {
            itemClickListener?.invoke(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AgentDialogItemHolder {
        val binding =
            DialogQiAgentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return (AgentDialogItemHolder(binding))
    }

}

/*
 * Binds each character of a fixed array to one inflated TextView in a RecyclerView and reports
 * taps through a single optional click listener. The item count equals the array length, and the
 * position passed to the listener indexes that same array, so the caller can look the key up
 * again.
 */
package com.syvonix.ui.widget.keyboard.widget.number

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.ui.widget.R

internal class NumberKeyboardAdapter(
    private val keys: CharArray,
) : RecyclerView.Adapter<NumberKeyboardAdapter.KeyboardNumberHolder>() {

    interface OnItemClickListener {
        fun onClick(v: View, position: Int)
    }

    /**
     * Only one listener is kept: setting another replaces it, and taps before any is set do
     * nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    class KeyboardNumberHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout's root must itself be a TextView, or this cast throws
         * ClassCastException.
         */
        var textView: TextView = (itemView as TextView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): KeyboardNumberHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            R.layout.adw_keyboard_number_item,
            parent,
            false,
        )
        return KeyboardNumberHolder(view)
    }

    override fun onBindViewHolder(
        holder: KeyboardNumberHolder,
        position: Int,
    ) {
        holder.textView.text = keys[position].toString()
        holder.textView.setOnClickListener { view ->
            onItemClickListener?.run {
                // The position is the one captured when the item was bound, not read from the
                // holder at tap time.
                onClick(holder.textView, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return keys.size
    }
}

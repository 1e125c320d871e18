/*
 * Card showing up to ten recent transactions with a view-all button, or a tip with an icon and
 * message in place of the list. setData and showError switch which of the two areas is visible.
 * Click listeners are plain properties handed to the list adapter.
 */
package com.syvonix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R
import com.syvonix.home.bean.result.TransactionListItemResult

class RecentTransactionNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var viewAllListener: (() -> Unit)? = null

    var itemClickListener: ((TransactionListItemResult) -> Unit)? = null

    private val viewAllButton: View
    private val transactionList: RecyclerView

    private val transitionTipLayout : View
    private val transitionIcon : ImageView
    private val transitionTipText : TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.recent_transaction_new_layout, this)
        viewAllButton = findViewById(R.id.acb_view_all) as View
        transactionList = findViewById(R.id.transition_list) as RecyclerView
        transitionTipLayout = findViewById(R.id.ll_transition_tip) as View
        transitionIcon = findViewById(R.id.iv_transition_icon) as ImageView
        transitionTipText = findViewById(R.id.tv_transition_tip) as TextView
        setupAdapter()
        // Reads viewAllListener when clicked, so it can be set after construction.
        viewAllButton.setOnClickWithDelay { viewAllListener?.invoke() }
    }

    fun setupAdapter(){
        transactionList.adapter = TransactionNewAdapter().apply {
            // At construction itemClickListener is still null here; the listener reaches the
            // adapter when setData applies it again.
            setOnItemClickListener(itemClickListener)
        }
        transactionList.layoutManager = LinearLayoutManager(transactionList.context, RecyclerView.VERTICAL, false)
    }

    /**
     * Shows the list, hides the tip and passes at most the first ten items, so fifteen results
     * show ten. The update is skipped if the adapter is not a TransactionNewAdapter.
     */
    fun setData(list: List<TransactionListItemResult>, isPersonal: Boolean = true) {
        transitionTipLayout.visibility = GONE
        transactionList.visibility = VISIBLE
        val adapter = transactionList.adapter
        if(adapter is TransactionNewAdapter) {
            adapter.setOnItemClickListener(itemClickListener)
            adapter.updateItems(list.take(10), isPersonal)
        }
    }

    /**
     * Hides the list and shows the message with the given drawable resource.
     */
    fun showError(msg: CharSequence, @DrawableRes icon: Int) {
        transactionList.visibility = GONE
        transitionTipLayout.visibility = VISIBLE
        transitionTipText.text = msg
        transitionIcon.setImageResource(icon)
    }
}

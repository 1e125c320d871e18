/*
 * Shows a short list of recent transactions and switches between three states: three placeholder
 * rows at construction, the loaded list, or a tip with an icon and a message. The constructor
 * inflates the layout, binds the child views and installs a TransactionAdapter under a skeleton
 * screen. setData or showError then hides the skeleton and shows either the list or the tip.
 * Listeners set by the host are read when a click arrives or, for rows, copied into the adapter on
 * each setData call.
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
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton

class RecentTransactionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttrs: Int = 0,
    defaultStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defaultStyleAttrs, defaultStyleRes) {

    private val viewAllButton: View
    private val recyclerView: RecyclerView
    private val tipLayout: View
    private val tipIcon: ImageView
    private val tipText: TextView
    /**
     * Holds the placeholder screen created in setupRecyclerView; both setData and showError hide
     * it, so it stays visible until one of them is called.
     */
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    var viewAllListener: (() -> Unit)? = null
    /**
     * Assigned by the host after construction; it reaches the adapter only when setData copies it,
     * so rows keep the old value until the next setData call.
     */
    var itemClickListener: ((data: TransactionListItemResult) -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.recent_transaction_layout, this)
        viewAllButton = root.findViewById(R.id.acb_view_all)
        recyclerView = root.findViewById(R.id.transition_list)
        tipLayout = root.findViewById(R.id.ll_transition_tip)
        tipIcon = root.findViewById(R.id.iv_transition_icon)
        tipText = root.findViewById(R.id.tv_transition_tip)
        setupRecyclerView()
        // The lambda reads viewAllListener at click time, so the host may assign it any time after
        // construction.
        viewAllButton.setOnClickWithDelay {
            viewAllListener?.invoke()
        }
    }

    private fun setupRecyclerView() {
        recyclerView.apply {
            adapter = TransactionAdapter().apply {
                // Runs during init, while itemClickListener is still null, so this copy alone
                // never wires row clicks; setData copies the listener again.
                itemClickListener = this@RecentTransactionView.itemClickListener
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Shows three non-shimmering rows from the skeleton layout in place of the real rows
            // until data or an error arrives.
            skeletonScreen = Skeleton.bind(this).adapter(adapter).load(
                R.layout.transaction_item_layout_skeleton
            ).shimmer(false).count(3).show()
        }
    }

    fun setData(list: List<TransactionListItemResult>, isPersonal: Boolean = true) {
        // Hiding the skeleton comes first: while placeholder rows show, the list holds the
        // skeleton's adapter, so the safe cast below would find no TransactionAdapter and skip the
        // update.
        skeletonScreen?.hide()
        tipLayout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        (recyclerView.adapter as? TransactionAdapter)?.let {
            it.itemClickListener = itemClickListener
            // Only the first 10 items are shown; a shorter list is passed whole, and an empty one
            // leaves the list visible with no rows rather than showing the tip.
            it.setItems(list.take(10), isPersonal)
        }
    }

    fun showError(msg: CharSequence, @DrawableRes icon: Int) {
        skeletonScreen?.hide()
        recyclerView.visibility = View.GONE
        tipLayout.visibility = View.VISIBLE
        tipText.text = msg
        tipIcon.setImageResource(icon)
    }
}

/*
 * Renders notification items in a RecyclerView, diffing each submitted list by message id and then
 * by equality so only changed rows rebind. Each row shows title, content, time, a tab-based icon
 * and an unread dot. Clicking a row passes the item at its current adapter position to the
 * supplied callback.
 */
package com.syvonix.notification.ui.center

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.notification.bean.NotificationTab
import com.syvonix.notification.bean.NotificationUiModel
import com.syvonix.push.R
import com.syvonix.push.databinding.NotificationRecycleItemMainBinding

class NotificationListAdapter(
    private val onItemClickListener: (NotificationUiModel) -> Unit,
) : ListAdapter<NotificationUiModel, NotificationListAdapter.InboxListViewHolder>(object :
    DiffUtil.ItemCallback<NotificationUiModel>() {
    override fun areItemsTheSame(
        oldItem: NotificationUiModel,
        newItem: NotificationUiModel
    ): Boolean {
        // Rows are matched by msgId, so an item whose other fields change keeps its row and is
        // rebound rather than removed and re-inserted.
        return newItem.msgId == oldItem.msgId
    }

    override fun areContentsTheSame(
        oldItem: NotificationUiModel,
        newItem: NotificationUiModel
    ): Boolean {
        // Relies on the model's equals, so a change counts only if equals detects it.
        return newItem == oldItem
    }
}) {

    // Icon resource for each notification tab
    private val iconMap: HashMap<NotificationTab, Int> by lazy {
        // PROMOTION and MARKETING share one icon; any tab missing from this map falls back to the
        // others icon when bound.
        hashMapOf(
            NotificationTab.TRANSACTION to R.drawable.notification_ic_transactions,
            NotificationTab.FRAUD to R.drawable.notification_ic_fraud,
            NotificationTab.OPERATION to R.drawable.notification_ic_operation,
            NotificationTab.MINI_APP to R.drawable.notification_ic_mini_app,
            NotificationTab.PROMOTION to R.drawable.notification_ic_promotions,
            NotificationTab.MARKETING to R.drawable.notification_ic_promotions,
        )
    }


    override fun onBindViewHolder(holder: InboxListViewHolder, position: Int) {
        val item = getItem(holder.bindingAdapterPosition)
        holder.binding.tvTitle.text = item?.title ?: ""
        holder.binding.tvContent.text = item?.content ?: ""
        holder.binding.tvDateTime.text = item?.dateTime
        val tabType = item?.tabType
        if (null != tabType) {
            holder.binding.ivIcon.setImageResource(
                iconMap[tabType] ?: R.drawable.notification_ic_others
            )
        } else {
            holder.binding.ivIcon.setImageResource(R.drawable.notification_ic_others)
        }
        // The unread dot shows only when hasBeenViewed is false; a missing item counts as viewed,
        // so no dot appears.
        holder.binding.vUnreadFlag.isVisible = !(item?.hasBeenViewed ?: true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxListViewHolder {
        val binding: NotificationRecycleItemMainBinding =
            NotificationRecycleItemMainBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val viewHolder = InboxListViewHolder(binding)
        // The position is read when the click happens, so the callback gets the item bound now,
        // not the one present when the holder was created.
        viewHolder.binding.root.setOnClickWithDelay {
            // getItem throws for NO_POSITION (-1), for example on a click while the row is being
            // removed; the catch logs it and the click is dropped.
            try {
                onItemClickListener.invoke(getItem(viewHolder.bindingAdapterPosition))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Layout direction is applied once per inflated row, not on every bind.
        viewHolder.binding.root.applyBrandLayoutDirection()
        return viewHolder
    }

    // The holder exposes its binding so bind code reaches the row's views directly.
    class InboxListViewHolder(
        val binding: NotificationRecycleItemMainBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

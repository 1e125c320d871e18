/*
 * Shows notification setting options as RecyclerView rows, each with a title, a description and a
 * switch. DiffUtil pairs rows by itemKey and, when only isSelected changes, sends a SELECT_STATE
 * payload so the switch flips without rebinding text. Switch clickability is a snapshot of the
 * view model's enabledStateFlow taken at bind time, not observed. A tap passes the row's current
 * item to the constructor callback; the adapter never edits the list itself.
 */
package com.syvonix.notification.ui.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.notification.bean.NotificationSettingsItem
import com.syvonix.push.databinding.NotificationItemSettingsOptionBinding

/**
 * 描述：通知设置选项适配器
 */
class NotificationSettingsOptionAdapter(
    private val viewModel: NotificationSettingsViewModel,
    private val onSwitchClickListener: (model: NotificationSettingsItem) -> Unit
) : ListAdapter<NotificationSettingsItem, NotificationSettingsOptionAdapter.NotificationSettingsOptionViewHolder>(
    object : DiffUtil.ItemCallback<NotificationSettingsItem>() {
        override fun areItemsTheSame(
            oldItem: NotificationSettingsItem,
            newItem: NotificationSettingsItem
        ): Boolean {
            // Identity is itemKey alone, so a row whose other fields change is updated in place
            // rather than removed and reinserted.
            return oldItem.itemKey == newItem.itemKey
        }

        override fun areContentsTheSame(
            oldItem: NotificationSettingsItem,
            newItem: NotificationSettingsItem
        ): Boolean {
            // Relies on the item's equals; any difference leads to getChangePayload.
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: NotificationSettingsItem,
            newItem: NotificationSettingsItem
        ): Any? {
            // Example: same itemKey with isSelected going from false to true gives [SELECT_STATE];
            // a title change with equal isSelected falls to super, which returns null and causes a
            // full rebind.
            return if (oldItem.isSelected != newItem.isSelected) {
                listOf(NotificationOptionPayloadKey.SELECT_STATE)
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }
) {

    /**
     * 消息ViewHolder
     *
     * @property binding 自定义布局文件
     */
    class NotificationSettingsOptionViewHolder(val binding: NotificationItemSettingsOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 创建ViewHolder
     *@param parent 布局容器ViewGroup
     *@param viewType item类型
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationSettingsOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 自定义Item
        val binding = NotificationItemSettingsOptionBinding.inflate(inflater, parent, false)
        val holder = NotificationSettingsOptionViewHolder(binding)
        /**
         * 适配布局方向
         */
        holder.binding.root.applyBrandLayoutDirection()
        // 选择框点击事件监听
        holder.binding.ivSwitch.setOnClickWithDelay {
            // The listener is attached once per holder, so the item is looked up at click time
            // rather than captured at creation.
            onSwitchClicked(holder, it)
        }
        return holder
    }

    /**
     * 绑定ViewHolder
     *@param position 绑定数据的位置
     */
    override fun onBindViewHolder(holder: NotificationSettingsOptionViewHolder, position: Int) {
        // Full bind sets text, selection and enabled state, the last from the current
        // enabledStateFlow value.
        val binding = holder.binding
        val option = getItem(position)
        // 绑定标题
        binding.title.text = option.title
        // 绑定描述
        binding.description.text = option.description
        // 更新选择框勾选状态
        binding.ivSwitch.isSelected = option.isSelected
        // 控制选择框是否可以点击
        binding.ivSwitch.isEnabled = viewModel.enabledStateFlow.value
    }

    /**
     * payload绑定数据
     */
    override fun onBindViewHolder(
        holder: NotificationSettingsOptionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full rebind; super forwards to the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val option = getItem(position)
        payloads.forEach {
            // Only list payloads are read; if one list holds both keys, SELECT_STATE wins and the
            // enabled state is left as is.
            if (it is List<*>) {
                if (it.contains(NotificationOptionPayloadKey.SELECT_STATE)) {
                    holder.binding.ivSwitch.isSelected = option.isSelected
                } else if (it.contains(NotificationOptionPayloadKey.ENABLE_STATE)) {
                    holder.binding.ivSwitch.isEnabled = viewModel.enabledStateFlow.value
                }
            }
        }
    }

    // 选择框点击
    private fun onSwitchClicked(
        holder: NotificationSettingsOptionViewHolder,
        view: View
    ) {
        val position = holder.bindingAdapterPosition
        // NO_POSITION occurs when the holder was removed or the adapter data awaits a layout; such
        // taps are dropped.
        if (position == RecyclerView.NO_POSITION) return
        onSwitchClickListener.invoke(getItem(position))
    }


}

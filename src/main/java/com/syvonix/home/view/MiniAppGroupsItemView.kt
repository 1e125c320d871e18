/*
 * Shows one mini-app group as a title over a four-column grid of apps. The init block inflates the
 * layout and wires the view-all button and the grid. updateItem sets the localized name and pushes
 * the app list into a lazily built MiniAppItemAdapter only when it differs from the adapter's
 * current data.
 */
package com.syvonix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R
import com.syvonix.home.bean.data.MiniAppGroupItem
import com.syvonix.home.bean.data.MiniAppInfos
import com.syvonix.home.databinding.MiniAppGroupItemLayoutBinding
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LogUtil
import com.syvonix.util.WebSiteLanguage

class MiniAppGroupsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val logTag = "MiniAppGroupsItemView"

    val groupNameView: TextView
    val miniAppsRecycler: RecyclerView
    val backgroundView: ImageView

    var viewAllAction: (()->Unit)? = null

    private val serviceAdapter by lazy { createServiceAdapter() }

    /**
     * The setter forwards the new action to the grid adapter, so a later assignment replaces the
     * one captured when the adapter was built.
     */
    var itemClickAction: ((item: MiniAppInfos) -> Unit)? = null
        set(value) {
            field = value
            serviceAdapter.setItemClickAction(value)
        }

    init {
        val itemBinding = MiniAppGroupItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        groupNameView = itemBinding.tvGroupName
        miniAppsRecycler = itemBinding.rvItems
        backgroundView = itemBinding.vBg
        // The lambda reads viewAllAction at click time, so it may be assigned after construction.
        itemBinding.acbViewAllNew.content.setOnClickWithDelay {
            viewAllAction?.invoke()
        }
        initRecycler()
    }

    /**
     * Returns true on a size difference, or at the first index whose items are not equal.
     */
    private fun isMiniAppListChanged(
        old: List<MiniAppInfos>,
        list: List<MiniAppInfos>
    ): Boolean {
        if (old.size != list.size) return true
        old.forEachIndexed { index, item ->
            if (item != list[index]) return true
        }
        return false
    }

    private fun createServiceAdapter(): MiniAppItemAdapter {
        return MiniAppItemAdapter(itemClickAction).also {
            it.setDiffCallback(MiniAppItemDiffCallback())
        }
    }

    fun initRecycler() {
        // Four columns: six apps fill one full row and two cells of a second row.
        miniAppsRecycler.layoutManager = GridLayoutManager(context, 4)
        miniAppsRecycler.addItemDecoration(
            CommonRecycleViewDecorator(
                resources.getDimensionPixelOffset(R.dimen.dp_8)
            )
        )
        miniAppsRecycler.adapter = serviceAdapter
    }

    fun resetBackground() {
        backgroundView.setImageResource(R.drawable.bg_common_group_white)
    }

    fun updateItem(group: MiniAppGroupItem) {
        // The Arabic name is used only when the current language code is Arabic; every other
        // language gets the English name.
        if (LanguageHelper.getLanguageCode() == WebSiteLanguage.ARAB.code) {
            groupNameView.text = group.groupName_ar
        } else {
            groupNameView.text = group.groupName_en
        }
        // A null app list leaves the grid's current items in place.
        group.miniApps?.let { items ->
            if (isMiniAppListChanged(serviceAdapter.data, items)) {
                serviceAdapter.setDiffNewData(items.toMutableList())
            } else LogUtil.logDebug(logTag, "MiniAppGroupsItemView noNeedUpdate")
        }
        resetBackground()
    }
}

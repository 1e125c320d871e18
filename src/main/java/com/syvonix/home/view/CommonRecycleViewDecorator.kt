/*
 * Item decoration that spaces grid, staggered or linear items by distance. Every row after the
 * first gets a top gap, and with several spans the column gaps are split across each cell's side
 * offsets.
 */
package com.syvonix.home.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CommonRecycleViewDecorator(
    private val distance: Int,
    private val topDistance: Int? = null
) : RecyclerView.ItemDecoration() {
    private var spanCount: Int? = null
    private var totalSpacing: Int? = null

    private fun updateSpanCount(parent: RecyclerView) {
        // The span count is read once and cached, so later changes to the layout manager are not
        // picked up.
        if (spanCount == null) {
            spanCount = when {
                parent.layoutManager is GridLayoutManager -> (parent.layoutManager as GridLayoutManager).spanCount
                parent.layoutManager is StaggeredGridLayoutManager -> (parent.layoutManager as StaggeredGridLayoutManager).spanCount
                else -> 1
            }
            totalSpacing = distance * (spanCount!! - 1)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        updateSpanCount(parent)
        spanCount?.also { spanCount ->
            val position = parent.getChildAdapterPosition(view)
            // Rows come from integer division, so the first spanCount positions get no top gap.
            if (position / spanCount > 0) {
                outRect.top = topDistance ?: distance
            }
            if (spanCount == 1) return
            // Example: distance 12 with 3 spans gives a total of 24, or 8 per cell. The first
            // column gets right 8, the middle gets 4 and 4, and the last column gets left 8.
            val spacingEach = totalSpacing!! / spanCount
            when (position % spanCount) {
                0 -> {
                    outRect.right = spacingEach
                }

                spanCount - 1 -> {
                    outRect.left = spacingEach
                }

                else -> {
                    outRect.left = spacingEach / 2
                    outRect.right = spacingEach / 2
                }
            }
        }

    }
}

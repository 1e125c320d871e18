/*
 * Sets RecyclerView grid item offsets so every column gap, and optionally the outer edges, get the
 * same spacing, while a fixed count of leading header items gets none.
 */
package com.syvonix.home.page.services

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration : RecyclerView.ItemDecoration {

    private var spanCount: Int = 2  //列数
    // 组件之间间隔(可以理解为padding 而已)
    private val spacing: Int
    //是否包含边缘间隔
    private var includeEdge: Boolean = false

    private var headerNum: Int = 0

    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean, headerNum: Int) {
        this.spanCount = spanCount
        this.spacing = spacing
        this.includeEdge = includeEdge
        this.headerNum = headerNum
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Header items get negative positions here and so take the zero-offset branch below.
        val position = parent.getChildAdapterPosition(view) - headerNum
        if (position >= 0) {
            val column = position % spanCount

            if (includeEdge) {
                // Example, spanCount 3 and spacing 30: columns get left/right 30/10, 20/20, 10/30,
                // so each gap totals 30.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                if (position < spanCount) {    //头部
                    outRect.top = spacing
                }
                outRect.bottom = spacing    //底部
            } else {
                // With spanCount 3 and spacing 30 this gives 0/20, 10/10, 20/0, and only rows
                // after the first get a top gap.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing
                } //item top
            }
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }

}

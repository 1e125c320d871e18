// Stand-in for flexbox-layout's FlexboxLayoutManager (com.google.android.flexbox, served only by Google's Maven):
// lays the items out left to right in rows that wrap, spreading each row's free space as justifyContent says.
// No scrolling; only the members the app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int justifyContent = JustifyContent.FLEX_START;

    public FlexboxLayoutManager(Context context) {
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            if (!row.isEmpty() && rowWidth + w > width) {
                top += layoutRow(row, rowWidth, width, top);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += w;
        }
        if (!row.isEmpty()) layoutRow(row, rowWidth, width, top);
    }

    private int layoutRow(List<View> row, int rowWidth, int width, int top) {
        int free = Math.max(0, width - rowWidth);
        float gap = justifyContent == JustifyContent.SPACE_AROUND ? (float) free / row.size() : 0f;
        float left = getPaddingLeft() + gap / 2;
        int height = 0;
        for (View child : row) {
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            layoutDecorated(child, (int) left, top, (int) left + w, top + h);
            left += w + gap;
            height = Math.max(height, h);
        }
        return height;
    }
}

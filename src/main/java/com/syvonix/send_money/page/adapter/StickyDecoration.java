/*
 * Draws a pinned section header over a RecyclerView that uses a LinearLayoutManager. On each
 * onDrawOver, layoutHeader walks back from the first visible position to the nearest letter-type
 * row. When that position changes, it builds and measures a copy of that row through the adapter.
 * onDrawOver then draws the copy at the top, shifted upward while the next letter row pushes into
 * it. Row kinds come only from the adapter's view types, classified by isLetterViewType and
 * isTitleViewType; the field headerPosition caches which row the header copies.
 */
package com.syvonix.send_money.page.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 修饰器设定
 * @param <T> 放置一个IStickyAdapter【实现类】的适配器
 */
public class StickyDecoration<T extends IStickyAdapter> extends RecyclerView.ItemDecoration {

    /**头的位置*/
    public int headerPosition = -1;
    /**头偏移*/
    public int headerOffset;
    /**header 视图*/
    public View headerView;
    /**
     * Starts true, so nothing is drawn until layoutHeader sets it false.
     */
    public boolean hideHeader = true;
    /**IStickyAdapter实现类的泛型，可拿出来自定义方法使用*/
    public T stickyAdapter;
    /**recyclerView绑定的adapter*/
    public final RecyclerView.Adapter adapter;

    /**绑定adapter，并把它作为stickyAdapter使用*/
    public StickyDecoration(RecyclerView.Adapter adapter) {
        // After erasure the cast to T is checked against IStickyAdapter, so an adapter that does
        // not implement it throws ClassCastException here at construction.
        this.adapter = adapter;
        //传入的适配器转为自己指定的适配器
        this.stickyAdapter = (T) adapter;
        //数据变化后，同一位置可能是不同的字母，需重新创建header
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Setting -1 makes the equality check in layoutHeader miss, so the next draw
                // creates a fresh header even if the first visible letter keeps the same position.
                headerPosition = -1;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headerPosition = -1;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headerPosition = -1;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headerPosition = -1;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                headerPosition = -1;
            }
        });
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //计算并布局header
        layoutHeader(parent);

        // While hidden, the method returns before drawing the header, so the list shows without a
        // pinned row.
        if (hideHeader) {
            //隐藏header
            c.save();
            c.drawColor(Color.TRANSPARENT);
            c.restore();
            return;
        }
        if (headerView == null) {
            return;
        }
        //1、判断header 顶部
        View childInContact = parent.findChildViewUnder(0f, headerView.getHeight());

        // Example: with a 40px header, if the row under y=40 is a letter row whose top is at 25,
        // headerOffset becomes 25 − 40 = −15. The header is then drawn 15px higher, so the
        // incoming letter row appears to push it away; any other row leaves the offset at 0.
        if (isStickyChild(parent, childInContact) && childInContact != null) {
            headerOffset = childInContact.getTop() - headerView.getHeight();
        }
        else {
            headerOffset = 0;
        }

        //2、canvas 保存,translate 移动必须
        c.save();
        c.translate(0f, headerOffset);

        //3、绘制
        headerView.draw(c);

        //4、恢复canvas 和之前保存的状态
        c.restore();
    }

    /**
     * NO_POSITION covers views with no adapter position, such as rows being removed; those never
     * count as sticky.
     */
    public final boolean isStickyChild(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        //判断recyclerView中获取到第一个字母的itemView是不是存在被需要吸顶的位置
        return isStickyPosition(position);
    }

    public final void layoutHeader(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }

        // findFirstVisibleItemPosition gives NO_POSITION (-1) for an empty list. Both searches
        // below then return -1, which leads to the reset branch.
        int firstVisiblePosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();

        //找到之前位置（防止滑动到顶部没有数据）
        int headerPosition = findStickyPosition(firstVisiblePosition);
        //找到标题位置
        int factHeaderPosition = findHeaderPosition(firstVisiblePosition);
        //1、标题在字母之后时，隐藏 header
        if (factHeaderPosition > headerPosition) {
            // Example: a title row at 3 after a letter row at 1, with row 4 first visible, gives 3
            // > 1, so the header is hidden while the title section is at the top. In that case
            // headerView and the cached field are left as they were. When no title row precedes,
            // findHeaderPosition returns -1, which never exceeds a letter position.
            hideHeader = true;
            return;
        }

        hideHeader = false;
        // Reached when the list is empty or no letter row exists at or above the first visible
        // row; clearing headerView makes onDrawOver draw nothing.
        if (firstVisiblePosition < 0 || headerPosition < 0) {
            //隐藏
            headerView = null;
            this.headerPosition = -1;
            return;
        }
        // The local headerPosition shadows the field. When the two match, the already measured
        // headerView is reused, so a new ViewHolder is created only when the letter row changes or
        // after an observer reset.
        if (headerPosition == this.headerPosition) {
            //相同,不处理
            return;
        }

        //创建header
        int itemViewType = adapter.getItemViewType(headerPosition);
        // Creating and binding through the adapter yields a separate copy of the letter row, drawn
        // by hand and never added to the RecyclerView.
        RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(parent, itemViewType);
        adapter.bindViewHolder(viewHolder, headerPosition);
        headerView = viewHolder.itemView;
        //设置方向
        if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL) {
            headerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        //获取 header layout params
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Without layout params, lp.height below would be unavailable, so the view gets
        // MATCH_PARENT by WRAP_CONTENT.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
        }
        int mHeight = lp.height;

        //把高度当作 MeasureSpec 解析，UNSPECIFIED 按 EXACTLY 处理
        int mode = View.MeasureSpec.getMode(mHeight);
        int size = View.MeasureSpec.getSize(mHeight);
        // Example: a fixed height of 120px has no mode bits, reads as UNSPECIFIED with size 120,
        // and becomes EXACTLY min(120, the list's content height).
        int heightMode = mode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.EXACTLY : mode;
        int height = Math.min(size, parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom());

        // Width is always exactly the list width minus its horizontal padding.
        int widthSpec =
                View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                View.MeasureSpec.EXACTLY);
        // Negative heights take the other branch. There, both WRAP_CONTENT and MATCH_PARENT yield
        // AT_MOST the list's content height, via getChildMeasureSpec with zero padding.
        int heightSpec = mHeight >= 0 ? View.MeasureSpec.makeMeasureSpec(height, heightMode)
                : ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(
                        parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(),
                        View.MeasureSpec.AT_MOST), 0, mHeight);

        //布局
        headerView.measure(widthSpec, heightSpec);
        // Laid out at the origin; onDrawOver positions it with a canvas translation instead of
        // moving the view.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());

        // Reads the field before the next line updates it, so oldPos is the previous header's
        // position; after a reset it is -1, which gives 0.
        headerOffset = getHeaderOffset(this.headerPosition, headerPosition, headerView);
        this.headerPosition = headerPosition;
    }

    /**
     * Example: with letter rows at 0 and 5 and position 7, the walk back checks 7, 6, 5 and
     * returns 5. A position past the last item, or -1, returns -1.
     */
    public final int findStickyPosition(int position) {
        if (position >= adapter.getItemCount()) {
            return -1;
        }
        //往前推理出字母所在位置
        for (int i = position; i >= 0; i--) {
            if (isStickyPosition(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same backward walk as findStickyPosition, but matching title-type rows.
     */
    public final int findHeaderPosition(int position) {
        if (position >= adapter.getItemCount()) {
            return -1;
        }
        for (int i = position; i >= 0; i--) {
            if (isHeaderPosition(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 当头部需要替换时，偏移原始 itemView
     */
    public final int getHeaderOffset(int oldPos, int nowPos, View headerView) {
        int offset;
        // Example: moving from a header at 5 back to 0 gives -height, placing the new header fully
        // above the top; moving forward gives 0.
        if (nowPos < oldPos) {
            //上滑隐藏
            offset = -headerView.getHeight();
        }
        else {
            offset = 0;
        }
        return offset;
    }

    public final boolean isHeaderPosition(int position) {
        int itemViewType = adapter.getItemViewType(position);
        // Both position checks go through getItemViewType, so a row's role is fixed by its view
        // type alone.
        return stickyAdapter.isTitleViewType(itemViewType);
    }

    public final boolean isStickyPosition(int position) {
        int itemViewType = adapter.getItemViewType(position);
        return stickyAdapter.isLetterViewType(itemViewType);
    }

}

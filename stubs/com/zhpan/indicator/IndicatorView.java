// Stand-in for viewpagerindicator's IndicatorView (com.zhpan, not on Maven Central): draws one slider per page in a
// row, the selected one wider and in the checked colour. Orientation 3 draws right to left; styles are not drawn.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor, checkedColor, pageSize, current, orientation;
    private float normalWidth, checkedWidth, sliderHeight;
    private boolean showWhenOne;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderColor(int normal, int checked) { normalColor = normal; checkedColor = checked; }

    public void setSliderWidth(float normal, float checked) { normalWidth = normal; checkedWidth = checked; }

    public void setSliderHeight(float height) { sliderHeight = height; }

    public void setIndicatorStyle(int style) { }

    public void showIndicatorWhenOneItem(boolean show) { showWhenOne = show; }

    public void setOrientation(int orientation) { this.orientation = orientation; }

    public void setPageSize(int size) { pageSize = size; }

    public void notifyDataChanged() { requestLayout(); invalidate(); }

    public void onPageScrolled(int position, float offset, int offsetPixels) { }

    public void onPageSelected(int position) { current = position; invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = pageSize > 0 ? checkedWidth + (pageSize - 1) * normalWidth + (pageSize - 1) * sliderHeight : 0;
        setMeasuredDimension((int) w, (int) sliderHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize == 0 || (pageSize == 1 && !showWhenOne)) return;
        float x = 0;
        for (int i = 0; i < pageSize; i++) {
            int page = orientation == 3 ? pageSize - 1 - i : i;
            float w = page == current ? checkedWidth : normalWidth;
            paint.setColor(page == current ? checkedColor : normalColor);
            canvas.drawRoundRect(new RectF(x, 0, x + w, sliderHeight), sliderHeight / 2, sliderHeight / 2, paint);
            x += w + sliderHeight;
        }
    }
}

package com.syvonix.ui.widget.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that draws a rounded background with a blurred shadow around its content. The shadow takes
 * shadowLimit pixels on each side that is not hidden, moved by the offsets.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int shadowColor = Color.TRANSPARENT;
    private int layoutBackground = Color.WHITE;
    private int cornerRadius;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private int shadowLimit;
    private boolean shadowHidden;
    private boolean hiddenLeft;
    private boolean hiddenRight;
    private boolean hiddenBottom;
    private boolean hiddenTop;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipToPadding(false);
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setLayoutBackground(int color) {
        this.layoutBackground = color;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setShadowOffsetX(float shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
        invalidate();
    }

    public void setShadowOffsetY(float shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        invalidate();
    }

    public void setShadowLimit(int shadowLimit) {
        this.shadowLimit = shadowLimit;
        applyPadding();
    }

    public void setShadowHidden(boolean hidden) {
        this.shadowHidden = hidden;
        applyPadding();
    }

    public void setShadowHiddenLeft(boolean hidden) {
        this.hiddenLeft = hidden;
        applyPadding();
    }

    public void setShadowHiddenRight(boolean hidden) {
        this.hiddenRight = hidden;
        applyPadding();
    }

    public void setShadowHiddenBottom(boolean hidden) {
        this.hiddenBottom = hidden;
        applyPadding();
    }

    public void setShadowHiddenTop(boolean hidden) {
        this.hiddenTop = hidden;
        applyPadding();
    }

    private void applyPadding() {
        int limit = shadowHidden ? 0 : shadowLimit;
        setPadding(hiddenLeft ? 0 : limit, hiddenTop ? 0 : limit, hiddenRight ? 0 : limit, hiddenBottom ? 0 : limit);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(layoutBackground);
        if (!shadowHidden && shadowLimit > 0) {
            paint.setShadowLayer(shadowLimit, shadowOffsetX, shadowOffsetY, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}

/*
 * View that covers its area with a translucent black layer and cuts a transparent rounded
 * rectangle through it, so whatever is behind the view shows only through that hole. Callers pass
 * the hole's bounds to setRectF in the view's own coordinates, which triggers a redraw. init puts
 * the view on a software layer so that the CLEAR transfer mode erases pixels from the mask.
 */
package com.syvonix.lib.jsapi.merchant;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.ui.widget.util.UiUtil;

public class CameraMuskView extends View {

    public Paint paint;
    public RectF clipRect;
    /**
     * Alpha 0x66 (102 of 255) gives a black about 40% opaque.
     */
    public final int maskColor = Color.parseColor("#66000000");
    public final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public CameraMuskView(Context context) {
        super(context);
        init();
    }

    public CameraMuskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraMuskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint();
        // Software layer so the CLEAR xfermode punches a transparent hole
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Reset clears the CLEAR xfermode left from the previous frame; without it the mask
        // rectangle itself would be erased on the next draw.
        paint.reset();
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, getWidth(), getBottom(), paint);
        // With no rect set, only the full mask is drawn.
        if (clipRect != null) {
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(clearXfermode);
            // Corners use a 16dp radius on both axes, converted to pixels on each draw.
            canvas.drawRoundRect(clipRect, UiUtil.dpToPx(16.0F), UiUtil.dpToPx(16.0F), paint);
        }
    }

    /**
     * Replaces the hole bounds; passing null removes the hole on the next draw.
     */
    public void setRectF(RectF rectF) {
        this.clipRect = rectF;
        invalidate();
    }
}

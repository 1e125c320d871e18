/*
 * Draws a dim overlay across the whole view with a transparent rounded-rectangle hole. Callers
 * change the hole's bounds and corner radius through the setters, each of which triggers a redraw.
 */
package com.syvonix.cscanb.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {

    public Paint paint;
    public Path path;
    public RectF hollowRect;
    public float cornerRadius;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x80000000); // 半透明黑色
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        hollowRect = new RectF(200, 200, 800, 800); // 示例矩形
        cornerRadius = 50; // 圆角半径
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 保存图层
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        // 绘制半透明黑色遮罩
        canvas.drawColor(Color.parseColor("#B3000000"));

        // 绘制空心圆角矩形
        path.reset();
        path.addRoundRect(hollowRect, cornerRadius, cornerRadius, Path.Direction.CW);
        // CLEAR makes every pixel under the path fully transparent whatever the paint color, which
        // is what cuts the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(path, paint);

        // 恢复图层
        paint.setXfermode(null);
        canvas.restore();
    }

    public void setHollowRect(RectF rect) {
        // Copies the values into the existing rectangle, so later changes to the caller's RectF
        // have no effect.
        hollowRect.set(rect);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }
}

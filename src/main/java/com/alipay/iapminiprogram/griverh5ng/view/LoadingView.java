/*
 * Draws a three-dot loading indicator on top of a FrameLayout in dispatchDraw, lighting one dot at
 * a time based on the wall clock in 300 ms steps. start runs a one-hour ValueAnimator whose only
 * job is to call postInvalidate on every update, so the view keeps redrawing and the highlight
 * appears to move; the animated value itself is never read. stop cancels that animator, after
 * which the dots stay as last drawn until something else invalidates the view. Dot colors, size
 * and spacing come from resources loaded once in initView, which every constructor calls.
 */
package com.alipay.iapminiprogram.griverh5ng.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.griver.h5ng.R;
import com.alipay.iapminiprogram.griverh5ng.utils.LanguageUtils;

public class LoadingView extends FrameLayout {

    private Paint mProgressTextPaint;

    private int mDarkColor;
    private int mLightColor;
    private int mDotSize;
    private Paint mDotPaint;
    private int mDarkDotX, mDarkDotY;
    private int mDarkGap;
    private ValueAnimator progressValueAnimator;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Colors and pixel sizes are resolved once here, so dispatchDraw does no resource lookups per
     * frame.
     */
    private void initView(Context context) {
        mProgressTextPaint = new Paint();
        mProgressTextPaint.setTextSize(getDimen(context, R.dimen.pelnevan_h5_web_loading_progress_text_size));
        mProgressTextPaint.setAntiAlias(true);

        mDarkColor = context.getResources().getColor(R.color.pelnevan_h5_web_loading_dot_dark_new);
        mLightColor = context.getResources().getColor(R.color.pelnevan_h5_web_loading_dot_light_new);
        mDotSize = getDimen(context, R.dimen.pelnevan_h5_loading_dot_size);

        mDotPaint = new Paint();
        mDotPaint.setStyle(Paint.Style.FILL);

        mDarkGap = getDimen(context, R.dimen.pelnevan_h5_loading_dot_margin);

        setBackgroundColor(context.getResources().getColor(R.color.pelnevan_h5_web_loading_default_bg));
        mDotPaint.setColor(mDarkColor);
    }

    private int getDimen(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing the children first keeps the dots painted on top of them.
        super.dispatchDraw(canvas);
        // The start position sits one dot size plus one gap left of center, and each step adds the
        // same amount, so the middle dot lands on the center; for example width 300, size 10 and
        // gap 6 give x = 134, 150, 166. The y offset is applied the same way, so the row sits
        // dotSize + gap above the vertical center.
        mDarkDotX = (getMeasuredWidth() / 2) - mDotSize - mDarkGap;
        mDarkDotY = (getMeasuredHeight() / 2) - mDotSize - mDarkGap;
        if (LanguageUtils.isLTR()) {
            for (int i = 0; i < 3; i++) {
                int color = mDarkColor;

                // The clock divided by 300, then taken mod 3, cycles through 0, 1, 2 every 300 ms;
                // at 1,000,200 ms, 3334 % 3 = 1, so the dot with index 1 is drawn light.
                if ((System.currentTimeMillis() / 300) % 3 == i) {
                    color = mLightColor;
                }
                mDotPaint.setColor(color);
                canvas.drawCircle(mDarkDotX, mDarkDotY, mDotSize / 2, mDotPaint);
                mDarkDotX += mDarkGap + mDotSize;
            }

        } else {
            // Positions still advance left to right, but the indexes count down, so in
            // right-to-left layouts the leftmost dot is index 2 and the highlight moves from right
            // to left.
            for (int i = 2; i >= 0; i--) {
                int color = mDarkColor;

                if ((System.currentTimeMillis() / 300) % 3 == i) {
                    color = mLightColor;
                }
                mDotPaint.setColor(color);
                canvas.drawCircle(mDarkDotX, mDarkDotY, mDotSize / 2, mDotPaint);
                mDarkDotX += mDarkGap + mDotSize;
            }
        }

    }

    public void start() {
        // The animator is created lazily, once, and reused across start and stop cycles.
        if (progressValueAnimator == null) {
            progressValueAnimator = new ValueAnimator();
            progressValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    postInvalidate();
                }
            });
        }
        // Makes repeated start calls harmless while the animator is already running.
        if (progressValueAnimator.isRunning()) {
            return;
        }
        progressValueAnimator.setIntValues(0, 100);
        progressValueAnimator.setDuration(60 * 60 * 1000).start();
    }


    public void stop() {
        if (progressValueAnimator != null && progressValueAnimator.isRunning()) {
            progressValueAnimator.cancel();
        }
    }
}

/*
 * Centers a left or right compound drawable next to the text by shifting its bounds before normal
 * text drawing.
 */
package com.syvonix.ui.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvonix.ui.widget.util.UiUtil;

public class DrawableCenterTextView extends AppCompatTextView {
  public DrawableCenterTextView(Context context) {
    super(context);
  }

  public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * On each draw, the free width is the view width minus padding, the single-line text width and a
   * fixed icon size per side drawable. Half of it, less the drawable padding, offsets the left
   * icon, and the right icon gets the negative. Example: width 300, no padding, text 100, a left
   * icon of 40 and padding 8 give 160 free and offset 72. Icons are forced square; top and bottom
   * drawables are untouched.
   */
  @Override
  public void onDraw(Canvas canvas) {
    Drawable[] drawables = getCompoundDrawables();
    if (drawables != null) {
      Drawable leftDrawable = drawables[0];
      Drawable rightDrawable = drawables[2];
      String input = getText().toString();
      Paint paint = getPaint();
      float textWidth = paint.measureText(input);

      int leftDrawableWidth = 0;
      int rightDrawableWidth = 0;
      if (leftDrawable != null) {
        leftDrawableWidth = UiUtil.dimenToPx(getResources(), 16F);
      }
      if (rightDrawable != null) {
        rightDrawableWidth = UiUtil.dimenToPx(getResources(), 16F);
      }
      float bodyWidth = getWidth()-leftDrawableWidth - rightDrawableWidth -
          getPaddingStart() - getPaddingEnd() - textWidth;
      float recLeft= (float) (bodyWidth/2.0f) - getCompoundDrawablePadding();
      if (leftDrawable != null) {
        leftDrawable.setBounds((int) (recLeft), 0, (int) (recLeft) + UiUtil.dimenToPx(getResources(), 16F), UiUtil.dimenToPx(getResources(), 16F));
      }
      if (rightDrawable != null) {
        rightDrawable.setBounds((int) (-recLeft), 0, (int) (-recLeft) + UiUtil.dimenToPx(getResources(), 16F), UiUtil.dimenToPx(getResources(), 16F));
      }
    }
    // Bounds are set first so this draw already uses them.
    super.onDraw(canvas);
  }

}

/*
 * A button whose background comes from button customization and is swapped on touch.
 * applyButtonCustomization picks, in order, a drawable resource, a bitmap, or a plain color. For
 * the bitmap and color cases it also builds a pressed variant. The touch listener installed at
 * construction shows the pressed variant on down and restores the normal one on up, move, outside
 * or hover exit. Width, height and margins from the customization are applied to the layout
 * params.
 */
package tech.tornefen.tds.sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import tech.tornefen.tds.sdk.ui.customization.SdkButtonCustomization;

public final class SdkButton extends androidx.appcompat.widget.AppCompatButton {

    /**
     * Normal and pressed color backgrounds, filled only in the color case.
     */
    private PaintDrawable buttonBackground;
    private PaintDrawable buttonBackgroundDown;
    /**
     * Normal and pressed bitmap backgrounds. When set, the touch listener prefers them over the
     * color ones.
     */
    private BitmapDrawable backgroundDrawable;
    private BitmapDrawable backgroundDrawableDown;


    public SdkButton(Context context) {
        super(context);
        init();
    }

    public SdkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SdkButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private int dpToPx(float dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    /**
     * Adds amt to each of the blue, green and red bytes of an ARGB color, clamps each to 0..255,
     * and keeps alpha unchanged. For 0xFF336699 and 5 the result is 0xFF386B9E. A byte of 0xFE
     * clamps to 0xFF instead of carrying into the next byte.
     */
    public int LightenDarkenColor(int col, int amt) {
        col = sumHex(col, amt, 0) | sumHex(col, amt, 8) | sumHex(col, amt, 16) | sumHex(col, 0, 24);
        return col;
    }

    /**
     * Extracts the byte at offset, adds num, clamps, and shifts the byte back. This keeps the
     * results for different offsets from overlapping, so they can be OR-ed together. With num 0
     * the byte is returned unchanged.
     */
    public int sumHex(int col, int num, int offset) {
        int val = ((col >>> offset) & 0xFF) + num;
        if (num > 0 && val > 0xFF) val = 0xFF;
        if (num < 0 && val < 0x00) val = 0x00;
        return val << offset;
    }

    /**
     * color is the fallback background when no customization color applies. A resource id greater
     * than 0 wins over a bitmap. In dark mode the dark drawable branch is taken only if a dark
     * bitmap or dark resource is set. The resource case builds no pressed variant.
     */
    public void applyButtonCustomization(SdkButtonCustomization buttonCustomization, int color, boolean isDarkMode) {

        if (isDarkMode && (buttonCustomization.getBackgroundDrawableDark() != null || buttonCustomization.getBackgroundDrawableDarkRes() > 0)) {
            if (buttonCustomization.getBackgroundDrawableDarkRes() > 0)
                setBackgroundResource(buttonCustomization.getBackgroundDrawableDarkRes());
            else {
                backgroundDrawable = new BitmapDrawable(getResources(), buttonCustomization.getBackgroundDrawableDark().getBitmap());
                setBackground(backgroundDrawable);

                backgroundDrawableDown = new BitmapDrawable(getResources(), buttonCustomization.getBackgroundDrawableDark().getBitmap());
                // The pressed bitmap is multiplied by the passed color lightened by 5. mutate
                // keeps this filter off other drawables that share the same state.
                backgroundDrawableDown.mutate().setColorFilter(LightenDarkenColor(color, 5), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            if (buttonCustomization.getBackgroundDrawableRes() > 0)
                setBackgroundResource(buttonCustomization.getBackgroundDrawableRes());
            else {
                if (buttonCustomization.getBackgroundDrawable() != null) {
                    backgroundDrawable = new BitmapDrawable(getResources(), buttonCustomization.getBackgroundDrawable().getBitmap());
                    setBackground(backgroundDrawable);

                    backgroundDrawableDown = new BitmapDrawable(getResources(), buttonCustomization.getBackgroundDrawable().getBitmap());
                    backgroundDrawableDown.mutate().setColorFilter(LightenDarkenColor(color, 5), PorterDuff.Mode.MULTIPLY);

                } else {
                    // Reached when no drawable applies. Dark mode uses the dark background color
                    // if present. Otherwise the light color, or failing that the passed color, is
                    // used.
                    if (isDarkMode && buttonCustomization.getBackgroundColorDark() != null) {
                        color = Color.parseColor(buttonCustomization.getBackgroundColorDark());

                        // Height is converted from dp and written into the existing layout params,
                        // so the button must already have layout params.
                        if (buttonCustomization.getHeight() != 0) {
                            ViewGroup.LayoutParams params = this.getLayoutParams();
                            params.height = dpToPx(buttonCustomization.getHeight());

                        }

                        buttonBackground = new PaintDrawable(color);
                        // The pressed color is the normal color lightened by 5 per channel. For
                        // example, 0xFF336699 becomes 0xFF386B9E when pressed.
                        buttonBackgroundDown = new PaintDrawable(LightenDarkenColor(color, 5));
                        if (buttonCustomization.getCornerRadius() > 0) {
                            buttonBackground.setCornerRadius(dpToPx(buttonCustomization.getCornerRadius()));
                            buttonBackgroundDown.setCornerRadius(dpToPx(buttonCustomization.getCornerRadius()));

                        }
                        setBackground(buttonBackground);
                    } else {
                        if (buttonCustomization.getBackgroundColor() != null)
                            color = Color.parseColor(buttonCustomization.getBackgroundColor());
                        if (buttonCustomization.getHeight() != 0) {
                            ViewGroup.LayoutParams params = this.getLayoutParams();
                            params.height = dpToPx(buttonCustomization.getHeight());

                        }
                        buttonBackground = new PaintDrawable(color);
                        buttonBackgroundDown = new PaintDrawable(LightenDarkenColor(color, 5));
                        if (buttonCustomization.getCornerRadius() > 0) {
                            buttonBackground.setCornerRadius(dpToPx(buttonCustomization.getCornerRadius()));
                            buttonBackgroundDown.setCornerRadius(dpToPx(buttonCustomization.getCornerRadius()));

                        }
                        setBackground(buttonBackground);
                    }
                }
            }
        }

        // Unlike height and corner radius, width and margins are used as raw pixel values without
        // dp conversion. A zero margin or a non-positive width leaves the existing value.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params != null && buttonCustomization.getWidth() > 0) {
            params.width = buttonCustomization.getWidth();
        }
        if (params != null && buttonCustomization.getLeftMargin() != 0) {
            params.leftMargin = buttonCustomization.getLeftMargin();
        }

        if (params != null && buttonCustomization.getRightMargin() != 0) {
            params.rightMargin = buttonCustomization.getRightMargin();
        }

        if (params != null && buttonCustomization.getTopMargin() != 0) {
            params.topMargin = buttonCustomization.getTopMargin();
        }

        if (params != null && buttonCustomization.getBottomMargin() != 0) {
            params.bottomMargin = buttonCustomization.getBottomMargin();
        }

        // Needed so the changed layout params take effect.
        requestLayout();
    }

    public void init() {
        // Returning false lets the button's own click handling still receive every event.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    // The bitmap pressed state wins. If neither pressed background exists, the
                    // current background stays.
                    case MotionEvent.ACTION_DOWN: {
                        if (backgroundDrawableDown != null) {
                            setBackground(backgroundDrawableDown);
                        } else {
                            if (buttonBackgroundDown != null) {
                                setBackground(buttonBackgroundDown);
                            }
                        }

                        break;
                    }
                    // Any move restores the normal background, so the pressed look lasts only
                    // until the finger moves.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_HOVER_EXIT: {
                        if (backgroundDrawable != null) {
                            setBackground(backgroundDrawable);
                        } else {
                            if (buttonBackground != null) {
                                setBackground(buttonBackground);
                            }
                        }

                        break;
                    }
                }
                return false;
            }
        });
    }
}

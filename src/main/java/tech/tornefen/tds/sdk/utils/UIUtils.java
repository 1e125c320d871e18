package tech.tornefen.tds.sdk.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

public final class UIUtils {
    private UIUtils() {
    }

    /**
     * A rounded background of backgroundColor with a border of borderWidth px in borderColor.
     */
    public static LayerDrawable getBackgroundWithBorder(int borderColor, int backgroundColor, int borderWidth, int cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backgroundColor);
        shape.setStroke(borderWidth, borderColor);
        shape.setCornerRadius(cornerRadius);
        return new LayerDrawable(new Drawable[]{shape});
    }
}

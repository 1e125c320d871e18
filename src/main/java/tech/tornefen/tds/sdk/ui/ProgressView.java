/*
 * Shows a full-screen progress dialog that the user cannot cancel. The layout is inflated through
 * the calling Activity and can show a blurred screenshot as background and a tinted spinner. Only
 * the dialog from the latest show call is kept in the field, and dismiss and isShown act on that
 * one alone.
 */
package tech.tornefen.tds.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import tech.tornefen.tds.sdk.R;

/**
 * Simple progress view dialog.
 */
public final class ProgressView  {
    /**
     * Null until the first show. Each show replaces it with a new dialog.
     */
    private ChallengeProgressViewDialog dialog;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog show(final Context context) {
        return show(context, null, null);
    }

    public Dialog show(final Context context, Bitmap blurredScreenshot, String color) {
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here.
        final View layout = ((Activity)context).getLayoutInflater().inflate(
                R.layout.progress_view_layout, null);

        if (blurredScreenshot != null) {
            final ImageView backgroundImage = (ImageView) layout.findViewById(
                    R.id.backgroundImage);
            if (backgroundImage != null) {
                backgroundImage.setImageBitmap(blurredScreenshot);
            }
        }

        dialog = new ChallengeProgressViewDialog(context);
        // Back presses and outside touches do not close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // A null or empty color keeps the layout's own tint. Otherwise Color.parseColor must
        // accept the string, such as "#RRGGBB", or it throws IllegalArgumentException. MULTIPLY
        // blends that color into the drawable.
        if (!TextUtils.isEmpty(color)) {
            ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.sdk_progress_bar);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
        }

        dialog.setContentView(layout);
        dialog.show();

        return dialog;
    }

    /**
     * Dialog using the SDK progress view theme.
     */
    public static class ChallengeProgressViewDialog extends Dialog {

        public ChallengeProgressViewDialog(final Context context) {
            // Applies the SDK progress theme, which the layout relies on to cover the screen.
            super(context, R.style.SdkProgressViewTheme);
        }
    }
}

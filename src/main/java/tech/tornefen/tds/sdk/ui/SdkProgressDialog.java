/*
 * Progress dialog that keeps its title, icon and spinner color until show. Its custom layout
 * replaces the base one only after the base show, and the views exist only from then on. show
 * fills in the title and the icon drawable, then any shared IconSingleton icon scaled to 120 dp
 * square; that icon goes into the same image view and wins. show also tints the spinner. dismiss
 * takes effect at most once per instance, and showWithoutTimeAttach records the time
 * getDismissDelayTime uses to keep the dialog up for at least four seconds.
 */
package tech.tornefen.tds.sdk.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.utils.BitmapScaler;

/**
 * Custom progress dialog showing an optional title, logo and colored progress bar.
 */
public final class SdkProgressDialog extends ProgressDialog {

    private String progressColor;
    private CharSequence title;
    private Drawable paymentSystemLogo;
    private String paymentSystemLogoPath;
    /**
     * Volatile so a dismiss flagged on one thread is seen by readers on others.
     */
    private volatile boolean isDismissed;
    /**
     * Stays 0 unless showWithoutTimeAttach ran; a plain show does not set it.
     */
    private long showTime;
    private static final long MIN_DISPLAY_TIME = 4000;
    private static final int LOGO_HEIGHT_DP = 120;
    private static final int LOGO_WIDTH_DP = 120;

    public SdkProgressDialog(final Context context) {
        super(context);
    }

    public SdkProgressDialog(final Context context, final int themeResId, final String progressColor) {
        super(context, themeResId);

        this.progressColor = progressColor;
    }

    @Override
    public void dismiss() {
        // The flag is never cleared, not even by a later show, so every dismiss after the first
        // does nothing on this instance.
        if(!isDismissed) {
            isDismissed = true;
            // When the window isn't showing, the base dismiss is skipped but the dialog still
            // counts as dismissed.
            if(isShowing()) {
                super.dismiss();
            }
        }
    }

    public int dpToPx(final float valueInDp) {
        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    public long getDismissDelayTime() {
        long duration;
        // Example: shown 1500 ms ago gives 4000 - 1500 = 2500 ms still to wait; shown 5000 ms ago
        // returns 0.
        duration = System.currentTimeMillis() - showTime;
        if(duration < MIN_DISPLAY_TIME) {
            duration = MIN_DISPLAY_TIME - Math.abs(duration);
        } else {
            return 0;
        }
        return duration;
    }

    public boolean isDismissed() {
        return isDismissed;
    }

    @Override
    public void setIcon(final Drawable drawable) {
        // The drawable is not passed to the base dialog; show places it in the custom image view.
        this.paymentSystemLogo = drawable;
    }

    /**
     * Needs the custom layout already set by show, since it looks up the image view. The string is
     * decoded through BitmapScaler with the 120 dp logo size converted to pixels.
     */
    public void setLogo(final String url){
        final ImageView progressImage = (ImageView) findViewById(R.id.sdk_progress_image);
        progressImage.setVisibility(View.VISIBLE);
        progressImage.setImageBitmap(BitmapScaler.decodeAndScaleBitmap(url, dpToPx(LOGO_HEIGHT_DP), dpToPx(LOGO_WIDTH_DP)));
    }

    @Override
    public void setTitle(final CharSequence charSequence) {
        // Kept instead of passed to the base so show can place it in the custom text view.
        this.title = charSequence;
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show so this layout replaces the one the base dialog built while
        // creating itself.
        setContentView(R.layout.progress_dialog_layout);

        if(title != null) {
            final TextView titleView = (TextView) findViewById(R.id.sdk_progress_text);
            if(titleView !=null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }
        if(paymentSystemLogo != null) {
            final ImageView imageView = (ImageView) findViewById(R.id.sdk_progress_image);
            if(imageView !=null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(paymentSystemLogo);
            }
        }
        if(IconSingleton.getInstance().getIcon() != null){
            final ImageView progressImage = (ImageView) findViewById(R.id.sdk_progress_image);
            progressImage.setVisibility(View.VISIBLE);
            progressImage.setImageBitmap(BitmapScaler.decodeAndScaleBitmap(IconSingleton.getInstance().getIcon(),
                    dpToPx(LOGO_HEIGHT_DP), dpToPx(LOGO_WIDTH_DP)));
        }

        if(progressColor != null) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.sdk_progress_bar);
            if(progressBar != null) {
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(progressColor),
                        PorterDuff.Mode.MULTIPLY);
            }

        }
    }

    public void showWithoutTimeAttach(){
        show();
        // Timed after show returns, so the four-second minimum counts from when the dialog is up.
        showTime = System.currentTimeMillis();
    }
}

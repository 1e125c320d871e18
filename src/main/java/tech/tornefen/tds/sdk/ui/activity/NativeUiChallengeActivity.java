/*
 * Base for challenge screens built from native views rather than HTML. onCreate inflates the
 * shared layout, colours the scroll area, installs the toolbar and runs applyCustomizations. That
 * pass fills the header, info text, indicator icon, submit and resend buttons, the why and expand
 * sections, the whitelisting checkbox and two logos from intent extras, and styles them from
 * uiCustomization when it is present. The subclasses shown call super.onCreate first, so
 * submitAuthenticationButton and whitelistingInfoSection are already set when they add their
 * submit handlers and fragments. onUiModeChanged reruns the whole pass, and onDestroy recycles the
 * logo bitmaps.
 */
package tech.tornefen.tds.sdk.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.emvco3ds.sdk.spec.UiCustomization;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.model.ResendChallengeIndicator;
import tech.tornefen.tds.sdk.ui.customization.SdkButtonCustomization;
import tech.tornefen.tds.sdk.ui.customization.SdkLabelCustomization;
import tech.tornefen.tds.sdk.ui.customization.SdkUiCustomization;
import tech.tornefen.tds.sdk.ui.view.ExpandableSection;
import tech.tornefen.tds.sdk.ui.view.SdkButton;
import tech.tornefen.tds.sdk.utils.BitmapScaler;

public abstract class NativeUiChallengeActivity extends ChallengeActivity {

    /**
     * Logo target box in dp; it is converted to pixels with dpToPx before decoding.
     */
    private static final int LOGO_WIDTH_DP = 120;
    private static final int LOGO_HEIGHT_DP = 120;

    /**
     * Kept as fields so onDestroy can recycle the bitmaps they hold.
     */
    private ImageView bankLogo;
    private ImageView paymentSystemLogo;
    /**
     * Protected so subclasses can read the submit button and whitelisting checkbox from their
     * click handlers.
     */
    protected ExpandableSection expandInfoExpandableSection;
    protected ExpandableSection whyInfoExpandableSection;
    protected SdkButton submitAuthenticationButton;
    protected CheckBox whitelistingInfoSection;

    /**
     * Also rerun on every UI mode change, so each optional element is explicitly set to VISIBLE or
     * GONE in both branches; that keeps a second run consistent with the current extras.
     */
    private void applyCustomizations() {
        applyToolbarCustomization();

        final Intent intent = getIntent();

        final String challengeInfoHeader = intent.getStringExtra("challengeInfoHeader");
        final TextView challengeInfoHeaderTextView = findViewById(R.id.challengeInfoHeader);
        challengeInfoHeaderTextView.setText(challengeInfoHeader);

        final String challengeInfoText = intent.getStringExtra("challengeInfoText");
        final TextView challengeInfoTextView = findViewById(R.id.challengeInfoText);
        challengeInfoTextView.setText(challengeInfoText);
        // Comparing from the literal is null-safe: a missing extra hides the icon, and "y" or "Y"
        // shows it.
        final boolean isShowChallengeInfoTextIndicator =
                "Y".equalsIgnoreCase(intent.getStringExtra("challengeInfoTextIndicator"));
        final ImageView imageView = findViewById(R.id.challengeInfoTextIndicator);
        imageView.setVisibility(isShowChallengeInfoTextIndicator ? View.VISIBLE : View.GONE);

        if (uiCustomization != null) {
            applyHeaderCustomization(challengeInfoHeaderTextView, uiCustomization.getLabelCustomization());
            applyTextCustomization(challengeInfoTextView, uiCustomization.getLabelCustomization());

            // The customized text replaces the text from the intent only when the intent supplied
            // some; with no text in the intent, the field stays empty.
            if (challengeInfoText != null && uiCustomization.getChallengeInfoText() != null) {
                challengeInfoTextView.setText(uiCustomization.getChallengeInfoText());
            }
            if (uiCustomization.getChallengeInfoTextColor() != null) {
                challengeInfoTextView.setTextColor(Color.parseColor(uiCustomization.getChallengeInfoTextColor()));
            }
            // Customization can only hide the indicator, never show it when the extra did not ask
            // for it.
            if (!uiCustomization.isShowChallengeInfoTextIndicator()) {
                imageView.setVisibility(View.GONE);
            }
        }

        submitAuthenticationButton = findViewById(R.id.submitAuthenticationButton);
        final String submitAuthLabel = intent.getStringExtra("submitAuthenticationLabel");
        if (uiCustomization != null) {
            final SdkButtonCustomization buttonCustomization =
                    uiCustomization.getButtonCustomization(UiCustomization.ButtonType.SUBMIT);
            // Text styling is applied before the background so both come from the same SUBMIT
            // customization.
            applyTextCustomization(submitAuthenticationButton, buttonCustomization);
            applyButtonCustomization(submitAuthenticationButton, buttonCustomization);
        }
        // Turning off all-caps keeps the label in the case it was sent.
        submitAuthenticationButton.setAllCaps(false);
        submitAuthenticationButton.setText(submitAuthLabel);

        final SdkButton resendInformationButton = findViewById(R.id.resendInformationButton);
        final String resendInfoLabel = intent.getStringExtra("resendInformationLabel");
        // A label that is null, empty or whitespace-only, such as "  ", hides the resend button.
        if (resendInfoLabel != null && !resendInfoLabel.trim().isEmpty()) {
            if (uiCustomization != null) {
                final SdkButtonCustomization buttonCustomization =
                        uiCustomization.getButtonCustomization(UiCustomization.ButtonType.RESEND);
                applyTextCustomization(resendInformationButton, buttonCustomization);
                applyButtonCustomization(resendInformationButton, buttonCustomization);
            }
            resendInformationButton.setAllCaps(false);
            resendInformationButton.setText(resendInfoLabel);
            // Resend sends no challenge data with ResendChallengeIndicator.YES and, unlike submit,
            // does not switch to the processing screen.
            resendInformationButton.setOnClickListener((v) ->
                    challengeDataCallback.onChallengeData(
                            NativeUiChallengeActivity.this,
                            null,
                            ResendChallengeIndicator.YES,
                            false,
                            null));
            resendInformationButton.setVisibility(View.VISIBLE);
        } else {
            resendInformationButton.setVisibility(View.GONE);
        }

        whyInfoExpandableSection = findViewById(R.id.whyInformationSection);
        final String whyInfoLabel = intent.getStringExtra("whyInfoLabel");
        final String whyInfoText = intent.getStringExtra("whyInfoText");

        // Both the label and the text must be non-empty; unlike the resend label, they are not
        // trimmed, so whitespace counts as content.
        if (whyInfoLabel != null && !whyInfoLabel.isEmpty() && whyInfoText != null && !whyInfoText.isEmpty()) {
            if (uiCustomization != null) {
                final CharSequence formattedText = getFormattedText(whyInfoLabel,
                        uiCustomization.getLabelCustomization(),
                        1);
                whyInfoExpandableSection.setButtonText(formattedText);
            } else {
                whyInfoExpandableSection.setButtonText(whyInfoLabel);
            }
            whyInfoExpandableSection.setExpandableText(whyInfoText);
            whyInfoExpandableSection.setVisibility(View.VISIBLE);
        } else {
            whyInfoExpandableSection.setVisibility(View.GONE);
        }

        final String whitelistingInfoText = intent.getStringExtra("whitelistingInfoText");

        whitelistingInfoSection = findViewById(R.id.whitelistingInfoText);
        if (whitelistingInfoText != null && !whitelistingInfoText.isEmpty()) {
            whitelistingInfoSection.setText(whitelistingInfoText);
            whitelistingInfoSection.setVisibility(View.VISIBLE);
        } else {
            whitelistingInfoSection.setVisibility(View.GONE);
        }

        expandInfoExpandableSection = findViewById(R.id.expandInformationSection);
        final String expandInfoLabel = intent.getStringExtra("expandInfoLabel");
        final String expandInfoText = intent.getStringExtra("expandInfoText");

        if (expandInfoLabel != null && !expandInfoLabel.isEmpty() && expandInfoText != null && !expandInfoText.isEmpty()) {

            if (uiCustomization != null) {
                final CharSequence formattedText = getFormattedText(expandInfoLabel,
                        uiCustomization.getLabelCustomization(),
                        1);
                expandInfoExpandableSection.setButtonText(formattedText);
            } else {
                expandInfoExpandableSection.setButtonText(expandInfoLabel);
            }

            expandInfoExpandableSection.setExpandableText(expandInfoText);
            expandInfoExpandableSection.setVisibility(View.VISIBLE);
        } else {
            expandInfoExpandableSection.setVisibility(View.GONE);
        }

        // Section styling runs after text and visibility are set and takes the current dark-mode
        // state, so a mode change restyles it.
        if (uiCustomization != null) {
            whyInfoExpandableSection.customization(uiCustomization, isDarkModeOn());
            expandInfoExpandableSection.customization(uiCustomization, isDarkModeOn());
        }

        bankLogo = findViewById(R.id.bankLogo);
        paymentSystemLogo = findViewById(R.id.paymentSystemLogo);
        final String issuerLogoPath = intent.getStringExtra("issuerLogoPath");
        // Each logo is decoded from a file path and scaled against the 120×120 dp box; without a
        // path the image view is hidden.
        if (issuerLogoPath != null) {
            final Bitmap bankBitmap = BitmapScaler.decodeAndScaleBitmap(issuerLogoPath, dpToPx(LOGO_WIDTH_DP), dpToPx(LOGO_HEIGHT_DP));
            bankLogo.setImageBitmap(bankBitmap);
            bankLogo.setVisibility(View.VISIBLE);
        } else {
            bankLogo.setVisibility(View.GONE);
        }

        final String psLogoPath = intent.getStringExtra("psLogoPath");
        if (psLogoPath != null) {
            final Bitmap psBitmap = BitmapScaler.decodeAndScaleBitmap(psLogoPath, dpToPx(LOGO_WIDTH_DP), dpToPx(LOGO_HEIGHT_DP));
            paymentSystemLogo.setImageBitmap(psBitmap);
            paymentSystemLogo.setVisibility(View.VISIBLE);
        } else {
            paymentSystemLogo.setVisibility(View.GONE);
        }

    }

    /**
     * Wraps the whole current text of the view in one bold TextAppearanceSpan, then applies width
     * and margins. It does nothing when the view, its text or the customization is missing, or
     * when the heading fields are empty.
     */
    private void applyHeaderCustomization(final TextView textView,
            final SdkLabelCustomization labelCustomization) {
        if (textView != null && textView.getText() != null &&
                labelCustomization != null && !labelCustomization.isHeadingTextCustomizationEmpty()) {

            // A null colour list makes the span leave the view's own text colour unchanged.
            final ColorStateList colorStateList;
            if (labelCustomization.getHeadingTextColor() != null) {
                colorStateList = ColorStateList.valueOf(Color.parseColor(labelCustomization.getHeadingTextColor()));
            } else {
                colorStateList = null;
            }
            final int style = Typeface.BOLD;
            final String typefaceName;
            if (labelCustomization.getHeadingTextFontName() != null) {
                typefaceName = labelCustomization.getHeadingTextFontName();
            } else {
                typefaceName = null;
            }
            final int textSize;
            // The font size is scaled by scaledDensity, for example 18 × 2.0 = 36 px. Values of 1
            // or less keep the view's current text size.
            if (labelCustomization.getHeadingTextFontSize() > 1) {
                textSize = (int) (labelCustomization.getHeadingTextFontSize() *
                        getResources().getDisplayMetrics().scaledDensity);
            } else {
                textSize = -1;
            }

            final CharSequence text = textView.getText();
            final SpannableString spannableString = new SpannableString(text);
            final TextAppearanceSpan span =
                    new TextAppearanceSpan(typefaceName, style, textSize, colorStateList, null);
            final int start = 0;
            final int end = text.length();
            // Inclusive bounds extend the span over text inserted at either end.
            final int flags = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
            spannableString.setSpan(span, start, end, flags);
            textView.setText(spannableString);

            // The cast requires the header's layout params to be MarginLayoutParams.
            final ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) textView.getLayoutParams();

            // Width and margins are assigned as given, without the dp conversion used for button
            // height. Zero means "keep the layout value", so a margin cannot be customized to 0.
            if (marginLayoutParams != null && labelCustomization.getWidth() > 0) {
                marginLayoutParams.width = labelCustomization.getWidth();
            }

            if (marginLayoutParams != null && labelCustomization.getLeftMargin() != 0) {
                marginLayoutParams.leftMargin = labelCustomization.getLeftMargin();
            }

            if (marginLayoutParams != null && labelCustomization.getRightMargin() != 0) {
                marginLayoutParams.rightMargin = labelCustomization.getRightMargin();
            }

            if (marginLayoutParams != null && labelCustomization.getTopMargin() != 0) {
                marginLayoutParams.topMargin = labelCustomization.getTopMargin();
            }

            if (marginLayoutParams != null && labelCustomization.getBottomMargin() != 0) {
                marginLayoutParams.bottomMargin = labelCustomization.getBottomMargin();
            }

            // The layout params were changed in place, so a new layout pass is needed for them to
            // take effect.
            textView.requestLayout();
        }
    }

    /**
     * Frees a logo's pixel memory. The cast throws if the drawable is not a BitmapDrawable, and
     * any such error is only logged.
     */
    private void recycleBitmap(final ImageView imageView) {
        try {
            if (imageView != null) {
                final BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                if (drawable != null && drawable.getBitmap() != null) {
                    drawable.getBitmap().recycle();
                }
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Error recycling bitmap", e);
        }
    }

    /**
     * Replaces the button background with a flat colour fill, using the primary colour when no
     * background colour is set. An empty or null customization leaves the button unchanged.
     */
    public void applyButtonCustomization(final View button, final SdkButtonCustomization buttonCustomization) {
        if (buttonCustomization != null && !buttonCustomization.isEmpty()) {
            final int color;
            if (buttonCustomization.getBackgroundColor() != null) {
                color = Color.parseColor(buttonCustomization.getBackgroundColor());
            } else {
                color = getPrimaryColor();
            }

            // A height of 0 keeps the layout height; any other value is treated as dp, so 48
            // becomes dpToPx(48) pixels.
            if (buttonCustomization.getHeight() != 0) {
                final ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
                layoutParams.height = dpToPx(buttonCustomization.getHeight());
            }

            // The new PaintDrawable replaces whatever background the button had before.
            final PaintDrawable drawable = new PaintDrawable(color);
            // A radius of 0 or less keeps square corners.
            if (buttonCustomization.getCornerRadius() > 0) {
                drawable.setCornerRadius(dpToPx(buttonCustomization.getCornerRadius()));
            }
            button.setBackground(drawable);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.challenge_native_activity);

        // Only the scroll view is tinted; without a colour the layout default stays.
        if (uiCustomization.getBackgroundColor() != null) {
            findViewById(R.id.scrollView).setBackgroundColor(
                    Color.parseColor(uiCustomization.getBackgroundColor()));
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs after setSupportActionBar so the toolbar is already the action bar when it is
        // styled.
        applyCustomizations();

        // Rebuilds the options menu now that customizations have been applied.
        invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling only after super.onDestroy keeps the bitmaps alive while the views are still
        // attached.
        recycleBitmap(bankLogo);
        recycleBitmap(paymentSystemLogo);
    }

    @Override
    public void onUiModeChanged(final boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
        // findViewById returns the same view objects, so click listeners that subclasses set on
        // the submit button survive this rerun, while the resend listener is set again.
        applyCustomizations();
    }

}

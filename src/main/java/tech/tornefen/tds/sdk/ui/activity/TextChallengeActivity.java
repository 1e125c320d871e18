/*
 * Shows a text-entry challenge screen. onCreate passes the challenge info label to a
 * TextChallengeFragment placed in the challenge container, styled through the label customization
 * when a UI customization exists, and wires the submit button. On submit, the typed text and an
 * optional whitelisting answer go to challengeDataCallback; if the entry field can't be read, the
 * callback gets onCancelled instead. onStart then styles the entry field from the text box
 * customization, and that needs the fragment's view to exist. uiCustomization,
 * submitAuthenticationButton, whitelistingInfoSection and challengeDataCallback come from
 * NativeUiChallengeActivity.
 */
package tech.tornefen.tds.sdk.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.model.ResendChallengeIndicator;
import tech.tornefen.tds.sdk.ui.customization.SdkTextBoxCustomization;
import tech.tornefen.tds.sdk.ui.fragment.TextChallengeFragment;
import tech.tornefen.tds.sdk.ui.view.SdkEditText;
import tech.tornefen.tds.sdk.utils.UIUtils;

public class TextChallengeActivity extends NativeUiChallengeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        CharSequence displayText;
        // Without a customization, the fragment gets the plain intent extra, which is null if the
        // intent lacks it.
        if (uiCustomization != null) {
            displayText = getFormattedText(intent.getStringExtra("challengeInfoLabel"), uiCustomization.getLabelCustomization(), 1);
        } else {
            displayText = intent.getStringExtra("challengeInfoLabel");
        }

        Fragment frag = new TextChallengeFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("challengeInfoLabel", displayText);
        frag.setArguments(bundle);

        // commit only schedules the transaction, so the fragment's views, including the entry
        // field, do not exist yet when onCreate returns.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.challengeFragmentContainer, frag).commit();

        this.submitAuthenticationButton.setOnClickListener(
                v -> {
                    // The field belongs to the fragment's layout, so it is looked up at click time
                    // and not cached in onCreate, when it did not exist yet.
                    SdkEditText userEntry = findViewById(R.id.challengeData);
                    if (userEntry != null && userEntry.getText() != null) {
                        displayProcessingScreen();
                        Editable ed = userEntry.getText();
                        String challengeData = ed.toString();

                        // A hidden checkbox yields null, meaning no whitelisting answer. A visible
                        // one yields Y when checked and N otherwise.
                        whitelistingInfoSection = (CheckBox) findViewById(R.id.whitelistingInfoText);
                        String whitelistingDataEntry = null;
                        if (whitelistingInfoSection.getVisibility() == View.VISIBLE) {
                            whitelistingDataEntry = whitelistingInfoSection.isChecked() ? "Y" : "N";
                        }
                        // ResendChallengeIndicator.NO marks this as a data submission, not a
                        // resend request.
                        challengeDataCallback.onChallengeData(this, challengeData, ResendChallengeIndicator.NO, false, whitelistingDataEntry);
                    } else {
                        // A missing field or null text is reported as a cancellation, not as an
                        // empty submission.
                        challengeDataCallback.onCancelled();
                    }
                }
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart() runs first so the fragment manager has executed the transaction
        // committed in onCreate, and the entry field can be found.
        applyTextBoxCustomization();
    }

    /**
     * Styles the challengeData field in a fixed order in which later steps can overwrite earlier
     * ones: border tint, cursor, line removal, background fill, height, bordered background, then
     * size, margins, input type and text styling. Each colour prefers its dark variant only when
     * dark mode is on and that variant is non-empty. The method does nothing if the field, the UI
     * customization or its text box customization is missing.
     */
    public void applyTextBoxCustomization() {
        SdkEditText textEntry = this.findViewById(R.id.challengeData);
        if (textEntry != null && uiCustomization != null && uiCustomization.getTextBoxCustomization() != null) {
            SdkTextBoxCustomization tbc = uiCustomization.getTextBoxCustomization();

            // Border Color
            if (isDarkModeOn() && tbc.getBorderColorDark() != null && !TextUtils.isEmpty(tbc.getBorderColorDark())) {
                // The border colour is applied as a tint over the field's current background, not
                // as a new drawable.
                textEntry.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tbc.getBorderColorDark())));
            } else if (tbc.getBorderColor() != null && !TextUtils.isEmpty(tbc.getBorderColor())) {
                textEntry.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tbc.getBorderColor())));
            }

            // Cursor Color
            if (isDarkModeOn() && tbc.getCursorColorDark() != null && !TextUtils.isEmpty(tbc.getCursorColorDark())) {
                // The cursor colour is set only on API 29 or later. In dark mode, a set dark
                // cursor colour still blocks the light fallback on older devices.
                if (Build.VERSION.SDK_INT >= 29)
                    textEntry.setCursorColor(Color.parseColor(tbc.getCursorColorDark()));
            } else if (tbc.getCursorColor() != null && !TextUtils.isEmpty(tbc.getCursorColor())) {
                if (Build.VERSION.SDK_INT >= 29)
                    textEntry.setCursorColor(Color.parseColor(tbc.getCursorColor()));
            }

            // Disable lines
            if (tbc.getDisableLine()) {
                // With the background removed, the field loses its default background line; a
                // background colour set below installs a new background again.
                textEntry.setBackgroundDrawable(null);
                textEntry.setBackground(null);
            }

            // Background color
            if (isDarkModeOn() && tbc.getBackgroundColorDark() != null && !TextUtils.isEmpty(tbc.getBackgroundColorDark())) {
                // The tint is cleared first so the earlier border tint does not recolour the fill.
                // A positive radius needs a GradientDrawable, given two identical colours so it
                // paints a solid rounded fill; GradientDrawable takes the radius in pixels.
                textEntry.setBackgroundTintList(null);
                if (tbc.getCornerRadius() > 0) {
                    int[] colors = new int[]{Color.parseColor(tbc.getBackgroundColorDark()), Color.parseColor(tbc.getBackgroundColorDark())};
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    drawable.setCornerRadius(tbc.getCornerRadius());
                    textEntry.setBackground(drawable);
                } else {
                    textEntry.setBackgroundColor(Color.parseColor(tbc.getBackgroundColorDark()));
                }
            } else if (tbc.getBackgroundColor() != null && !TextUtils.isEmpty(tbc.getBackgroundColor())) {
                textEntry.setBackgroundTintList(null);
                // The light branch re-applies the border tint after clearing it, while the dark
                // branch leaves it cleared.
                if (tbc.getBorderColor() != null && !TextUtils.isEmpty(tbc.getBorderColor())) {
                    textEntry.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tbc.getBorderColor())));
                }
                if (tbc.getCornerRadius() > 0) {
                    int[] colors = new int[]{Color.parseColor(tbc.getBackgroundColor()), Color.parseColor(tbc.getBackgroundColor())};
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    drawable.setCornerRadius(tbc.getCornerRadius());
                    textEntry.setBackground(drawable);
                } else {
                    textEntry.setBackgroundColor(Color.parseColor(tbc.getBackgroundColor()));
                }
            }

            // Height
            if (tbc.getHeight() != 0) {
                // Height is converted from dp to pixels and rounded to the nearest pixel. For
                // example, 45 dp at density 2.75 gives 123.75 + 0.5 = 124.25, cast to 124. A
                // height of 0 leaves the layout height alone.
                float scale = getResources().getDisplayMetrics().density;
                int pixels = (int) (tbc.getHeight() * scale + 0.5f);
                textEntry.setHeight(pixels);
            }

            // A positive border width, together with non-null colour getters for the current mode,
            // makes a UIUtils.getBackgroundWithBorder drawable replace every background set above.
            // Width and radius are converted from dp, and the tint is cleared afterwards so it
            // cannot recolour that drawable.
            if (!isDarkModeOn() && tbc.getBorderColor() != null && tbc.getBorderWidth() > 0 && tbc.getBackgroundColor() != null) {
                textEntry.setPadding(dpToPx(16.0F), 0, 0, 0);
                textEntry.setBackground(UIUtils.getBackgroundWithBorder(Color.parseColor(tbc.getBorderColor()), Color.parseColor(tbc.getBackgroundColor()), dpToPx(tbc.getBorderWidth()), dpToPx(tbc.getCornerRadius())));
                textEntry.setBackgroundTintList(null);
            } else if (isDarkModeOn() && tbc.getBorderColorDark() != null && tbc.getBorderWidth() > 0 && tbc.getBackgroundColorDark() != null) {
                textEntry.setPadding(16, 0, 0, 0);
                textEntry.setBackground(UIUtils.getBackgroundWithBorder(Color.parseColor(tbc.getBorderColorDark()), Color.parseColor(tbc.getBackgroundColorDark()), dpToPx(tbc.getBorderWidth()), dpToPx(tbc.getCornerRadius())));
                textEntry.setBackgroundTintList(null);
            }

            // width and margins
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textEntry.getLayoutParams();
            if (params != null && tbc.getWidth() > 0) {
                params.width = tbc.getWidth();
            }
            if (params != null && tbc.getLeftMargin() != 0) {
                params.leftMargin = tbc.getLeftMargin();
            }
            if (params != null && tbc.getRightMargin() != 0) {
                params.rightMargin = tbc.getRightMargin();
            }
            if (params != null && tbc.getTopMargin() != 0) {
                params.topMargin = tbc.getTopMargin();
            }
            if (params != null && tbc.getBottomMargin() != 0) {
                params.bottomMargin = tbc.getBottomMargin();
            }
            textEntry.requestLayout();

            // This is always applied, so an unconfigured box gets the customization's default
            // input type in place of whatever the layout declared.
            textEntry.setInputType(tbc.getInputType());

            // Passes tbc on for the text styling it inherits from SdkTextCustomization.
            applyTextCustomization(textEntry, tbc);
        }
    }
}

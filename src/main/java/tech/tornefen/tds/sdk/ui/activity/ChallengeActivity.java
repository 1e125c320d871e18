/*
 * Base screen for challenge steps. onCreate reads the transaction id from the intent, finds the
 * matching data callback and registers for the local transaction-closed broadcast. It also loads
 * the UI customization, and calls finish when the id or callback is missing. Helpers style
 * buttons, text and the action bar for light or dark mode and are rerun when night mode changes.
 * The back key, the toolbar cancel button, the cancel menu item and emulateClickCancelButton each
 * notify the callback, then finish. A blurred processing overlay is shown on request and restored
 * on resume and across recreation; a visible overlay delays the real finish by two seconds.
 */
package tech.tornefen.tds.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.emvco3ds.sdk.spec.UiCustomization;

import jp.wasabeef.blurry.Blurry;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.challenge.ChallengeDataCallback;
import tech.tornefen.tds.sdk.challenge.ChallengeDataCallbackRegistry;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.transaction.TransactionClosedListener;
import tech.tornefen.tds.sdk.transaction.TransactionClosedReceiver;
import tech.tornefen.tds.sdk.ui.ProgressView;
import tech.tornefen.tds.sdk.ui.customization.SdkButtonCustomization;
import tech.tornefen.tds.sdk.ui.customization.SdkTextCustomization;
import tech.tornefen.tds.sdk.ui.customization.SdkToolbarCustomization;
import tech.tornefen.tds.sdk.ui.customization.SdkUiCustomization;
import tech.tornefen.tds.sdk.ui.view.SdkButton;

/**
 * Internal activity that hosts challenge components implementations.
 */
public abstract class ChallengeActivity extends AppCompatActivity implements TransactionClosedListener {

    /**
     * Bundle key for showProgress across recreation.
     */
    private static final String ARG_SHOW_PROGRESS_VIEW = "showProgressView";
    public static final String ARG_ACS_HTML = "acsHtml";
    public static final String ARG_ACS_HTML_REFRESH = "acsHTMLRefresh";
    public static final String ARG_CHALLENGE_ADD_INFO = "challengeAddInfo";
    public static final String ARG_CHALLENGE_INFO_HEADER = "challengeInfoHeader";
    public static final String ARG_CHALLENGE_INFO_LABEL = "challengeInfoLabel";
    public static final String ARG_CHALLENGE_INFO_TEXT = "challengeInfoText";
    public static final String ARG_CHALLENGE_INFO_TEXT_INDICATOR = "challengeInfoTextIndicator";
    public static final String ARG_CHALLENGE_SELECT_INFO = "challengeSelectInfo";
    public static final String ARG_EXPAND_INFO_LABEL = "expandInfoLabel";
    public static final String ARG_EXPAND_INFO_TEXT = "expandInfoText";
    public static final String ARG_ISSUER_LOGO_PATH= "issuerLogoPath";
    public static final String ARG_MESSAGE_VERSION = "messageVersion";
    public static final String ARG_RESEND_INFORMATION_LABEL = "resendInformationLabel";
    public static final String ARG_SUBMIT_AUTHENTICATION_LABEL = "submitAuthenticationLabel";
    public static final String ARG_WHILE_LISTING_INFO_TEXT = "whitelistingInfoText";
    public static final String ARG_WHY_INFO_LABEL = "whyInfoLabel";
    public static final String ARG_WHY_INFO_TEXT = "whyInfoText";
    public static final String ARG_PS_LOGO_PATH = "psLogoPath";
    public static final String ARG_SDK_TRANSACTION_ID = "sdkTransactionId";
    public static final String ARG_UI_CUSTOMIZATION = "uiCustomization";

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private TransactionClosedReceiver transactionClosedReceiver;
    /**
     * Main-looper handler on which finish posts the real finish.
     */
    private Handler handler;
    /**
     * Set by onCreateOptionsMenu; while null, applyOptionsMenu does nothing.
     */
    private Menu optionsMenu;
    /**
     * Set true by displayProcessingScreen or restored from saved state. No code here sets it back
     * to false, so each later onResume shows the overlay again.
     */
    protected boolean showProgress;
    protected ChallengeDataCallback challengeDataCallback;
    /**
     * Volatile guard so only the first finish call schedules the real finish.
     */
    private volatile boolean finishing = false;
    /**
     * Set to null by closeProgressBlurry and created again in onStart, so it is null between
     * onStop and onStart.
     */
    private ProgressView progressView;
    protected SdkUiCustomization uiCustomization;

    /**
     * Wires the cancel action view and styles it. It runs from onCreateOptionsMenu and again on
     * every night mode change, so the listener and styles are set again each time.
     */
    private void applyOptionsMenu() {
        if (optionsMenu != null) {
            final MenuItem cancelMenuItem = optionsMenu.findItem(R.id.cancelTitleButton);

            if (cancelMenuItem != null) {
                // The cancel item's action view must be an SdkButton, or this cast throws
                // ClassCastException.
                final SdkButton cancelTitleButton = (SdkButton) cancelMenuItem.getActionView();
                cancelTitleButton.setOnClickListener(view -> callCancelCallbackAndFinish());

                if(uiCustomization != null && uiCustomization.getToolbarCustomization() != null) {
                    final SdkToolbarCustomization toolbarCustomization = uiCustomization.getToolbarCustomization();
                    if (toolbarCustomization.getButtonText() != null) {
                        cancelTitleButton.setAllCaps(false);
                        cancelTitleButton.setText(toolbarCustomization.getButtonText());
                    }

                    // Clearing the state list animator removes the default press elevation
                    // animation from the button.
                    cancelTitleButton.setStateListAnimator(null);
                    applyButtonCustomization(cancelTitleButton,
                            uiCustomization.getButtonCustomization(UiCustomization.ButtonType.CANCEL));
                    // The CANCEL button customization also serves as text customization, so its
                    // color, font, size and margins are applied after the button styling.
                    applyTextCustomization(cancelTitleButton,
                            uiCustomization.getButtonCustomization(UiCustomization.ButtonType.CANCEL));
                }
            }
        }
    }

    private void applyWindowColor(int colorId) {
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorId);
        window.setNavigationBarColor(colorId);
    }

    /**
     * The callback hears of the cancel before the activity starts to close.
     */
    private void callCancelCallbackAndFinish() {
        challengeDataCallback.onCancelled();
        finish();
    }

    /**
     * Nulling the field makes later isShown checks in finish see no overlay.
     */
    private void closeProgressBlurry() {
        if (progressView != null) {
            progressView.dismiss();
            progressView = null;
        }
    }

    private void disableScreenshots() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; onResume sets
        // it again on every resume.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Dereferences uiCustomization directly. A missing or empty color gives null, which makes
     * ProgressView keep its default tint.
     */
    private String getProgressBarColor() {
        if (uiCustomization.getProgressBarCustomization() != null
                && !TextUtils.isEmpty(uiCustomization.getProgressBarCustomization().getColor())) {
            return uiCustomization.getProgressBarCustomization().getColor();
        }

        return null;
    }

    /**
     * finish only marks the activity to close. The null or blank id is still returned, and
     * onCreate goes on with it.
     */
    private String getSdkTransactionIdOrExit(final Intent intent) {
        final String sdkTransactionId = intent.getStringExtra(ARG_SDK_TRANSACTION_ID);
        if (sdkTransactionId == null || sdkTransactionId.trim().isEmpty()) {
            Logger.log(LogLevel.ERROR, "Parameter 'sdkTransactionId' not specified. Finishing activity.");
            finish();
        }

        return sdkTransactionId;
    }

    private void hideScreenKeyboard() {
        // Keeps the soft keyboard hidden when the window first gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * On a missed lookup the field stays null; finish is called but execution continues.
     */
    private void initChallengeDataCallbackOrExit(final String sdkTransactionId) {
        challengeDataCallback = ChallengeDataCallbackRegistry.findBySdkTransactionId(sdkTransactionId);
        if (challengeDataCallback == null) {
            Logger.log(LogLevel.ERROR, "Cannot find registered challenge data callback for transaction (sdkId:" + sdkTransactionId + "). Finishing activity.");
            finish();
        }
    }

    /**
     * Blurs a capture of the view with id scrollView at radius 20 and sampling 2. Any exception is
     * logged and gives null, and the overlay then shows without a background image.
     */
    private Bitmap takeBlurredScreenshot(final Activity reference) {
        try {
            return Blurry.with(reference).radius(20).sampling(2).
                    capture(findViewById(R.id.scrollView)).get();
        } catch (Exception e) {
            Logger.log(LogLevel.WARNING, "Unable to take screenshot of activity.");
            return null;
        }
    }

    /**
     * Skips null or empty customization. Otherwise the button styles itself using the theme's
     * primary color and the current night mode.
     */
    public void applyButtonCustomization(final SdkButton button, final SdkButtonCustomization buttonCustomization) {
        if (buttonCustomization != null && !buttonCustomization.isEmpty()) {
            button.applyButtonCustomization(buttonCustomization, getPrimaryColor(), isDarkModeOn());
        }
    }

    /**
     * In night mode the dark text color wins when set; otherwise the light color is used. Both go
     * through Color.parseColor. Font size is in sp. Width is applied only when positive and each
     * margin only when non-zero, so 0 never overrides an existing margin. The view's layout params
     * must be MarginLayoutParams, or the cast throws.
     */
    @SuppressLint("WrongConstant")
    public void applyTextCustomization(final TextView textView, final SdkTextCustomization textCustomization) {
        if (textView != null && textCustomization != null && !textCustomization.isTextCustomizationEmpty()) {
            if (isDarkModeOn() && textCustomization.getTextColorDark() != null) {
                textView.setTextColor(Color.parseColor(textCustomization.getTextColorDark()));
            } else if (textCustomization.getTextColor() != null) {
                textView.setTextColor(Color.parseColor(textCustomization.getTextColor()));
            }

            if (textCustomization.getTextFontSize() > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textCustomization.getTextFontSize());
            }

            if (textCustomization.getTextFontName() != null) {
                textView.setTypeface(Typeface.create(textCustomization.getTextFontName(), textCustomization.getTextFontStyle()));
            }

            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            if (layoutParams != null && textCustomization.getWidth() > 0) {
                layoutParams.width = textCustomization.getWidth();
            }

            if (layoutParams != null && textCustomization.getLeftMargin() != 0) {
                layoutParams.leftMargin = textCustomization.getLeftMargin();
            }

            if (layoutParams != null && textCustomization.getRightMargin() != 0) {
                layoutParams.rightMargin = textCustomization.getRightMargin();
            }

            if (layoutParams != null && textCustomization.getTopMargin() != 0) {
                layoutParams.topMargin = textCustomization.getTopMargin();
            }

            if (layoutParams != null && textCustomization.getBottomMargin() != 0) {
                layoutParams.bottomMargin = textCustomization.getBottomMargin();
            }

            // The params were changed in place, so a new layout pass is requested for them to take
            // effect.
            textView.requestLayout();
        }
    }

    /**
     * Does nothing without an action bar, a customization or a toolbar customization. The header
     * text is set before formatting, so the formatting step wraps the new title.
     */
    public void applyToolbarCustomization() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && uiCustomization != null && uiCustomization.getToolbarCustomization() != null) {
            final SdkToolbarCustomization toolbarCustomization = uiCustomization.getToolbarCustomization();
            if (toolbarCustomization.getHeaderText() != null) {
                actionBar.setTitle(toolbarCustomization.getHeaderText());
            }

            // The dark background is used only in night mode and only when set; otherwise the
            // light one, if any.
            if (isDarkModeOn() && toolbarCustomization.getBackgroundColorDark() != null) {
                final int color = Color.parseColor(toolbarCustomization.getBackgroundColorDark());
                actionBar.setBackgroundDrawable(new PaintDrawable(color));
            } else if (toolbarCustomization.getBackgroundColor() != null) {
                final int color = Color.parseColor(toolbarCustomization.getBackgroundColor());
                actionBar.setBackgroundDrawable(new PaintDrawable(color));
            }

            // Formats whatever title is current with bold as the default style. getFormattedText
            // returns null for a null title, which clears it.
            if (!toolbarCustomization.isTextCustomizationEmpty()) {
                actionBar.setTitle(getFormattedText(actionBar.getTitle(),
                        toolbarCustomization, Typeface.BOLD));
            }
        }

    }

    /**
     * showProgress is set first, so the overlay is restored by onResume or after recreation even
     * when progressView is null now, between onStop and onStart.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void displayProcessingScreen() {
        showProgress = true;
        int orientation = this.getResources().getConfiguration().orientation;
        if (progressView != null) {
            progressView.show(this, takeBlurredScreenshot(this), getProgressBarColor());
        }
    }

    public int dpToPx(final float valueInDp) {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Follows the same path as a real cancel: callback first, then finish.
     */
    public void emulateClickCancelButton() {
        callCancelCallbackAndFinish();
    }

    @Override
    public void finish() {
        // Cancel, the closed-transaction broadcast and failed setup can each call finish; only the
        // first call goes past this check.
        if (!finishing) {
            finishing = true;

            boolean isBlurryShown = progressView != null && progressView.isShown();

            if (isBlurryShown) {
                closeProgressBlurry();
            }

            // finish later when the progress view was shown
            long delayTime = isBlurryShown ? 2000 : 0;
            // Runs super.finish on the main looper. Even with a 0 delay it runs after the current
            // message, not inline.
            handler.postDelayed(super::finish, delayTime);
        }
    }

    /**
     * Returns null when the text is null or the customization is null or empty. A size above 1 is
     * converted from sp to pixels, for example 16 sp at scaledDensity 2.0 gives 32 px; otherwise -1
     * keeps the view's own size. A font style of 0 falls back to typeFace.
     */
    public CharSequence getFormattedText(final CharSequence text, final SdkTextCustomization textCustomization, final int typeFace) {
        if (text != null && textCustomization != null && !textCustomization.isTextCustomizationEmpty()) {
            ColorStateList colors = null;
            if (isDarkModeOn() && textCustomization.getTextColorDark() != null) {
                colors = ColorStateList.valueOf(Color.parseColor(textCustomization.getTextColorDark()));
            } else if (textCustomization.getTextColor() != null) {
                colors = ColorStateList.valueOf(Color.parseColor(textCustomization.getTextColor()));
            }
            final String fontFamily;
            if (textCustomization.getTextFontName() != null) {
                fontFamily = textCustomization.getTextFontName();
            } else {
                fontFamily = null;
            }
            final int textStyle;
            if (textCustomization.getTextFontStyle() != 0) {
                textStyle = textCustomization.getTextFontStyle();
            } else {
                textStyle = typeFace;
            }
            final int fontSize;
            if (textCustomization.getTextFontSize() > 1) {
                fontSize = (int) (textCustomization.getTextFontSize() * getResources().getDisplayMetrics().scaledDensity);
            } else {
                fontSize = -1;
            }
            SpannableString formattedText = new SpannableString(text);
            TextAppearanceSpan textSpan = new TextAppearanceSpan(fontFamily, textStyle, fontSize, colors, null);
            // The span covers the whole text; INCLUSIVE_INCLUSIVE also extends it to text later
            // inserted at either end.
            formattedText.setSpan(textSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return formattedText;
        }

        return null;
    }

    /**
     * Resolves colorPrimary from the activity theme, following references, and returns its data.
     * On an exception it logs and returns a fixed fallback color.
     */
    public int getPrimaryColor() {
        try {
            final TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            Logger.log(LogLevel.WARNING, "Error getting colorPrimary value", e);
            return Color.parseColor("#8F8F8F");
        }
    }

    public boolean isDarkModeOn() {
        // Keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED counts as not dark.
        int nightModeFlags = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onBackPressed() {
        callCancelCallbackAndFinish();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Android calls this only for changes the activity declares it handles; otherwise the
        // activity is recreated. UI_MODE_NIGHT_UNDEFINED matches neither case and leaves the
        // styling as it is.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES: {
                onUiModeChanged(true);
                break;
            }

            case Configuration.UI_MODE_NIGHT_NO: {
                onUiModeChanged(false);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the id and callback checks because they may call finish, which posts to
        // this handler.
        handler = new Handler(Looper.getMainLooper());
        progressView = new ProgressView();
        if (savedInstanceState != null) {
            // Restores the overlay request, so onResume shows the overlay again after rotation or
            // process recreation.
            showProgress = savedInstanceState.getBoolean(ARG_SHOW_PROGRESS_VIEW);
        }

        final Intent intent = getIntent();
        final String sdkTransactionId = getSdkTransactionIdOrExit(intent);

        initChallengeDataCallbackOrExit(sdkTransactionId);
        // The receiver gets this id and this activity as listener; onDestroy undoes the
        // registration.
        transactionClosedReceiver = new TransactionClosedReceiver(sdkTransactionId, this);
        LocalBroadcastManager.getInstance(this).registerReceiver(transactionClosedReceiver,
                new IntentFilter("tech.tornefen.tds.sdk.transaction.TRANSACTION_CLOSED_ACTION"));
        // The extra must be an SdkUiCustomization or absent; an absent extra gives null.
        uiCustomization = (SdkUiCustomization) intent.getSerializableExtra(ChallengeActivity.ARG_UI_CUSTOMIZATION);

        // permitAll lifts every StrictMode check for the current thread, the main thread here, so
        // disk or network work on it isn't flagged.
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        hideScreenKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.challenge_menu, menu);
        // Stored so applyOptionsMenu can restyle the cancel button later, on night mode changes.
        optionsMenu = menu;
        applyOptionsMenu();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses any overlay still open before the receiver is removed.
        closeProgressBlurry();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(transactionClosedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the cancel item when it is selected as a plain menu item rather than clicked
        // through its SdkButton action view.
        if (item.getItemId() == R.id.cancelTitleButton) {
            callCancelCallbackAndFinish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (showProgress) {
            // Shows the overlay with a fresh blurred capture. progressView exists here because
            // onStart, which runs first, created it again.
            progressView.show(this, takeBlurredScreenshot(this), getProgressBarColor());
        }

        // Set on every resume, after any overlay is shown.
        disableScreenshots();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so a recreated activity reads it back in onCreate.
        outState.putBoolean(ARG_SHOW_PROGRESS_VIEW, showProgress);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Needed because onStop's closeProgressBlurry sets the field to null.
        if (progressView == null) {
            progressView = new ProgressView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The overlay is dismissed whenever the activity stops; showProgress stays set, so
        // onResume brings it back.
        closeProgressBlurry();
    }

    @Override
    public void onTransactionClosed() {
        // When the transaction closes elsewhere, this screen finishes without calling the cancel
        // callback.
        finish();
    }

    /**
     * Both helpers read night mode from the resources themselves rather than from the argument.
     */
    public void onUiModeChanged(boolean isDarkModeOn) {
        applyToolbarCustomization();
        applyOptionsMenu();
    }
}

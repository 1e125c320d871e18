/*
 * Shows a challenge page that arrives as base64url-encoded HTML in the launching intent, and
 * forwards the first data the page submits to the challenge callback. onCreate restores two flags
 * from saved state, installs a web view client whose callback hops to the UI thread, decodes the
 * main HTML and the optional refresh HTML, and loads the main page. onPause and onResume share
 * refreshUi: if the screen is left for any reason other than a configuration change, the next
 * resume loads the refresh HTML instead of the original. dataSubmitted is saved across recreation,
 * so a reloaded page cannot push a second submission through.
 */
package tech.tornefen.tds.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.model.ResendChallengeIndicator;
import tech.tornefen.tds.sdk.ui.view.SdkWebView;
import tech.tornefen.tds.sdk.ui.view.SdkWebViewClient;

public class HtmlChallengeActivity extends ChallengeActivity {

    /**
     * Bundle keys under which the two flags survive activity recreation.
     */
    private static final String REFRESH_UI = "refreshUi";
    private static final String DATA_SUBMITTED = "dataSubmitted";

    private SdkWebView webView;
    private String htmlData;
    private String htmlRefreshData;
    /**
     * Set by onPause and read by onResume to choose between the original and the refresh page.
     */
    private boolean refreshUi = false;

    /**
     * compareAndSet on this flag lets exactly one submission reach the callback, even if the page
     * fires several before the processing screen appears.
     */
    private final AtomicBoolean dataSubmitted = new AtomicBoolean(false);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.challenge_html_activity);

        if (savedInstanceState != null) {
            // Restoring both flags keeps the refresh choice and the already-submitted guard intact
            // after rotation or process recreation.
            refreshUi = savedInstanceState.getBoolean(REFRESH_UI);
            dataSubmitted.set(savedInstanceState.getBoolean(DATA_SUBMITTED));
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        applyToolbarCustomization();

        webView = findViewById(R.id.webView);
        // runOnUiThread puts the screen change and the callback on the main thread, whichever
        // thread the client calls from.
        final SdkWebViewClient sdkWebViewClient = new SdkWebViewClient((challengeHtmlData) -> {
            runOnUiThread(() -> {
                // Only the call that flips false to true proceeds; later calls fall through to the
                // warning.
                if (dataSubmitted.compareAndSet(false, true)) {
                    displayProcessingScreen();
                    // HTML submissions always report no resend request, false for the fourth
                    // argument and no whitelisting status.
                    challengeDataCallback.onChallengeData(
                            HtmlChallengeActivity.this,
                            challengeHtmlData,
                            ResendChallengeIndicator.NO,
                            false,
                            null);
                } else {
                    Logger.log(LogLevel.WARNING, "Attempt to submit multiple challenge html data detected. " +
                            "Data ignored because another data already submitted.");
                }
            });
        });
        webView.setSdkWebViewClient(sdkWebViewClient);

        final Intent intent = getIntent();
        final String acsHtml = intent.getStringExtra("acsHtml");
        final String acsHtmlRefresh = intent.getStringExtra("acsHTMLRefresh");

        if (acsHtml != null) {
            try {
                // The URL_SAFE flag decodes the '-' and '_' alphabet, and the bytes are then read
                // back as UTF-8 text.
                htmlData = new String(Base64.decode(acsHtml.getBytes(StandardCharsets.UTF_8.name()), Base64.URL_SAFE | Base64.NO_PADDING),
                        StandardCharsets.UTF_8.name());
            } catch (final UnsupportedEncodingException e) {
                Logger.log(LogLevel.ERROR, e);
            }
            // A null base URL loads the page with no origin for relative links.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", StandardCharsets.UTF_8.name(), null);
        } else {
            // Without the main page nothing can be shown, so the activity closes itself.
            Logger.log(LogLevel.ERROR, "No HTML data to display. Finishing activity...");
            finish();
        }

        if (acsHtmlRefresh != null) {
            // Stays null if decoding fails, and onResume then falls back to the original page.
            htmlRefreshData = null;
            try {
                htmlRefreshData = new String(Base64.decode(acsHtmlRefresh.getBytes(StandardCharsets.UTF_8.name()), Base64.URL_SAFE | Base64.NO_PADDING),
                        StandardCharsets.UTF_8.name());
            } catch (final UnsupportedEncodingException e) {
                Logger.log(LogLevel.ERROR, e);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isChangingConfigurations is true during rotation, so a rotation leaves refreshUi false
        // and the original page is reloaded; going to the background sets it true.
        refreshUi = !isChangingConfigurations();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume refreshUi is false unless it was restored, so the main HTML loads
        // again. After a trip to the background, the refresh HTML is loaded if one was supplied.
        if (refreshUi && htmlRefreshData != null) {
            webView.loadDataWithBaseURL(null, htmlRefreshData, "text/html", StandardCharsets.UTF_8.name(), null);
        } else {
            webView.loadDataWithBaseURL(null, htmlData, "text/html", StandardCharsets.UTF_8.name(), null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(REFRESH_UI, refreshUi);
        outState.putBoolean(DATA_SUBMITTED, dataSubmitted.get());
    }

}

/*
 * Challenge screen whose submit carries no entered data. onCreate formats the info text,
 * additional info and label, and passes them to a fragment in the shared container; the label is
 * included only for the V2_1_0 and V2_2_0 message versions. Submit shows the processing screen and
 * reports null data together with the whitelisting opt status. It is the only screen here that
 * passes true as the fourth callback argument.
 */
package tech.tornefen.tds.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.model.MessageVersion;
import tech.tornefen.tds.sdk.model.ResendChallengeIndicator;
import tech.tornefen.tds.sdk.ui.fragment.OutOfBandChallengeFragment;

public class OutOfBandChallengeActivity extends NativeUiChallengeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();

        // Compared with the enum strings below; a missing version leaves the label out of the
        // fragment arguments.
        final String messageVersion = intent.getStringExtra("messageVersion");

        final CharSequence challengeInfoText;
        final CharSequence challengeAddInfo;
        final CharSequence challengeInfoLabel;

        if (uiCustomization != null) {
            challengeInfoText =
                    getFormattedText(intent.getStringExtra("challengeInfoText"),
                            uiCustomization.getLabelCustomization(),
                            0);
            challengeAddInfo =
                    getFormattedText(intent.getStringExtra("challengeAddInfo"),
                            uiCustomization.getLabelCustomization(),
                            0);
            // The label is formatted with 1 as the third argument, while the two text fields use
            // 0.
            challengeInfoLabel =
                    getFormattedText(intent.getStringExtra("challengeInfoLabel"),
                            uiCustomization.getLabelCustomization(),
                            1);
        } else {
            challengeInfoText = intent.getStringExtra("challengeInfoText");
            challengeAddInfo = intent.getStringExtra("challengeAddInfo");
            challengeInfoLabel = intent.getStringExtra("challengeInfoLabel");
        }

        final Fragment fragment = new OutOfBandChallengeFragment();
        final Bundle bundle = new Bundle();
        bundle.putCharSequence("challengeInfoText", challengeInfoText);
        bundle.putCharSequence("challengeAddInfo", challengeAddInfo);

        // Calling equals on the constant is null-safe when messageVersion is absent.
        if (MessageVersion.V2_1_0.toString().equals(messageVersion) ||
                MessageVersion.V2_2_0.toString().equals(messageVersion)) {
            bundle.putCharSequence("challengeInfoLabel", challengeInfoLabel);
        }

        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.challengeFragmentContainer, fragment)
                .commit();

        submitAuthenticationButton.setOnClickListener(v -> {
            // The processing screen appears before the callback, so the screen changes even while
            // the callback is still handling the result.
            displayProcessingScreen();
            final String whitelistingOptStatus;
            whitelistingInfoSection = findViewById(R.id.whitelistingInfoText);
            // Sends "Y" or "N" only while the opt-in checkbox is visible; otherwise null.
            if (whitelistingInfoSection.getVisibility() == View.VISIBLE) {
                whitelistingOptStatus = whitelistingInfoSection.isChecked() ? "Y" : "N";
            } else {
                whitelistingOptStatus = null;
            }
            challengeDataCallback.onChallengeData(
                    OutOfBandChallengeActivity.this,
                    null,
                    ResendChallengeIndicator.NO,
                    true,
                    whitelistingOptStatus);
        });

    }

}

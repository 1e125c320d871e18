/*
 * Native challenge screen where the cardholder can tick any number of checkbox options. onCreate
 * formats the info label and passes it, together with the parcelable select-info list from the
 * intent, to a fragment placed in the shared container, then attaches the submit handler. On
 * submit, the handler collects the tags of the checked boxes, joins them into one string, reads
 * the whitelisting opt-in checkbox and sends both to the challenge callback. If the option group
 * is not in the layout, it reports cancellation instead.
 */
package tech.tornefen.tds.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.model.ResendChallengeIndicator;
import tech.tornefen.tds.sdk.ui.fragment.MultiSelectChallengeFragment;
import tech.tornefen.tds.sdk.utils.CommonUtils;

public class MultiSelectChallengeActivity extends NativeUiChallengeActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();

        final CharSequence challengeInfoLabel;
        // With no customization the raw label string is passed on unformatted.
        if (uiCustomization != null) {
            challengeInfoLabel = getFormattedText(intent.getStringExtra("challengeInfoLabel"),
                    uiCustomization.getLabelCustomization(),
                    0);
        } else {
            challengeInfoLabel = intent.getStringExtra("challengeInfoLabel");
        }

        final Fragment fragment = new MultiSelectChallengeFragment();
        final Bundle bundle = new Bundle();
        bundle.putCharSequence("challengeInfoLabel", challengeInfoLabel);
        bundle.putParcelableArrayList("challengeSelectInfo",
                intent.getParcelableArrayListExtra("challengeSelectInfo"));
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.challengeFragmentContainer, fragment)
                .commit();

        // Runs on each tap, so the selection is re-read from the current checkbox states every
        // time.
        submitAuthenticationButton.setOnClickListener(v -> {
            // Looked up at click time because the group belongs to the fragment's views, not to
            // the activity layout.
            final LinearLayout linearLayout = findViewById(R.id.challengeSelectInfoGroup);
            if (linearLayout != null) {
                final ArrayList<String> selectedValues = new ArrayList<>();
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    // The cast requires every child of the group to be a CheckBox; any other child
                    // type would throw here.
                    final CheckBox checkBox = (CheckBox) linearLayout.getChildAt(i);
                    if (checkBox.isChecked()) {
                        // Each checkbox tag carries the option value that is sent, not its visible
                        // text.
                        selectedValues.add((String) checkBox.getTag());
                    }
                }
                displayProcessingScreen();
                // An empty selection still submits, giving whatever CommonUtils produces for an
                // empty list.
                final String whitelistingData = CommonUtils.toCommaSeparatedString(selectedValues);
                final String whitelistingOptStatus;
                whitelistingInfoSection = findViewById(R.id.whitelistingInfoText);
                // The opt status is "Y" or "N" only while the checkbox is shown; when it is
                // hidden, null is sent so no choice is reported.
                if (whitelistingInfoSection.getVisibility() == View.VISIBLE) {
                    whitelistingOptStatus = whitelistingInfoSection.isChecked() ? "Y" : "N";
                } else {
                    whitelistingOptStatus = null;
                }
                challengeDataCallback.onChallengeData(
                        MultiSelectChallengeActivity.this,
                        whitelistingData,
                        ResendChallengeIndicator.NO,
                        false,
                        whitelistingOptStatus);
            } else {
                // A missing group cancels the challenge rather than submitting empty data.
                challengeDataCallback.onCancelled();
            }
        });
    }

}

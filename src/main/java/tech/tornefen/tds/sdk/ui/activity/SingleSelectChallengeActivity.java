/*
 * Native challenge screen where the cardholder picks one option from a radio group. onCreate
 * formats the info label, hands it and the select-info list from the intent to a fragment in the
 * shared container, and attaches the submit handler. On submit, the handler reads the tag of the
 * checked radio button, or null when nothing resolves, reads the whitelisting opt-in checkbox and
 * sends both to the challenge callback. If the radio group is not in the layout, it reports
 * cancellation instead.
 */
package tech.tornefen.tds.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.model.ResendChallengeIndicator;
import tech.tornefen.tds.sdk.ui.fragment.SingleSelectChallengeFragment;

public class SingleSelectChallengeActivity extends NativeUiChallengeActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();

        final CharSequence challengeInfoLabel;
        if (uiCustomization != null) {
            challengeInfoLabel = getFormattedText(intent.getStringExtra("challengeInfoLabel"),
                    uiCustomization.getLabelCustomization(),
                    0);
        } else {
            challengeInfoLabel = intent.getStringExtra("challengeInfoLabel");
        }

        final Fragment fragment = new SingleSelectChallengeFragment();
        final Bundle bundle = new Bundle();
        bundle.putCharSequence("challengeInfoLabel", challengeInfoLabel);
        bundle.putParcelableArrayList("challengeSelectInfo",
                intent.getParcelableArrayListExtra("challengeSelectInfo"));
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.challengeFragmentContainer, fragment)
                .commit();

        submitAuthenticationButton.setOnClickListener(v -> {
            // Looked up at click time because the group lives in the fragment's views.
            final RadioGroup radioGroup = findViewById(R.id.challengeSelectInfoRadioGroup);
            if (radioGroup != null) {
                final String selectedValue;
                // getCheckedRadioButtonId returns -1 when nothing is checked, which leads to a
                // null selection.
                final int id = radioGroup.getCheckedRadioButtonId();
                if (id >= 0) {
                    // The returned id is used as a child index; getChildAt returns null when no
                    // child exists at that index, which also gives a null value.
                    final RadioButton radioButton = (RadioButton) radioGroup.getChildAt(id);
                    if (radioButton != null) {
                        // The tag holds the option value that is sent, not its visible text.
                        selectedValue = (String) radioButton.getTag();
                    } else {
                        selectedValue = null;
                    }
                } else {
                    selectedValue = null;
                }
                // The processing screen is shown even when selectedValue is null, and submission
                // still goes ahead.
                displayProcessingScreen();
                final String whitelistingOptStatus;
                whitelistingInfoSection = findViewById(R.id.whitelistingInfoText);
                // "Y" or "N" only while the opt-in checkbox is visible; otherwise null, so no opt
                // choice is sent.
                if (whitelistingInfoSection.getVisibility() == View.VISIBLE) {
                    whitelistingOptStatus = whitelistingInfoSection.isChecked() ? "Y" : "N";
                } else {
                    whitelistingOptStatus = null;
                }
                challengeDataCallback.onChallengeData(
                        SingleSelectChallengeActivity.this,
                        selectedValue,
                        ResendChallengeIndicator.NO,
                        false,
                        whitelistingOptStatus);
            } else {
                // A missing radio group cancels the challenge instead of submitting.
                challengeDataCallback.onCancelled();
            }
        });
    }

}

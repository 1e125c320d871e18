/*
 * Shows an out-of-band challenge. When the view is created, it writes the label into its own
 * layout and the info text into a text view that belongs to the hosting activity. A refresh flag
 * is set on every pause and saved with instance state. On the next resume, that flag makes the
 * fragment replace the activity text with the additional-info text and hide the activity's
 * indicator image.
 */
package tech.tornefen.tds.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tech.tornefen.tds.sdk.R;

/**
 * Fragment displaying Out of band challenge view for the challenge UI
 */
public class OutOfBandChallengeFragment extends Fragment {

    /**
     * Bundle key under which the refresh flag survives recreation.
     */
    private final static String ARG_REFRESH_UI = "refreshUi";
    /**
     * Becomes true once the fragment has been paused. onResume checks it before switching to the
     * additional-info text.
     */
    private boolean refreshUi;
    private TextView challengeInfoText;
    private CharSequence challengeAddInfoStr;

    public OutOfBandChallengeFragment() {
        refreshUi = false;
    }

    /**
     * Does nothing if no additional-info text was supplied, so the original info text and the
     * indicator stay. The indicator is looked up in the activity, not in this fragment's layout.
     */
    private void refreshUi() {
        if (challengeAddInfoStr != null) {
            challengeInfoText.setText(challengeAddInfoStr);

            if (getActivity() != null) {
                ImageView infoAnimation = getActivity().findViewById(R.id.challengeInfoTextIndicator);
                infoAnimation.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.challenge_out_of_band_fragment, container, false);
        // After recreation the saved flag is restored, so a fragment that was paused before being
        // destroyed still refreshes on its next resume.
        if (savedInstanceState != null) {
            refreshUi = savedInstanceState.getBoolean(ARG_REFRESH_UI);
        }

        // The info text view is found in the activity's hierarchy, not in the inflated view. This
        // requires the fragment to be attached and the activity's layout to contain that id.
        challengeInfoText = getActivity().findViewById(R.id.challengeInfoText);

        Bundle bundle = getArguments();
        if (bundle != null) {
            CharSequence challengeInfoTextVal = bundle.getCharSequence("challengeInfoText");
            // Kept for refreshUi, and null when the argument is absent.
            challengeAddInfoStr = bundle.getCharSequence("challengeAddInfo");
            challengeInfoText.setText(challengeInfoTextVal);

            TextView challengeInfoLabel = view.findViewById(R.id.challengeInfoLabel);
            challengeInfoLabel.setText(bundle.getCharSequence("challengeInfoLabel"));
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on every pause, so the first resume shows the original text and any later resume
        // shows the additional info.
        refreshUi = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshUi) {
            refreshUi();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_REFRESH_UI, refreshUi);
    }
}

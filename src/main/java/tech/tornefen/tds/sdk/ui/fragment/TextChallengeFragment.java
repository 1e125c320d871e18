/*
 * Inflates the text-entry challenge layout and sets its label from the challengeInfoLabel
 * argument. Nothing else is read and no state is kept.
 */
package tech.tornefen.tds.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tech.tornefen.tds.sdk.R;

/**
 * Fragment displaying Text Challenge view for the challenge UI
 */
public class TextChallengeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.challenge_text_fragment, container, false);

        Bundle bundle = getArguments();
        // Without arguments the label is left untouched.
        if (bundle != null) {
            CharSequence charSequence = bundle.getCharSequence("challengeInfoLabel");
            TextView challengeInfoLabel = view.findViewById(R.id.challengeInfoLabel);
            challengeInfoLabel.setText(charSequence);
        }
        return view;
    }
}

/*
 * Builds the single-selection challenge view. It inflates a fixed layout, sets the label from the
 * fragment arguments, and fills a radio group with one button per selection item. The radio group
 * then keeps at most one button checked. Each button's id is its position in the list and its tag
 * is the item's name.
 */
package tech.tornefen.tds.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.model.ChallengeSelectInfoItem;

/**
 * Fragment displaying Single Selection Challenge view for the challenge UI
 */
public class SingleSelectChallengeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.challenge_single_select_fragment, container, false);

        Bundle bundle = getArguments();
        // With no arguments, the layout is returned with no label set and no buttons.
        if (bundle != null) {
            TextView challengeInfoLabel = view.findViewById(R.id.challengeInfoLabel);
            challengeInfoLabel.setText(bundle.getCharSequence("challengeInfoLabel"));

            List<ChallengeSelectInfoItem> challengeSelectInfoItems = bundle.getParcelableArrayList("challengeSelectInfo");
            if (challengeSelectInfoItems != null && !challengeSelectInfoItems.isEmpty()) {
                RadioGroup group = view.findViewById(R.id.challengeSelectInfoRadioGroup);

                // Ids count from 0 in list order, so the first item gets 0, the second 1, and so
                // on. The radio group needs these distinct ids to track its checked button, and a
                // checked id equals the item's list index.
                int val = 0;
                for (ChallengeSelectInfoItem item : challengeSelectInfoItems) {

                    // The button's text shows the item's value, and its tag carries the item's
                    // name.
                    RadioButton radioButton = new RadioButton(view.getContext());
                    radioButton.setId(val);
                    val++;
                    radioButton.setText(item.value);
                    radioButton.setTag(item.name);
                    group.addView(radioButton);
                }
            }
        }
        return view;
    }
}

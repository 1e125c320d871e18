/*
 * Builds the multiple-selection challenge view. It inflates a fixed layout, sets the label from
 * the fragment arguments, and adds one checkbox per supplied selection item to a linear container.
 * The fragment keeps no state of its own. Each box shows the item's value and carries the item's
 * name as its tag.
 */
package tech.tornefen.tds.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.model.ChallengeSelectInfoItem;

/**
 * Fragment displaying Multiple Selection Challenge view for the challenge UI
 */
public class MultiSelectChallengeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.challenge_multi_select_fragment, container, false);

        Bundle bundle = getArguments();
        // With no arguments, the layout is returned with no label text set and no options added.
        if (bundle != null) {
            TextView challengeInfoLabel = view.findViewById(R.id.challengeInfoLabel);
            challengeInfoLabel.setText(bundle.getCharSequence("challengeInfoLabel"));

            List<ChallengeSelectInfoItem> challengeSelectInfoItems = bundle.getParcelableArrayList("challengeSelectInfo");
            // A missing or empty list leaves the container without any checkboxes.
            if (challengeSelectInfoItems != null && !challengeSelectInfoItems.isEmpty()) {
                LinearLayout group = view.findViewById(R.id.challengeSelectInfoGroup);

                for (ChallengeSelectInfoItem item : challengeSelectInfoItems) {

                    // Boxes are created in list order and get no explicit id. The item's name is
                    // kept as the tag, so a checked box can be mapped back to the item it came
                    // from.
                    CheckBox checkBox = new CheckBox(view.getContext());
                    checkBox.setText(item.value);
                    checkBox.setTag(item.name);
                    group.addView(checkBox);
                }
            }
        }
        return view;
    }
}

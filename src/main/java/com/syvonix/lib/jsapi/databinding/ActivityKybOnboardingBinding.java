/*
 * View binding for the activity_kyb_onboarding layout: a custom next button, a head text and four
 * sentence text views under a ConstraintLayout root. bind looks these up in order and throws on
 * the first missing one. inflate creates the tree, optionally attaches it, and delegates to bind.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class ActivityKybOnboardingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AdwCustomButton nextButton;

    /**
     * contentLayout refers to the same object as rootLayout, because bind passes the cast root
     * view for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView headText;

    @NonNull
    public final TextView sentenceTwo;

    @NonNull
    public final TextView sentenceThree;

    @NonNull
    public final TextView sentenceFour;

    @NonNull
    public final TextView sentenceFive;

    public ActivityKybOnboardingBinding(@NonNull ConstraintLayout rootLayout,@NonNull AdwCustomButton btNext,@NonNull ConstraintLayout contentLayout,@NonNull TextView tvHead,@NonNull TextView tvSentence2,@NonNull TextView tvSentence3,@NonNull TextView tvSentence4,@NonNull TextView tvSentence5) {
        this.rootLayout = rootLayout;
        this.nextButton = btNext;
        this.contentLayout = contentLayout;
        this.headText = tvHead;
        this.sentenceTwo = tvSentence2;
        this.sentenceThree = tvSentence3;
        this.sentenceFour = tvSentence4;
        this.sentenceFive = tvSentence5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityKybOnboardingBinding bind(@NonNull View rootView) {
        // id holds the view currently being looked up so that the exception at the end can name
        // it. For example, a missing tv_sentence_4 yields its resource name.
        int id = R.id.bt_next;
        AdwCustomButton btNext = ViewBindings.findChildViewById(rootView, id);
        if (btNext != null) {
            // The root itself serves as the content layout. The cast runs only after bt_next is
            // found, so a root that is not a ConstraintLayout fails with a ClassCastException
            // rather than the missing-view message.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.tv_head;
            TextView tvHead = ViewBindings.findChildViewById(rootView, id);
            if (tvHead != null) {

                // The sentence IDs are numbered 2 to 5 and stored as sentenceTwo through
                // sentenceFive; this binding has no first-sentence view.
                id = R.id.tv_sentence_2;
                TextView tvSentence2 = ViewBindings.findChildViewById(rootView, id);
                if (tvSentence2 != null) {

                    id = R.id.tv_sentence_3;
                    TextView tvSentence3 = ViewBindings.findChildViewById(rootView, id);
                    if (tvSentence3 != null) {

                        id = R.id.tv_sentence_4;
                        TextView tvSentence4 = ViewBindings.findChildViewById(rootView, id);
                        if (tvSentence4 != null) {

                            id = R.id.tv_sentence_5;
                            TextView tvSentence5 = ViewBindings.findChildViewById(rootView, id);
                            if (tvSentence5 != null) {
                                return new ActivityKybOnboardingBinding(contentLayout, btNext, contentLayout, tvHead, tvSentence2, tvSentence3, tvSentence4, tvSentence5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityKybOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKybOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. When attachToParent is true the root is added by
        // hand, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_kyb_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * View binding for the activity_agent_map layout, holding the root LinearLayoutCompat, a nested
 * AgentMapLayoutBinding and three child views. inflate builds the view tree and hands it to bind,
 * which resolves each child by ID. The caller either gets a fully populated binding or an
 * exception.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class ActivityAgentMapBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AgentMapLayoutBinding agentDetail;

    @NonNull
    public final ImageView location;

    @NonNull
    public final LinearLayoutCompat mapTip;

    @NonNull
    public final TextView mapTipText;

    public ActivityAgentMapBinding(@NonNull LinearLayoutCompat rootLayout,@NonNull AgentMapLayoutBinding agentDetail,@NonNull ImageView location,@NonNull LinearLayoutCompat mapTip,@NonNull TextView mapTipText) {
        this.rootLayout = rootLayout;
        this.agentDetail = agentDetail;
        this.location = location;
        this.mapTip = mapTip;
        this.mapTipText = mapTipText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityAgentMapBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and id is reassigned before each one, so a missing view
        // produces an exception naming the first absent ID. For example, if location is missing,
        // the message names R.id.location.
        int id = R.id.agent_detail;
        View agentDetail = ViewBindings.findChildViewById(rootView, id);
        if (agentDetail != null) {
            // The included agent_detail view is wrapped by its own binding class before the
            // remaining children are looked up.
            AgentMapLayoutBinding agentDetailBinding = AgentMapLayoutBinding.bind(agentDetail);

            id = R.id.location;
            ImageView location = ViewBindings.findChildViewById(rootView, id);
            if (location != null) {
                id = R.id.map_tip;
                LinearLayoutCompat mapTip = ViewBindings.findChildViewById(rootView, id);
                if (mapTip != null) {

                    id = R.id.map_tip_txt;
                    TextView mapTipText = ViewBindings.findChildViewById(rootView, id);
                    if (mapTipText != null) {
                        // rootView is cast to LinearLayoutCompat, so the layout's root must be of
                        // that type or a ClassCastException follows.
                        return new ActivityAgentMapBinding((LinearLayoutCompat) rootView, agentDetailBinding, location, mapTip, mapTipText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAgentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand, so the parent supplies
        // layout params while bind still receives the inflated root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_agent_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * RecyclerView adapter that shows one row per scope description, pairing scopes[i] with icons[i]
 * by position. onCreateViewHolder inflates item_oauth_scope and gives the holder the adapter's
 * context. onBindViewHolder then sets the row's text and icon from the same index.
 */
package com.syvonix.lib.jsapi.acl.oauth.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.lib.jsapi.R;

public class OAuthScopesAdapter extends RecyclerView.Adapter<OAuthScopesAdapter.OAuthScopeViewHolder> {

    /**
     * scopes and icons are parallel arrays, and the item count follows scopes. icons must be at
     * least as long as scopes, or binding throws ArrayIndexOutOfBoundsException.
     */
    public String[] scopes;
    public int[] icons;
    public Context context;

    public OAuthScopesAdapter(@NonNull String[] scopeType, @NonNull int[] icons, @NonNull Context context) {
        this.scopes = scopeType;
        this.icons = icons;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull OAuthScopeViewHolder oAuthScopeViewHolder, int i) {
        oAuthScopeViewHolder.bindDesc(scopes[i]);
        oAuthScopeViewHolder.bindIcon(icons[i]);
    }

    @NonNull
    @Override
    public OAuthScopeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches rows itself, while passing the
        // parent still applies its layout params. The layout root must be a ViewGroup for this
        // cast.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_oauth_scope, viewGroup, false);
        return new OAuthScopeViewHolder(parent, context);
    }

    @Override
    public int getItemCount() {
        return scopes.length;
    }

    public static class OAuthScopeViewHolder extends RecyclerView.ViewHolder {

        public TextView descView;
        public ImageView photoView;
        public Context context;

        /**
         * Looks up the text and image views once so that each bind only sets values. The stored
         * context is the one used to load drawables.
         */
        public OAuthScopeViewHolder(@NonNull ViewGroup itemView, @NonNull Context context) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_oauth_scope_desc);
            photoView = itemView.findViewById(R.id.iv_display_photo);
            this.context = context;
        }

        public void bindDesc(String desc) {
            descView.setText(desc);
        }

        public void bindIcon(int resId) {
            // An id of 0 skips setting the drawable, so the ImageView keeps whatever it showed
            // before.
            if (resId != 0) {
                photoView.setImageDrawable(context.getDrawable(resId));
            }
        }

    }

}

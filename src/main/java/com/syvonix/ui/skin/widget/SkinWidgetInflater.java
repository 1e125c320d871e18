/*
 * Maps XML tag names to skinnable replacements. The three Adw widgets are matched by their exact
 * fully qualified names, while ImageView and ImageButton are matched by both their short tag and
 * their androidx AppCompat name. createView simply delegates to createWidget, and any other name
 * yields null.
 */
package com.syvonix.ui.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.syvonix.ui.skin.support.app.SkinAppCompatViewInflater;
import com.syvonix.ui.skin.support.widget.SkinCompatImageButton;
import com.syvonix.ui.skin.support.widget.SkinCompatImageView;

public class SkinWidgetInflater extends SkinAppCompatViewInflater {

    @Override
    public View createView(@NonNull Context context, @NonNull String name, @NonNull AttributeSet attrs) {
        return createWidget(context, name, attrs);
    }

    public View createWidget(@NonNull Context context, @NonNull String name, @NonNull AttributeSet attrs) {
        // The comparison is exact string equality, so a subclass or a name qualified any other way
        // does not match and falls through to null.
        if ("com.syvonix.ui.widget.button.AdwCustomButton".equals(name)) {
            return new AdwSkinButton(context, attrs);
        }

        if ("com.syvonix.ui.widget.progress.AdwProgress".equals(name)) {
            return new AdwSkinProgress(context, attrs);
        }

        if ("com.syvonix.ui.widget.progress.AdwStepBar".equals(name)) {
            return new AdwSkinStepBar(context, attrs);
        }

        if ("ImageView".equals(name)) {
            return new SkinCompatImageView(context, attrs);
        }

        if ("androidx.appcompat.widget.AppCompatImageView".equals(name)) {
            return new SkinCompatImageView(context, attrs);
        }

        if ("ImageButton".equals(name)) {
            return new SkinCompatImageButton(context, attrs);
        }

        if ("androidx.appcompat.widget.AppCompatImageButton".equals(name)) {
            return new SkinCompatImageButton(context, attrs);
        }

        return null;
    }
}

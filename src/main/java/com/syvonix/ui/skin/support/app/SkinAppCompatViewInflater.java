package com.syvonix.ui.skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvonix.ui.skin.support.widget.SkinCompatImageButton;
import com.syvonix.ui.skin.support.widget.SkinCompatImageView;
import com.syvonix.ui.skin.support.widget.SkinCompatLinearLayout;
import com.syvonix.ui.skin.support.widget.SkinCompatTextView;
import com.syvonix.ui.skin.support.widget.SkinCompatView;

/** Creates the skinnable counterparts of the framework views a layout names by their bare tag. */
public class SkinAppCompatViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "View":
                return new SkinCompatView(context, attrs);
            case "TextView":
                return new SkinCompatTextView(context, attrs);
            case "ImageView":
                return new SkinCompatImageView(context, attrs);
            case "ImageButton":
                return new SkinCompatImageButton(context, attrs);
            case "LinearLayout":
                return new SkinCompatLinearLayout(context, attrs);
            default:
                return null;
        }
    }
}

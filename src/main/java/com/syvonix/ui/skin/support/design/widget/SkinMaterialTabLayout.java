package com.syvonix.ui.skin.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.tabs.TabLayout;
import com.syvonix.ui.skin.support.content.res.SkinCompatResources;
import com.syvonix.ui.skin.support.widget.SkinCompatHelper;
import com.syvonix.ui.skin.support.widget.SkinCompatSupportable;

/** A TabLayout whose indicator and tab text colours follow the skin. */
public class SkinMaterialTabLayout extends TabLayout implements SkinCompatSupportable {
    private int indicatorColorResId;
    private int textColorResId;
    private int selectedTextColorResId;

    public SkinMaterialTabLayout(Context context) {
        this(context, null);
    }

    public SkinMaterialTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMaterialTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout, defStyleAttr, 0);
        indicatorColorResId = a.getResourceId(R.styleable.TabLayout_tabIndicatorColor, 0);
        textColorResId = a.getResourceId(R.styleable.TabLayout_tabTextColor, 0);
        selectedTextColorResId = a.getResourceId(R.styleable.TabLayout_tabSelectedTextColor, 0);
        a.recycle();
        applySkin();
    }

    @Override
    public void applySkin() {
        indicatorColorResId = SkinCompatHelper.checkResourceId(indicatorColorResId);
        if (indicatorColorResId != 0) {
            setSelectedTabIndicatorColor(SkinCompatResources.getColor(getContext(), indicatorColorResId));
        }
        textColorResId = SkinCompatHelper.checkResourceId(textColorResId);
        selectedTextColorResId = SkinCompatHelper.checkResourceId(selectedTextColorResId);
        if (textColorResId != 0) {
            int normal = SkinCompatResources.getColor(getContext(), textColorResId);
            int selected = selectedTextColorResId != 0
                    ? SkinCompatResources.getColor(getContext(), selectedTextColorResId)
                    : getTabTextColors() != null ? getTabTextColors().getColorForState(SELECTED_STATE_SET, normal) : normal;
            setTabTextColors(normal, selected);
        }
    }
}

/*
 * Shows a vertical, horizontally centered error block inflated from a layout that must contain
 * tv_title and tv_sub_title. Both constructors inflate first. The attribute constructor then
 * applies the title and subTitle XML attributes, and the setters change text, color or appearance
 * later.
 */
package com.syvonix.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvonix.lib.common.R;

public class CommonErrorLayout extends LinearLayout {
    public TextView titleView;
    public TextView subTitleView;

    public CommonErrorLayout(Context context) {
        super(context);
        initViews(context);
    }

    public CommonErrorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        TypedArray customAttrs = null;
        try {
            // A failure while reading attributes is only printed and leaves the layout's text as
            // is. The finally block recycles the TypedArray either way.
            customAttrs = context.obtainStyledAttributes(attrs, R.styleable.common_errorScreen);
            String title = customAttrs.getString(R.styleable.common_errorScreen_title);
            String subTitle = customAttrs.getString(R.styleable.common_errorScreen_subTitle);
            // Empty or absent attribute values keep the text the inflated layout already shows.
            if (!TextUtils.isEmpty(subTitle)) {
                subTitleView.setText(subTitle);
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (customAttrs != null) {
                customAttrs.recycle();
            }
        }
    }

    public final void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // getLayout is called from the constructor, so a subclass override runs before that
        // subclass's fields are initialized and must not read them.
        LayoutInflater.from(context).inflate(getLayout(), this);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
    }

    public int getLayout() {
        return R.layout.view_error_screen;
    }

    public void setSubTitle(int textStyleRes) {
        subTitleView.setTextAppearance(textStyleRes);
    }

    public void setSubTitleColor(int textColorId) {
        // Takes a color resource id, not a color value, and resolves it through the resources.
        subTitleView.setTextColor(getResources().getColor(textColorId));
    }

    public void setSubTitleStyle(int subTitleStyleId) {
        subTitleView.setTextAppearance(subTitleStyleId);
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, which keeps the current text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(int textColorId) {
        titleView.setTextColor(getResources().getColor(textColorId));
    }

    public void setTitleStyle(int titleStyleId) {
        titleView.setTextAppearance(titleStyleId);
    }
}

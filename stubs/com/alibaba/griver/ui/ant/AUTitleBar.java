// Stand-in for the Griver container SDK: the title bar of the container's own pages: a back button, the title and a right-hand icon button.
package com.alibaba.griver.ui.ant;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AUTitleBar extends LinearLayout {
    private final ImageView backButton;
    private final TextView title;
    private final ImageView rightButtonIcon;

    public AUTitleBar(Context context) {
        super(context);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        title = new TextView(context);
        rightButtonIcon = new ImageView(context);
        rightButtonIcon.setVisibility(GONE);
        addView(backButton);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightButtonIcon);
    }

    public View getBackButton() {
        return backButton;
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setRightButtonIcon(Drawable icon) {
        rightButtonIcon.setImageDrawable(icon);
        rightButtonIcon.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public View getRightButtonIconView() {
        return rightButtonIcon;
    }
}

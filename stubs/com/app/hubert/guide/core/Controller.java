// Stand-in for NewbieGuide's controller (see com.app.hubert.guide.NewbieGuide): puts each page over the activity's
// content, one after another, and remembers a shown label unless the guide is to be shown always.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout overlay;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) return;
        if (builder.pages.isEmpty()) return;
        prefs.edit().putBoolean(builder.label, true).apply();
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(builder.activity);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShowed(this);
        showNextPage();
    }

    public void showNextPage() {
        if (overlay == null) return;
        index++;
        if (index >= builder.pages.size()) {
            remove();
            return;
        }
        overlay.removeAllViews();
        GuidePage page = builder.pages.get(index);
        Context context = overlay.getContext();
        if (page.backgroundBitmap != null) {
            ImageView background = new ImageView(context);
            background.setScaleType(ImageView.ScaleType.FIT_XY);
            background.setImageBitmap(page.backgroundBitmap);
            overlay.addView(background, matchParent());
        }
        View shade = new View(context);
        shade.setBackgroundColor(page.backgroundColor);
        overlay.addView(shade, matchParent());
        if (page.everywhereCancelable) shade.setOnClickListener(v -> showNextPage());
        else shade.setClickable(true);

        if (page.highLight != null) {
            Rect rect = new Rect();
            page.highLight.getGlobalVisibleRect(rect);
            int[] origin = new int[2];
            overlay.getLocationInWindow(origin);
            rect.offset(-origin[0], -origin[1]);
            rect.inset(-page.highLightPadding, -page.highLightPadding);
            if (page.highLightVisible && page.highLight.getWidth() > 0 && page.highLight.getHeight() > 0) {
                Bitmap copy = Bitmap.createBitmap(page.highLight.getWidth(), page.highLight.getHeight(),
                        Bitmap.Config.ARGB_8888);
                page.highLight.draw(new Canvas(copy));
                ImageView hole = new ImageView(context);
                hole.setImageBitmap(copy);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(copy.getWidth(), copy.getHeight());
                lp.leftMargin = rect.left + page.highLightPadding;
                lp.topMargin = rect.top + page.highLightPadding;
                overlay.addView(hole, lp);
            }
            RelativeGuide relative = page.relativeGuide;
            if (relative != null) {
                View tip = LayoutInflater.from(context).inflate(relative.layout, overlay, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = rect.left;
                if (relative.gravity == Gravity.TOP) {
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = Math.max(0, overlay.getHeight() - rect.top);
                } else {
                    lp.topMargin = rect.bottom;
                }
                overlay.addView(tip, lp);
                bindClicks(page, tip);
            }
        }
        if (page.layoutView != null) {
            if (page.layoutView.getParent() != null) ((ViewGroup) page.layoutView.getParent()).removeView(page.layoutView);
            overlay.addView(page.layoutView, matchParent());
            bindClicks(page, page.layoutView);
        }
    }

    private void bindClicks(GuidePage page, View root) {
        if (page.clickId == 0) return;
        View button = root.findViewById(page.clickId);
        if (button == null) return;
        button.setOnClickListener(v -> {
            if (page.onClickListener != null) page.onClickListener.onClick(v, this);
            else showNextPage();
        });
    }

    public void remove() {
        if (overlay == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.listener != null) builder.listener.onRemoved(this);
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

// Stand-in for one page of NewbieGuide (see com.app.hubert.guide.NewbieGuide).
package com.app.hubert.guide.model;

import android.graphics.Bitmap;
import android.view.View;

import com.app.hubert.guide.listener.OnPageClickListener;

public class GuidePage {
    public View highLight;
    public RelativeGuide relativeGuide;
    public boolean highLightVisible;
    public Bitmap backgroundBitmap;
    public int highLightPadding;
    public int backgroundColor;
    public View layoutView;
    public boolean everywhereCancelable = true;
    public int clickId;
    public OnPageClickListener onClickListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        this.highLight = view;
        this.relativeGuide = relativeGuide;
        return this;
    }

    public GuidePage setHighLightVisible(boolean visible) {
        this.highLightVisible = visible;
        return this;
    }

    public GuidePage setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        return this;
    }

    public GuidePage setHighLightPadding(int padding) {
        this.highLightPadding = padding;
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public GuidePage setLayoutView(View view) {
        this.layoutView = view;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setClickId(int id) {
        this.clickId = id;
        return this;
    }

    public GuidePage setOnPageClickListener(OnPageClickListener listener) {
        this.onClickListener = listener;
        return this;
    }
}

// Stand-in for the Alipay+ CDP SDK's carousel view (com.alipay.plus.android.cdp.ui.view.carousel.CarouselCdpView):
// shows a space's contents one at a time, turning to the next every carouselTime ms, at the size the space gives (as
// wide as its container allows, as high as the space's width:height makes it); a click goes to the app's ClickService
// and the layout's click listener.
package com.alipay.plus.android.cdp.ui.view.carousel;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.CdpUiDelegateHost;
import com.alipay.plus.android.cdp.ui.CdpViewClickDispatcher;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.alipay.plus.android.cdp.ui.delegate.ClickService;

import java.util.ArrayList;
import java.util.List;

public class CarouselCdpView extends FrameLayout implements ICdpView {
    private final ImageView imageView;
    private final TextView indicator;
    private final List<OnItemChangeListener> itemChangeListeners = new ArrayList<>();
    private final Runnable next = () -> show(getIndex() + 1);
    private CdpSpaceInfo spaceInfo;
    private CdpLayout.OnCdpViewClickListener clickListener;
    private long carouselTime = 3000L;
    private boolean indicatorsShow = true;
    private int index;

    public CarouselCdpView(Context context, CdpSpaceInfo spaceInfo) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> click());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        updateSpaceInfo(spaceInfo);
    }

    /** The interval between two contents, in ms. */
    public long getCarouselTime() {
        return carouselTime;
    }

    public void setCarouselTime(long carouselTime) {
        this.carouselTime = carouselTime;
        schedule();
    }

    /** Whether the "n/total" indicator is shown over the content. */
    public boolean getIndicatorsShow() {
        return indicatorsShow;
    }

    public void setIndicatorsShow(boolean indicatorsShow) {
        this.indicatorsShow = indicatorsShow;
        indicator.setVisibility(indicatorsShow && size() > 0 ? VISIBLE : GONE);
    }

    /** The listener is told the current content at once, then every change. */
    public void addOnItemChangeListener(OnItemChangeListener listener) {
        itemChangeListeners.add(listener);
        if (size() > 0) {
            listener.onItemChange(index, spaceInfo.cdpContentInfos.get(index));
        }
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getType() {
        return spaceInfo.type;
    }

    @Override
    public void updateSpaceInfo(CdpSpaceInfo spaceInfo) {
        this.spaceInfo = spaceInfo;
        show(0);
    }

    @Override
    public void setOnCdpViewClickListener(CdpLayout.OnCdpViewClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setCdpViewListener(CdpLayout.CdpViewListener listener) {
        // a carousel is never closed, so it has nothing to report
    }

    /** The space's size: the container's width, the height by the space's width:height (none given: the content's). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (spaceInfo.width > 0 && spaceInfo.height > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((long) width * spaceInfo.height / spaceInfo.width), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private int size() {
        return spaceInfo.cdpContentInfos == null ? 0 : spaceInfo.cdpContentInfos.size();
    }

    private void show(int position) {
        if (size() == 0) {
            imageView.setImageDrawable(null);
            indicator.setVisibility(GONE);
            return;
        }
        index = position % size();
        CdpContentInfo content = spaceInfo.cdpContentInfos.get(index);
        imageView.setContentDescription(content.contentId);
        CdpUiDelegateHost.getInstance().getImageService().loadImage(getContext(), content.imageUrl, imageView, null);
        indicator.setText((index + 1) + "/" + size());
        indicator.setVisibility(indicatorsShow ? VISIBLE : GONE);
        for (OnItemChangeListener listener : new ArrayList<>(itemChangeListeners)) {
            listener.onItemChange(index, content);
        }
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (isAttachedToWindow() && carouselTime > 0 && size() > 1) {
            postDelayed(next, carouselTime);
        }
    }

    private void click() {
        if (size() == 0) {
            return;
        }
        CdpContentInfo content = spaceInfo.cdpContentInfos.get(index);
        ClickService clickService = CdpUiDelegateHost.getInstance().getClickService();
        if (clickService != null) {
            clickService.onClick(getContext(), spaceInfo.spaceCode, content.contentId, content.actionUrl, content);
        }
        if (clickListener != null) {
            CdpViewClickDispatcher.dispatchClick(clickListener, spaceInfo.spaceCode, getType(), content.contentId, content);
        }
    }

    public interface OnItemChangeListener {
        void onItemChange(int index, CdpContentInfo contentInfo);
    }
}

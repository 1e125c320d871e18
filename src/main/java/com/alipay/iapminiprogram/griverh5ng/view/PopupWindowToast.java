/*
 * Shows a toast-like message with an optional icon as a PopupWindow centered over the activity's
 * content view. After the show time it dismisses itself by posting itself as a Runnable to the
 * supplied Handler. Message and show time should be set before show, because show reads mShowTime
 * when it posts. Once the activity is finishing or destroyed, show and dismiss only log, and
 * without a Handler the popup stays up until dismiss is called.
 */
package com.alipay.iapminiprogram.griverh5ng.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.griver.h5ng.R;
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils;

public class PopupWindowToast extends PopupWindow implements Runnable {
    public static final int LONG_DELAY = 3500;
    public static final int SHORT_DELAY = 2000;
    private Activity mActivity;
    private Handler mHandler;
    private int mShowTime;
    private TextView mTipsText;

    public PopupWindowToast(Handler handler, Activity activity, int iconResId) {
        // Default display time in milliseconds, used unless showTime is called before show.
        this.mShowTime = 2500;
        this.mActivity = activity;
        this.mHandler = handler;
        initView(iconResId);
    }

    private boolean activityDestroyed() {
        return this.mActivity.isDestroyed();
    }

    private void initView(int iconResId) {
        View inflate = LayoutInflater.from(this.mActivity).inflate(R.layout.pelnevan_h5_core_toast, null);
        // -2 is WRAP_CONTENT, so the popup sizes itself to the inflated layout.
        setWidth(-2);
        setHeight(-2);
        this.mTipsText = (TextView) inflate.findViewById(R.id.h5_mini_toast_text);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.h5_mini_toast_icon);
        // A zero resource id means no icon: the image view is set to GONE (8) instead of VISIBLE
        // (0).
        if (iconResId == 0) {
            imageView.setVisibility(8);
        } else {
            imageView.setVisibility(0);
            imageView.setBackgroundResource(iconResId);
        }
        setContentView(inflate);
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        if (this.mActivity.isFinishing() || activityDestroyed()) {
            GriverH5NGLogUtils.Companion.d("AUToastPopupWindow", "Activity is finish");
        } else if (isShowing()) {
            GriverH5NGLogUtils.Companion.d("AUToastPopupWindow", "isShowing() == true");
            // Any IllegalArgumentException from the framework dismiss is logged rather than
            // thrown, so the delayed run cannot propagate it.
            try {
                super.dismiss();
            } catch (IllegalArgumentException e) {
                GriverH5NGLogUtils.Companion.e("AUToastPopupWindow", "IllegalArgumentException: e" + e);
            }
        }
    }

    public void setMessage(int resId) {
        this.mTipsText.setText(resId);
    }

    public void show() {
        if (this.mActivity.isFinishing() || activityDestroyed()) {
            GriverH5NGLogUtils.Companion.d("AUToastPopupWindow", "Activity is finish");
            return;
        }
        // Gravity 17 is CENTER, with zero x and y offsets.
        showAtLocation(this.mActivity.findViewById(android.R.id.content), 17, 0, 0);
        Handler toastHandler = this.mHandler;
        if (toastHandler != null) {
            // Posting this object means run, and so dismiss, fires after mShowTime milliseconds.
            toastHandler.postDelayed(this, this.mShowTime);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        dismiss();
    }

    public void showTime(int time) {
        this.mShowTime = time;
    }

    public void setMessage(CharSequence message) {
        String tipSrc;
        // Logs the package name when an activity is present, and the message text only otherwise.
        if (this.mActivity != null) {
            tipSrc = this.mActivity.getPackageName();
        } else {
            tipSrc = ", tipSrc:" + message;
        }
        GriverH5NGLogUtils.Companion.d("AUToast", "AUToastPopupWindow " + tipSrc);
        this.mTipsText.setText(message);
    }
}

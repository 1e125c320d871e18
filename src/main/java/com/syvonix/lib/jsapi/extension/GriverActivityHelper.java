/*
 * Hooks into the Griver mini-app container's activity callbacks: a bound activity gets a white
 * navigation bar, and each first-finger press turns on keep-live requests through the shared
 * KeepLiveUtils singleton. The other lifecycle and result callbacks do nothing.
 */
package com.syvonix.lib.jsapi.extension;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.util.LogUtil;
import com.syvonix.util.keeplive.KeepLiveUtils;
import com.alibaba.griver.api.common.activity.ActivityHelperExtension;

public class GriverActivityHelper implements ActivityHelperExtension {

    @Override
    public void bindActivity(@Nullable Activity activity) {
        //修改 小程序页面导航栏颜色
        if (activity != null) {
            // A null activity is skipped silently, leaving the bar colour unchanged.
            activity.getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    /**
     * Empty, like every later callback except dispatchTouchEvent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void dispatchTouchEvent(MotionEvent motionEvent) {
        //监听触摸ac事件延长sessop
        if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
            // getAction() is compared unmasked, so only the first finger's ACTION_DOWN matches;
            // moves, ups and extra-finger presses are ignored.
            LogUtil.logDebug("SessionUpdateUtils", "mini-app user touch app ev:" + motionEvent.getAction());
            // This class only ever sets the flag to true and never resets it to false.
            KeepLiveUtils.INSTANCE.setRequestEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}

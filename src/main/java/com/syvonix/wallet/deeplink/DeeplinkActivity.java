/*
 * Trampoline activity for external deep links, doing its work in onStart. When it is the only
 * tracked activity, it clears the login state and starts the splash screen. It then turns short
 * links into their transfer URI and lets handlePaymentUri take cashier-payment links. Any other
 * link is URL-encoded and passed to WalletRouter, and each router callback finishes the activity.
 */
package com.syvonix.wallet.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.util.DeepLinkCache;
import com.syvonix.lib.bizapi.constants.ShortLinkFrom;
import com.syvonix.lib.bizapi.service.IShortLinkService;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.payment.UserPaymentHelper;
import com.syvonix.util.AppActivityStack;
import com.syvonix.util.keeplive.KeepLiveUtils;
import com.syvonix.wallet.splash.SplashActivity;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.text.Charsets;

public class DeeplinkActivity extends Activity {
    /**
     * Returns true when the link has been consumed, so the caller finishes instead of routing.
     * Both query values must match exactly, otherwise false lets normal routing continue. When
     * cashier payment is not allowed, the link is still consumed without opening anything.
     */
    public final boolean handlePaymentUri(Uri uri) {
        String pageId = uri.getQueryParameter("pageId");
        String usecase = uri.getQueryParameter("usecase");
        if (TextUtils.equals(pageId, "payment") && TextUtils.equals(usecase, "mobileSDKCashier")) {
            if (!UserPaymentHelper.INSTANCE.isCashierSdkPayAllowed()) {
                return true;
            }
            boolean ret = UserPaymentHelper.INSTANCE.prepareConfig(this, getIntent());
            // 如果不能唤起支付，则转跳首页
            if (!ret) {
                ARouter.getInstance().build("/adw_home/HomeActivity").navigation();
                return true;
            }
        }
        return false;
    }

    /**
     * 安卓8.0（API 26）上忽略屏幕方向设置
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // finish only schedules teardown and there is no return here, so the link below is still
        // processed in the same call even after the splash screen is started.
        if (isOnlyDeeplinkActivityInStack()) {
            KeepLiveUtils.INSTANCE.clearLoginState();
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            // The looked-up service is used without a null check, so the ShortLinkService route
            // must be registered for any link with data.
            IShortLinkService shortLinkService = (IShortLinkService) ARouter.getInstance().build("/adw_app/ShortLinkService").navigation();
            if (shortLinkService.isShortLink(uri)) {
                uri = shortLinkService.buildTransferUri(uri.toString(), ShortLinkFrom.DEEP_LINK);
            }
            if (handlePaymentUri(uri)) {
                finish();
                return;
            }
            // The whole link is percent-encoded, so ':' becomes %3A and '/' becomes %2F, and
            // WalletRouter receives one encoded string. On the checked encoding exception it is
            // recorded and the raw link is used instead.
            String deeplink = "";
            try {
                deeplink = URLEncoder.encode(uri.toString(), Charsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                MonitorWrapperUtil.recordExceptionMap("wallet_deepLinkUrl_exception", e, null);
                deeplink = uri.toString();
            }
            // Every outcome finishes this activity. Success and failure also clear DeepLinkCache,
            // while an interrupt leaves the cached link in place.
            WalletRouter.getInstance().route(this, deeplink, true, new IRouteCallback() {
                @Override
                public void onSuccess(RouteModel routeModel) {
                    DeepLinkCache.getInstance().clear();
                    finish();
                }

                @Override
                public void onInterrupt(RouteModel routeModel) {
                    finish();
                }

                @Override
                public void onFail(RouteModel routeModel, int errCode) {
                    DeepLinkCache.getInstance().clear();
                    finish();
                }
            });
        }
    }

    /**
     * True only when the tracked stack holds exactly one activity and the top one has this class's
     * simple name, meaning the link started the app itself. A null or larger stack gives false.
     */
    public final boolean isOnlyDeeplinkActivityInStack() {
        if (AppActivityStack.getInstance().getActivityStack() != null && AppActivityStack.getInstance().getActivityStack().size() == 1) {
            Activity lastActivity = AppActivityStack.getInstance().getTopActivity();
            if (lastActivity != null) {
                return lastActivity.getClass().getSimpleName().equals(getClass().getSimpleName());
            }
            return false;
        }
        return false;
    }
}

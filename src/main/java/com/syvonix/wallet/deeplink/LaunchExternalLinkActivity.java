package com.syvonix.wallet.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvonix.monitor.exception.MonitorWrapperUtil;

/**
 * Deeplink openlink/externalapp: hands the link in the "url" parameter to the app that takes it (a browser or
 * another app) and closes.
 */
public class LaunchExternalLinkActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                MonitorWrapperUtil.recordExceptionMap("wallet_openExternalLink_exception", e, null);
            }
        }
        finish();
    }
}

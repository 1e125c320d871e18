package com.syvonix.wallet;

import android.app.Application;

import com.syvonix.service.WalletService;
import com.syvonix.service.config.AMCSConfig;
import com.syvonix.service.config.RpcConfig;
import com.syvonix.service.config.SecurityConfig;
import com.syvonix.wallet.bean.result.RestoreOriginalURLRequest;
import com.syvonix.wallet.bean.result.RestoreOriginalURLResult;
import com.syvonix.wallet.facade.ShortLinkFacade;
import com.alipay.mobrisk.TDRisk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The short-link restore (ap.mobile.restore.originalurl) over the app's RPC path, at the gateway its setting names. */
@RunWith(RobolectricTestRunner.class)
public class ShortLinkRestoreTest {
    private static final String TARGET = "samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=notificationSetting";

    @BeforeClass
    public static void gateway() {
        Gateway.start();
    }

    private static ShortLinkFacade facade() {
        Application app = RuntimeEnvironment.getApplication();
        // the built-in gateway URL of the start-up task; the setting wallet.gateway.url takes its place
        RpcConfig rpc = new RpcConfig("YOUR_APP_ID", "YOUR_APP_ID_ANDROID", "https://mgs.wallet.example/imgw.htm",
                "YOUR_WORKSPACE_ID", "product", 10000, 0, "1.0.44", "android-id",
                new RpcConfig.SSLConfig(0, Collections.singletonList("")));
        AMCSConfig amcs = new AMCSConfig("https://imgs-sea.alipay.com/mgw.htm", "YOUR_AMCS_APP_ID", "YOUR_AMCS_WORKSPACE_ID", "DEMOCARD_WALLET", "");
        SecurityConfig security = new SecurityConfig("https://tscenter.wallet.example/imgw.htm", "product", "YOUR_APP_ID", "1.0.44",
                "example.democard.demopay.prod", "ANT_CAPTCHA", "TONG_DUN");
        WalletService.setTDRiskBuilder(new TDRisk.Builder());
        assertTrue(WalletService.initWalletService(app, amcs, rpc, security));
        return WalletService.getRpcProxy2(ShortLinkFacade.class);
    }

    @Test
    public void restoresTheOriginalUrl() {
        String shortUrl = Gateway.shortLink(TARGET, 60);
        RestoreOriginalURLResult result = facade().restoreOriginalUrl(new RestoreOriginalURLRequest(shortUrl, "CONSUMER", null, null));
        assertEquals("SUCCESS", result.resultCode);
        assertEquals(TARGET, result.getOriginalUrl());
    }

    @Test
    public void expiredLinkComesBackWithItsErrorCode() {
        String shortUrl = Gateway.shortLink(TARGET, -1);
        RestoreOriginalURLResult result = facade().restoreOriginalUrl(new RestoreOriginalURLRequest(shortUrl, "CONSUMER", null, null));
        assertEquals("SHORT_URL_EXPIRED", result.resultCode);
    }
}

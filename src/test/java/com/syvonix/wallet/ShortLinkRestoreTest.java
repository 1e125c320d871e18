package com.syvonix.wallet;

import com.syvonix.service.WalletService;
import com.syvonix.testsupport.WalletRpc;
import com.syvonix.wallet.bean.result.RestoreOriginalURLRequest;
import com.syvonix.wallet.bean.result.RestoreOriginalURLResult;
import com.syvonix.wallet.facade.ShortLinkFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;

/** The short-link restore (ap.mobile.restore.originalurl) over the app's RPC path, at the gateway its setting names. */
@RunWith(RobolectricTestRunner.class)
public class ShortLinkRestoreTest {
    private static final String TARGET = "samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=notificationSetting";

    @Before
    public void rpc() {
        WalletRpc.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void restoresTheOriginalUrl() {
        String shortUrl = Gateway.shortLink(TARGET, 60);
        RestoreOriginalURLResult result = WalletService.getRpcProxy2(ShortLinkFacade.class)
                .restoreOriginalUrl(new RestoreOriginalURLRequest(shortUrl, "CONSUMER", null, null));
        assertEquals("SUCCESS", result.resultCode);
        assertEquals(TARGET, result.getOriginalUrl());
    }

    @Test
    public void expiredLinkComesBackWithItsErrorCode() {
        String shortUrl = Gateway.shortLink(TARGET, -1);
        RestoreOriginalURLResult result = WalletService.getRpcProxy2(ShortLinkFacade.class)
                .restoreOriginalUrl(new RestoreOriginalURLRequest(shortUrl, "CONSUMER", null, null));
        assertEquals("SHORT_URL_EXPIRED", result.resultCode);
    }
}

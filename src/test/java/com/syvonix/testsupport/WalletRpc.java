package com.syvonix.testsupport;

import android.app.Application;

import com.syvonix.service.WalletService;
import com.syvonix.service.config.AMCSConfig;
import com.syvonix.service.config.RpcConfig;
import com.syvonix.service.config.SecurityConfig;
import com.alipay.mobrisk.TDRisk;

import java.util.Collections;

import gateway.Gateway;

/**
 * The app's RPC path for tests: the gateway replacement started, then WalletService set up with the start-up task's
 * configs (its built-in gateway URL gives way to the setting wallet.gateway.url).
 */
public final class WalletRpc {
    private WalletRpc() {
    }

    public static void init(Application app) {
        Gateway.start();
        RpcConfig rpc = new RpcConfig("YOUR_APP_ID", "YOUR_APP_ID_ANDROID", "https://mgs.wallet.example/imgw.htm",
                "YOUR_WORKSPACE_ID", "product", 10000, 0, "1.0.44", "android-id",
                new RpcConfig.SSLConfig(0, Collections.singletonList("")));
        AMCSConfig amcs = new AMCSConfig("https://imgs-sea.alipay.com/mgw.htm", "YOUR_AMCS_APP_ID", "YOUR_AMCS_WORKSPACE_ID",
                "DEMOCARD_WALLET", "");
        SecurityConfig security = new SecurityConfig("https://tscenter.wallet.example/imgw.htm", "product", "YOUR_APP_ID",
                "1.0.44", "example.democard.demopay.prod", "ANT_CAPTCHA", "TONG_DUN");
        WalletService.setTDRiskBuilder(new TDRisk.Builder());
        if (!WalletService.initWalletService(app, amcs, rpc, security)) throw new IllegalStateException("wallet service");
    }
}

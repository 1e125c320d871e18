/*
 * Loads the HTTP and HTTPS gateway URLs for one environment from an assets properties file into
 * static fields, and gives a fixed base URL. Call loadConfig before reading either field: until
 * then they are null, and a missing key also leaves null.
 */
package com.syvonix.lib.container.config;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WalletH5Config {

    static public String getBaseUrl() {
        return "https://m.wallet.example";
    }

    static public String httpGatewayUrl;
    static public String httpsGatewayUrl;

    public static void loadConfig(Application application, String env) {
        Properties properties = new Properties();
        try {
            // For env "dev" this opens walletH5Config/dev.properties under the app's assets.
            InputStream ins = application.getAssets().open("walletH5Config" + "/" + env + ".properties");
            properties.load(ins);
            httpGatewayUrl = properties.getProperty("httpGatewayUrl");
            httpsGatewayUrl = properties.getProperty("httpsGatewayUrl");
            String msg = "debugConfig: " + httpGatewayUrl;
        } catch (IOException e) {
            e.printStackTrace();
            String msg = "debugConfig: " + e;
        }
    }

}

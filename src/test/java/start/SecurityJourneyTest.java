package start;

import android.app.Application;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alipay.mobrisk.TDRisk;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.iap.ac.android.common.instance.InstanceInfo;
import com.syvonix.service.WalletService;
import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.config.RpcConfig;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.util.LogUtil;
import com.syvonix.wallet.launcher.task.InitTalSecTask;
import com.zallador.talsec_security.security.api.TalsecBridge;
import com.zallador.talsec_security.security.api.ThreatListener;

import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StartupTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The security SDK from the start command: it starts with the app (its own expiry check lets it: this build sets no
 * expiry) with the app's threat listener registered; the start's RPC calls carry its answer under AppiCrypt, next to
 * the device tokens of the risk SDKs the app started; a threat its periodic pass finds reaches the app's callback.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class SecurityJourneyTest {

    @Test
    public void theSdkStartsWithTheAppSignsItsCallsAndReportsAThreat() throws Exception {
        Journey j = Journey.launch();
        Application app = RuntimeEnvironment.getApplication();

        assertNotNull(TalsecBridge.core);
        assertSame(InitTalSecTask.INSTANCE, ThreatListener.registered);

        // No cryptogram key is in this build, so the SDK answers with its error, whose text is a hidden (blank) string:
        // sent under AppiCrypt without uuid-x; the operations TalsecInterceptor excludes carry none.
        Map<String, List<String>> sent = Gateway.lastHeaders("ap.mobile.app.queryAppSwitch");
        assertEquals(List.of(""), sent.get("AppiCrypt"));
        assertFalse(sent.containsKey("uuid-x"));
        assertFalse(Gateway.lastHeaders("ap.mobile.app.queryUpgradeInfo").containsKey("AppiCrypt"));
        // the device black box of the risk SDK (TDRisk, started by ApSecurityFacade) and the instance id (IAP AC)
        assertNotEquals("", TDRisk.getBlackBox());
        assertEquals(List.of(TDRisk.getBlackBox()), sent.get("X-Apdid-Token"));
        assertEquals(List.of(InstanceInfo.getInstanceId(app)), sent.get("did"));
        // the device tokens the app asked the APDID SDK for at start (ApSecurityFacade, the tid from UTDID)
        j.until(() -> !WalletService.getSecurityToken().isEmpty(), "the APDID device token");
        // The config fetch (AMCS, through the AC RPC proxy) names the device by UTDID and carries the sign RpcFacade
        // had SecurityGuard make: it verifies with the app's key over the body sent.
        String fetch = "ap.mobileamcs.cloud.fetch.config.by.keys";
        j.until(() -> Gateway.lastBody(fetch) != null, "the config fetch");
        String body = Gateway.lastBody(fetch);
        assertEquals(WalletService.getUtdid(app), JSON.parseArray(body).getJSONObject(0).getString("utdid"));
        RpcConfig rpc = ConfigManager.getInstance().getRpcConfig();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((rpc.appKey + "&" + rpc.authCode).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder sign = new StringBuilder();
        for (byte b : mac.doFinal(body.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02x", b));
        assertEquals(List.of(sign.toString()), Gateway.lastHeaders(fetch).get("sign"));

        // The start turns the app's log off (InitLogTask: level NONE, InitToolTask: setLogEnabled(false)), so
        // "talsec init time" is written nowhere; on again as a debug build has it.
        LogUtil.setLogEnabled(true);
        XLog.init(LogLevel.ALL, new AndroidPrinter());
        // The user switches USB debugging on; the SDK's pass that runs every 180 s, run now, reports it to the app.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        new StartupTask(TalsecBridge.core.manager.checkRunner, app).run();
        j.until(() -> ShadowLog.getLogs().stream().anyMatch(l -> "talsec:onADBEnabledDetected".equals(l.msg)), "the app's log of the threat");
    }
}

package gateway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.utils.MD5Util;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.iap.ac.android.common.utils.security.RSAHelper;
import com.syvonix.base.network.entity.RpcResponse;
import com.syvonix.home.bean.request.QueryTotalBalanceRequest;
import com.syvonix.home.bean.result.TotalBalanceResponse;
import com.syvonix.home.repository.HomeRepository;
import com.syvonix.lib.container.WalletH5;
import com.syvonix.lib.jsapi.rpc.H5RpcExtension;
import com.syvonix.onboarding.bean.request.GetPublicKeyRpcRequest;
import com.syvonix.onboarding.bean.request.LoginRpcRequest;
import com.syvonix.onboarding.bean.request.RegisterRpcRequest;
import com.syvonix.onboarding.bean.request.SendOtpRequest;
import com.syvonix.onboarding.bean.request.VerifyOtpRpcRequest;
import com.syvonix.onboarding.bean.result.GetPublicKeyRpcResult;
import com.syvonix.onboarding.bean.result.LoginRpcResult;
import com.syvonix.onboarding.repository.LoginRepository;
import com.syvonix.onboarding.repository.RegisterRepository;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.SignedInUser;
import com.syvonix.testsupport.WalletRpc;
import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashSet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Sign-up, sign-in and a transfer through the app's own repositories and H5 rpc bridge, against the gateway replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class AppGatewayJobsTest {
    private static int next = 7703000;

    @Before
    public void setUp() {
        XLog.init(LogLevel.ALL);
        WalletRpc.init(RuntimeEnvironment.getApplication());
    }

    interface Rpc {
        Object call(Continuation<Object> cont);
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseRpcNetworkResult> RpcResponse<T> run(Rpc block) throws InterruptedException {
        return (RpcResponse<T>) BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> block.call((Continuation<Object>) cont));
    }

    /** The PIN as the app's login and PIN pages send it: MD5, then RSA with the gateway's public key. */
    static String encrypted(String pin) throws InterruptedException {
        GetPublicKeyRpcRequest req = new GetPublicKeyRpcRequest();
        req.publicKeyScene = "LOGIN";
        RpcResponse<GetPublicKeyRpcResult> key = run(cont -> new RegisterRepository().fetchPublicKey(req, cont));
        return RSAHelper.encrypt(MD5Util.getMD5String(pin), ((GetPublicKeyRpcResult) key.getData()).publicKey);
    }

    static RpcResponse<LoginRpcResult> login(String phone, String pin) throws InterruptedException {
        LoginRpcRequest req = new LoginRpcRequest();
        req.loginId = phone;
        req.loginType = "PIN_LOGIN";
        req.credentials = encrypted(pin);
        return run(cont -> new LoginRepository().login(req, cont));
    }

    @Test
    public void newUserRegistersLogsInAndAWrongPinIsRefused() throws Exception {
        RegisterRepository repo = new RegisterRepository();
        String phone = "964-" + (next++) + "456";
        SendOtpRequest otp = new SendOtpRequest();
        otp.phoneNumber = phone;
        otp.sendStrategy = "REGISTER";
        otp.otpType = "SMS_CODE";
        assertEquals(true, run(cont -> repo.sendOtp(otp, cont)).isSuccess());
        VerifyOtpRpcRequest verify = new VerifyOtpRpcRequest();
        verify.phoneNumber = phone;
        verify.sendStrategy = "REGISTER";
        verify.otpType = "SMS_CODE";
        verify.otpValue = Gateway.lastOtp(phone);
        assertEquals(true, run(cont -> repo.verifyOtp(verify, cont)).isSuccess());
        RegisterRpcRequest register = new RegisterRpcRequest();
        register.phoneNumber = phone;
        register.pin = encrypted("135790");
        register.firstName = "Sara";
        assertEquals(true, run(cont -> repo.register(register, cont)).isSuccess());

        RpcResponse<LoginRpcResult> ok = login(phone, "135790");
        assertEquals(true, ok.isSuccess());
        assertEquals("Sara", ((LoginRpcResult) ok.getData()).firstName);
        assertEquals("PIN_UNMATCHED", login(phone, "135791").getErrorCode());
    }

    private static String balance() throws InterruptedException {
        QueryTotalBalanceRequest req = new QueryTotalBalanceRequest();
        RpcResponse<TotalBalanceResponse> r = run(cont -> new HomeRepository().queryTotalBalance(req, cont));
        return ((TotalBalanceResponse) r.getData()).totalBalance.amount;
    }

    @Test
    public void transferFromTheH5PageMovesBothBalancesAndAnOverdraftIsRefused() throws Exception {
        SignedInUser payee = SignedInUser.register("Omar", "246810");
        SignedInUser payer = SignedInUser.register("Ali", "135790");
        Gateway.deposit(payer.phone, "5000");
        GriverWebActivity page = openPage();
        String req = "{\"operationType\":\"ap.mobile.transfer.apply\",\"requestData\":[{\"payeeInfo\":{\"loginId\":\"" + payee.phone + "\"},\"amount\":\"%s\"}]}";
        page.call("rpc", String.format(req, "1500"), "t1");
        assertEquals("SUCCESS", answerTo(page, "t1").getString("resultCode"));
        page.call("rpc", String.format(req, "3500.01"), "t2");
        assertEquals("BALANCE_NOT_ENOUGH", answerTo(page, "t2").getString("resultCode"));
        assertEquals("3500", balance());
        payee.login("246810");
        assertEquals("1500", balance());
    }

    /** A page opened by WalletH5 in the container with the rpc JS API, as the start registers it. */
    private static GriverWebActivity openPage() {
        Application app = RuntimeEnvironment.getApplication();
        new WalletH5.Builder(app).addBridgeManifests(new HashSet<>(Collections.singletonList(
                new GriverBridgeManifest(H5RpcExtension.class, Collections.singletonList("rpc"))))).build2();
        WalletH5.setLanguage("en");
        GriverEnv.init(app);
        Bundle bundle = new Bundle();
        bundle.putString("url", System.getProperty("wallet.gateway.url").replace("mgw.htm", "transfer.html"));
        WalletH5.getInstance().openWithBundle(bundle);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GriverWebActivity.class, started).setup().get();
    }

    /** The answer the page's callback got, read off the script the container ran in the page. */
    private static JSONObject answerTo(GriverWebActivity page, String callbackId) throws InterruptedException {
        String prefix = "__griverCallback(\"" + callbackId + "\",";
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            if (js != null && js.contains(prefix)) {
                String body = js.substring(js.indexOf(prefix) + prefix.length());
                return JSON.parseObject(body.substring(0, body.length() - 1));
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer for " + callbackId);
    }
}

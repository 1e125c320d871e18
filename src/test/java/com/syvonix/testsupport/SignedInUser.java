package com.syvonix.testsupport;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.utils.MD5Util;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.iap.ac.android.common.utils.security.RSAHelper;
import com.syvonix.common.constants.GlobalDataUtils;
import com.syvonix.lib.user.UserBean;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.service.WalletService;

import gateway.Gateway;

/**
 * A wallet user registered and signed in through the app's RPC client (WalletRpc must be set up first): the
 * gateway's session cookie then rides on the app's own calls. The PIN goes as the app sends it (MD5, then RSA).
 */
public final class SignedInUser {
    private static int next = 7602000;

    interface SignUp {
        @OperationType("ap.mobile.security.getPublickey") JSONObject publicKey(JSONObject r);
        @OperationType("ap.mobile.user.sendOtp") JSONObject sendOtp(JSONObject r);
        @OperationType("ap.mobile.user.verifyOtp") JSONObject verifyOtp(JSONObject r);
        @OperationType("ap.mobile.user.register") JSONObject register(JSONObject r);
        @OperationType("ap.mobile.user.login") JSONObject login(JSONObject r);
    }

    public final String phone;
    public final String userId;

    private SignedInUser(String phone, String userId) {
        this.phone = phone;
        this.userId = userId;
    }

    public static String encryptedPin(String pin) {
        SignUp rpc = WalletService.getRpcProxy2(SignUp.class);
        JSONObject key = rpc.publicKey(new JSONObject().fluentPut("publicKeyScene", "LOGIN"));
        // as the app's sign-in keeps it: the key that personal data in results is sealed with
        GlobalDataUtils.INSTANCE.setAesKey(key.getString("securityKey"));
        return RSAHelper.encrypt(MD5Util.getMD5String(pin), key.getString("publicKey"));
    }

    /** Signs in again with phone and PIN; the gateway's result code. */
    public String login(String pin) {
        return login(phone, pin);
    }

    /** Signs in with a phone number and PIN; the gateway's result code. */
    public static String login(String phone, String pin) {
        return WalletService.getRpcProxy2(SignUp.class).login(new JSONObject().fluentPut("loginId", phone)
                .fluentPut("loginType", "PIN_LOGIN").fluentPut("credentials", encryptedPin(pin))).getString("resultCode");
    }

    public static synchronized SignedInUser register(String firstName, String pin) {
        SignUp rpc = WalletService.getRpcProxy2(SignUp.class);
        String phone = "964-" + (next++) + "123";
        JSONObject otp = new JSONObject().fluentPut("phoneNumber", phone).fluentPut("sendStrategy", "REGISTER");
        rpc.sendOtp(otp);
        rpc.verifyOtp(otp.clone().fluentPut("otpValue", Gateway.lastOtp(phone)));
        JSONObject r = rpc.register(new JSONObject().fluentPut("phoneNumber", phone).fluentPut("pin", encryptedPin(pin))
                .fluentPut("firstName", firstName).fluentPut("lastName", "Hassan"));
        if (!"SUCCESS".equals(r.getString("resultCode"))) throw new IllegalStateException(r.toJSONString());
        // as the app's sign-in keeps the user it signed in
        UserBean bean = new UserBean();
        bean.setUserId(r.getString("userId"));
        bean.setPhoneNumber(phone);
        UserInfoHelper.INSTANCE.saveUser(bean);
        return new SignedInUser(phone, r.getString("userId"));
    }
}

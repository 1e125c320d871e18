package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.crypto.Cipher;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

/** The gateway replacement's own rules, driven over HTTP per the wire contract. */
public class GatewayTest {
    private static final AtomicInteger numbers = new AtomicInteger(7501000);

    @BeforeClass
    public static void start() {
        Gateway.start();
    }

    /** One device: its own cookie jar. */
    static class Device {
        final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

        JSONObject envelope(String op, JSONObject req) throws Exception {
            HttpRequest r = HttpRequest.newBuilder(URI.create(System.getProperty("wallet.gateway.url")))
                    .header("Operation-Type", op).POST(HttpRequest.BodyPublishers.ofString(new JSONArray().fluentAdd(req).toJSONString())).build();
            HttpResponse<String> resp = http.send(r, HttpResponse.BodyHandlers.ofString());
            assertEquals(200, resp.statusCode());
            return JSON.parseObject(resp.body());
        }

        JSONObject call(String op, JSONObject req) throws Exception {
            JSONObject e = envelope(op, req);
            assertEquals(e.toJSONString(), 1000, e.getIntValue("resultStatus"));
            return e.getJSONObject("result");
        }

        String encrypt(String secret) throws Exception {
            String key = call("ap.mobile.security.getPublickey", new JSONObject().fluentPut("publicKeyScene", "LOGIN")).getString("publicKey");
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
            return Base64.getEncoder().encodeToString(c.doFinal(secret.getBytes()));
        }

        JSONObject login(String phone, String pin) throws Exception {
            return call("ap.mobile.user.login", new JSONObject().fluentPut("loginId", phone).fluentPut("loginType", "PIN_LOGIN").fluentPut("credentials", encrypt(pin)));
        }
    }

    static JSONObject otp(String phone, String scene) {
        return new JSONObject().fluentPut("phoneNumber", phone).fluentPut("sendStrategy", scene).fluentPut("otpType", "SMS_CODE");
    }

    /** Registers a new phone number through consult, OTP and PIN; the device stays signed in. */
    static String register(Device d, String pin) throws Exception {
        String phone = "964-" + numbers.incrementAndGet();
        assertEquals("PAGE_MAIN_APP_REGISTRATION", d.call("ap.mobile.user.register.consult", new JSONObject().fluentPut("phoneNumber", phone)).getString("action"));
        assertEquals("SUCCESS", d.call("ap.mobile.user.sendOtp", otp(phone, "REGISTER")).getString("resultCode"));
        assertEquals("SUCCESS", d.call("ap.mobile.user.verifyOtp", otp(phone, "REGISTER").fluentPut("otpValue", Gateway.lastOtp(phone))).getString("resultCode"));
        JSONObject r = d.call("ap.mobile.user.register", new JSONObject().fluentPut("phoneNumber", phone).fluentPut("pin", d.encrypt(pin)).fluentPut("firstName", "Ali"));
        assertEquals("SUCCESS", r.getString("resultCode"));
        return phone;
    }

    @Test
    public void registersWithOtpThenLogsInByPin() throws Exception {
        Device d = new Device();
        String phone = register(d, "135790");
        assertEquals("PAGE_NORMAL_LOGIN", d.call("ap.mobile.user.register.consult", new JSONObject().fluentPut("phoneNumber", phone)).getString("action"));
        Device other = new Device();
        JSONObject login = other.login(phone, "135790");
        assertEquals("SUCCESS", login.getString("resultCode"));
        assertNotNull(login.getString("sessionId"));
        assertEquals("SUCCESS", other.call("ap.mobile.user.queryUserInfo", new JSONObject()).getString("resultCode"));
    }

    @Test
    public void registerWithoutVerifiedOtpIsRefused() throws Exception {
        Device d = new Device();
        String phone = "964-" + numbers.incrementAndGet();
        d.call("ap.mobile.user.sendOtp", otp(phone, "REGISTER"));
        String wrong = Gateway.lastOtp(phone).equals("000000") ? "111111" : "000000";
        JSONObject bad = d.call("ap.mobile.user.verifyOtp", otp(phone, "REGISTER").fluentPut("otpValue", wrong));
        assertEquals("OTP_VERIFY_UNMATCHED", bad.getString("resultCode"));
        JSONObject r = d.call("ap.mobile.user.register", new JSONObject().fluentPut("phoneNumber", phone).fluentPut("pin", d.encrypt("135790")));
        assertEquals("REGISTRATION_TIME_OUT", r.getString("resultCode"));
    }

    @Test
    public void wrongPinIsRefusedAndCounted() throws Exception {
        String phone = register(new Device(), "246810");
        Device d = new Device();
        JSONObject r = d.login(phone, "999999");
        assertEquals("PIN_UNMATCHED", r.getString("resultCode"));
        assertEquals(4, r.getIntValue("leftCount"));
        assertNull(r.getString("sessionId"));
        assertEquals(2000, d.envelope("ap.mobile.user.queryUserInfo", new JSONObject()).getIntValue("resultStatus"));
        for (int i = 0; i < 4; i++) r = d.login(phone, "999999");
        assertEquals("PIN_UNMATCHED_REACH_CEILING", r.getString("resultCode"));
        assertEquals("PIN_UNMATCHED_REACH_CEILING", d.login(phone, "246810").getString("resultCode"));
    }

    @Test
    public void otpLoginUsesTheCodeSentForLogin() throws Exception {
        String phone = register(new Device(), "246810");
        Device d = new Device();
        d.call("ap.mobile.user.sendOtp", otp(phone, "AP_LOGIN"));
        JSONObject r = d.call("ap.mobile.user.login", new JSONObject().fluentPut("loginId", phone).fluentPut("loginType", "OTP_LOGIN").fluentPut("credentials", Gateway.lastOtp(phone)));
        assertEquals("SUCCESS", r.getString("resultCode"));
    }

    @Test
    public void transferMovesBalancesAndRefusesOverdraft() throws Exception {
        Device payer = new Device(), payee = new Device();
        String from = register(payer, "135790"), to = register(payee, "246810");
        Gateway.deposit(from, "5000");
        JSONObject req = new JSONObject().fluentPut("payeeInfo", new JSONObject().fluentPut("loginId", to));
        assertEquals("SUCCESS", payer.call("ap.mobile.transfer.check", req).getString("resultCode"));
        assertEquals("SUCCESS", payer.call("ap.mobile.transfer.apply", req.clone().fluentPut("amount", "1500")).getString("resultCode"));
        assertEquals("3500", payer.call("ap.mobile.user.queryTotalBalance", new JSONObject()).getJSONObject("totalBalance").getString("amount"));
        assertEquals("1500", payee.call("ap.mobile.user.queryTotalBalance", new JSONObject()).getJSONObject("totalBalance").getString("amount"));
        JSONObject over = payer.call("ap.mobile.transfer.apply", req.clone().fluentPut("amount", "3500.01"));
        assertEquals("BALANCE_NOT_ENOUGH", over.getString("resultCode"));
        assertEquals("1500", payee.call("ap.mobile.card.queryBalance", new JSONObject()).getJSONObject("cardBalance").getString("amount"));
        JSONObject self = new JSONObject().fluentPut("payeeInfo", new JSONObject().fluentPut("loginId", from));
        assertEquals("SEND_MONEY_TO_MYSELF", payer.call("ap.mobile.transfer.check", self).getString("resultCode"));
    }

    @Test
    public void inboxListsReadsAndRemoves() throws Exception {
        Device d = new Device();
        register(d, "135790");
        JSONObject list = d.call("ap.mobile.user.inboxMessage.queryList", new JSONObject().fluentPut("pageSize", 10).fluentPut("pageNum", 1));
        assertEquals(1, list.getIntValue("newSize"));
        String id = list.getJSONArray("resultList").getJSONObject(0).getString("msgId");
        JSONObject ids = new JSONObject().fluentPut("msgIdList", new JSONArray().fluentAdd(id));
        assertEquals("SUCCESS", d.call("ap.mobile.user.inboxMessage.read", ids).getString("resultCode"));
        JSONObject after = d.call("ap.mobile.user.inboxMessage.queryList", new JSONObject().fluentPut("pageSize", 10));
        assertEquals(0, after.getIntValue("newSize"));
        assertEquals("S", after.getJSONArray("resultList").getJSONObject(0).getString("status"));
        assertEquals("SUCCESS", d.call("ap.mobile.user.inboxMessage.remove", ids).getString("resultCode"));
        assertEquals(0, d.call("ap.mobile.user.inboxMessage.queryList", new JSONObject()).getIntValue("totalSize"));
        assertEquals("MESSAGE_NOT_EXIST", d.call("ap.mobile.user.inboxMessage.remove", ids).getString("resultCode"));
    }

    @Test
    public void noOrEndedSessionAnswers2000() throws Exception {
        Device d = new Device();
        assertEquals(2000, d.envelope("ap.mobile.user.queryTotalBalance", new JSONObject()).getIntValue("resultStatus"));
        register(d, "135790");
        assertEquals("SUCCESS", d.call("ap.mobile.user.sessionRefresh", new JSONObject()).getString("resultCode"));
        assertEquals("SUCCESS", d.call("ap.mobile.user.logout", new JSONObject()).getString("resultCode"));
        assertEquals(2000, d.envelope("ap.mobile.user.queryTotalBalance", new JSONObject()).getIntValue("resultStatus"));
    }
}

package com.syvonix.notification.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.syvonix.base.context.ContextProvider;
import com.syvonix.push.R;
import com.syvonix.service.WalletService;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.SignedInUser;
import com.syvonix.testsupport.WalletRpc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The notification settings page: its rows come from the gateway's preferences and a switch changes them there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class NotificationSettingsPageTest {
    interface Preferences {
        @OperationType("ap.mobile.user.preference.queryNotificationPreference") JSONObject query(JSONObject r);
        @OperationType("ap.mobile.user.preference.modifyNotificationPreference") JSONObject modify(JSONObject r);
    }

    @Before
    public void signIn() {
        XLog.init(LogLevel.ALL);
        Robolectric.setupContentProvider(ContextProvider.Installer.class);
        WalletRpc.init(RuntimeEnvironment.getApplication());
        SignedInUser.register("Ali", "135790");
    }

    private static void until(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static List<String> transaction(Preferences gateway) {
        String doc = gateway.query(new JSONObject()).getJSONObject("profile").getString("profileDoc");
        return JSON.parseObject(doc).getJSONArray("TRANSACTION").toJavaList(String.class);
    }

    @Test
    public void showsTheOptionsAndASwitchChangesThePreference() throws Exception {
        // as another device left them: transactions by SMS only, so its switch is off
        Preferences gateway = WalletService.getRpcProxy2(Preferences.class);
        gateway.modify(new JSONObject().fluentPut("profileDoc", "{\"TRANSACTION\":[\"SMS\"],\"PROMOTION\":[\"LETTER\",\"PUSH\"],"
                + "\"MINI_APP\":[\"LETTER\",\"PUSH\"],\"OPERATION\":[\"LETTER\",\"PUSH\"],\"FRAUD\":[\"LETTER\",\"PUSH\"]}"));
        NotificationSettingsActivity page = Robolectric.setupActivity(NotificationSettingsActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_setting_option);
        until(() -> list.getChildCount() > 0);
        // the five kinds of message the gateway keeps preferences for, promotions shown as the config leaves them
        assertEquals(5, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.title);
        assertEquals(page.getString(R.string.notification_transactions_title), first.getText().toString());
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_switch).isSelected());
        assertTrue(list.getChildAt(1).findViewById(R.id.iv_switch).isSelected());

        list.getChildAt(0).findViewById(R.id.iv_switch).performClick();
        until(() -> transaction(gateway).contains("PUSH"));
        assertEquals(Arrays.asList("SMS", "LETTER", "PUSH"), transaction(gateway));
        // the page turns the switch on when the app gets the gateway's answer, which may come after the store
        until(() -> list.getChildAt(0).findViewById(R.id.iv_switch).isSelected());
    }
}

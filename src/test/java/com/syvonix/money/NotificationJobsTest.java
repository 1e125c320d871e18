package com.syvonix.money;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.lib.bizapi.bean.RouterConstant;
import com.syvonix.notification.bean.NotificationSettingsItem;
import com.syvonix.notification.bean.NotificationSettingsKey;
import com.syvonix.notification.bean.NotificationTab;
import com.syvonix.notification.bean.NotificationUiModel;
import com.syvonix.notification.ui.center.LoadActionType;
import com.syvonix.notification.ui.center.NotificationPagerViewModel;
import com.syvonix.notification.ui.setting.NotificationSettingsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import gateway.Gateway;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notification centre's list and removal, and the notification settings, against the gateway's inbox and preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class NotificationJobsTest {
    private static final List<String> CATEGORIES = Arrays.asList("TRANSACTION", "PROMOTION", "MINI_APP", "OPERATION", "FRAUD");

    @Before
    public void gateway() {
        SignedIn.rpc();
    }

    private static int inboxSize(SignedIn w) throws Exception {
        return w.call("ap.mobile.user.inboxMessage.queryList", new JSONObject().fluentPut("pageSize", 50)).getJSONArray("resultList").size();
    }

    @Test
    public void centreListsTheInboxAndRemovesOne() throws Exception {
        SignedIn w = new SignedIn("135790").signIn();
        Gateway.deposit(w.phone, "5000");
        Gateway.deposit(w.phone, "250");
        int before = inboxSize(w);
        NotificationPagerViewModel vm = new NotificationPagerViewModel(RuntimeEnvironment.getApplication());
        vm.queryInboxList(LoadActionType.Init.INSTANCE, NotificationTab.ALL, CATEGORIES, RouterConstant.Notification.TargetType.PERSONAL,
                Collections.emptyList(), counts -> Unit.INSTANCE);
        SignedIn.until(() -> vm.getItems().getValue() != null);
        List<NotificationUiModel> items = vm.getItems().getValue();
        assertEquals(before, items.size());
        NotificationUiModel cashIn = items.stream().filter(i -> "Cash in".equals(i.getTitle())).findFirst().get();
        assertEquals(NotificationTab.TRANSACTION, cashIn.getTabType());
        assertFalse(cashIn.getHasBeenViewed());

        vm.itemRemoved(cashIn);
        SignedIn.until(() -> vm.getItems().getValue().size() == before - 1);
        assertEquals(before - 1, inboxSize(w));
    }

    @Test
    public void settingsReadAndChangeThePreferences() throws Exception {
        SignedIn w = new SignedIn("135790").signIn();
        NotificationSettingsViewModel vm = new NotificationSettingsViewModel(RuntimeEnvironment.getApplication());
        vm.getNotificationSettingsData();
        SignedIn.until(() -> !vm.getSettingsStateFlow().getValue().isEmpty());
        NotificationSettingsItem transactions = vm.getSettingsStateFlow().getValue().get("TRANSACTION");
        assertTrue(transactions.isSelected());

        vm.toggleState(transactions);
        SignedIn.until(() -> {
            try {
                return w.call("ap.mobile.user.preference.queryNotificationPreference", new JSONObject()).getJSONObject("profile").getJSONObject("profileDoc").getString("TRANSACTION").indexOf("PUSH") < 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        NotificationSettingsViewModel again = new NotificationSettingsViewModel(RuntimeEnvironment.getApplication());
        again.getNotificationSettingsData();
        SignedIn.until(() -> !again.getSettingsStateFlow().getValue().isEmpty());
        NotificationSettingsItem read = again.getSettingsStateFlow().getValue().get("TRANSACTION");
        assertEquals(NotificationSettingsKey.TRANSACTION, read.getItemKey());
        assertFalse(read.isSelected());
    }
}

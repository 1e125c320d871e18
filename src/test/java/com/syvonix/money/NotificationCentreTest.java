package com.syvonix.money;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syvonix.notification.ui.center.NotificationMainActivity;
import com.syvonix.push.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;

/** The notification centre opens on the gateway's inbox; tapping a message marks it read there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class NotificationCentreTest {

    private static String status(SignedIn w) throws Exception {
        return w.call("ap.mobile.user.inboxMessage.queryList", new JSONObject().fluentPut("pageSize", 50))
                .getJSONArray("resultList").getJSONObject(0).getString("status");
    }

    @Test
    public void tappingAMessageMarksItRead() throws Exception {
        SignedIn.rpc();
        SignedIn w = new SignedIn("135790").signIn();
        Gateway.deposit(w.phone, "5000");
        assertEquals("I", status(w));

        NotificationMainActivity activity = Robolectric.buildActivity(NotificationMainActivity.class).setup().get();
        SignedIn.until(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_inbox_list);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = activity.findViewById(R.id.rv_inbox_list);
        // the swipe list wraps each row in its menu layout: the row is the title's parent
        ((View) list.getChildAt(0).findViewById(R.id.tv_title).getParent()).performClick();
        SignedIn.until(() -> {
            try {
                return "S".equals(status(w));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}

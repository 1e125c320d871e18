package com.syvonix.money;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvonix.emergency.R;
import com.syvonix.emergency.message.EmergencyMessageConfig;
import com.syvonix.emergency.message.EmergencyMessageView;
import com.syvonix.emergency.utils.EmergencyExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** An emergency message from the config shows in the page's banner, which closes itself when tapped. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyBannerTest {

    @Test
    public void configShowsTheBannerAndATapClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        EmergencyMessageView banner = new EmergencyMessageView(activity);
        page.addView(banner);
        activity.setContentView(page);
        assertEquals(View.GONE, banner.getVisibility());

        EmergencyExtKt.showInActivity(activity, new EmergencyMessageConfig("Service maintenance tonight 01:00-03:00", null), null, null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Service maintenance tonight 01:00-03:00", ((TextView) banner.findViewById(R.id.emergency_message_view_text)).getText().toString());

        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }
}

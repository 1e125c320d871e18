package com.syvonix.onboarding;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.syvonix.onboarding.pages.guide.GuideActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.util.KvUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First launch: the guide's three pages, each one's button moving on; the last one marks the guide shown and leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class GuideActivityTest {

    @Test
    public void guidePagesLeadToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this
        MMKV.initialize(app);
        ARouter.init(app);
        assertFalse(KvUtils.INSTANCE.getBoolean("GUIDE_SHOWED", false));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView tip = guide.findViewById(R.id.tipTextView);
        assertEquals(app.getString(R.string.onboarding_guide_title0), tip.getText().toString().replaceAll("[\\u2066-\\u2069\\u202a-\\u202e]", ""));

        guide.findViewById(R.id.btnGuide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.btnGuide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.onboarding_guide_title2), tip.getText().toString().replaceAll("[\\u2066-\\u2069\\u202a-\\u202e]", ""));

        guide.findViewById(R.id.btnGuide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KvUtils.INSTANCE.getBoolean("GUIDE_SHOWED", false));
        assertTrue(guide.isFinishing());
    }
}

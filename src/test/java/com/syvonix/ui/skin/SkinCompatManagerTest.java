package com.syvonix.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.syvonix.base.basemvvm.BaseMVVMActivityTest;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.ui.skin.support.SkinCompatManager;
import com.syvonix.ui.skin.support.utils.SkinPreference;
import com.syvonix.ui.skin.support.widget.SkinCompatLinearLayout;
import com.syvonix.wallet.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class SkinCompatManagerTest {

    @BeforeClass
    public static void initLog() {
        XLog.init(LogLevel.ALL);
    }

    private static int backgroundColor(SkinCompatLinearLayout view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void theBusinessSkinRecoloursOpenPagesAndTheDefaultSkinRestoresThem() throws Exception {
        SkinCompatManager manager = SkinCompatManager.init(RuntimeEnvironment.getApplication());
        BaseMVVMActivityTest.ToastActivity activity = Robolectric.buildActivity(BaseMVVMActivityTest.ToastActivity.class).setup().get();
        SkinCompatLinearLayout view = new SkinCompatLinearLayout(activity);
        view.setBackgroundResource(R.color.adw_color_brand_primary);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        int primary = ContextCompat.getColor(activity, R.color.adw_color_brand_primary);
        assertEquals(primary, backgroundColor(view));

        manager.loadSkin("business", 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContextCompat.getColor(activity, R.color.adw_color_brand_primary_business), backgroundColor(view));
        assertEquals("business", SkinPreference.getInstance().getSkinName());

        manager.loadSkin("", -1).get(); // what restoreDefaultSkin starts
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(primary, backgroundColor(view));
    }
}

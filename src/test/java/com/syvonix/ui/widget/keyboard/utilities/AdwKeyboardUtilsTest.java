package com.syvonix.ui.widget.keyboard.utilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdwKeyboardUtilsTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void toPxConvertsDpToPixelsAtTheDeviceDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(20, AdwKeyboardUtils.Companion.toPx(context, 10));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void toDpConvertsPixelsToDpAtTheDeviceDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(10, AdwKeyboardUtils.Companion.toDp(context, 20));
    }
}

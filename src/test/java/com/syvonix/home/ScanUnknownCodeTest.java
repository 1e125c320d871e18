package com.syvonix.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvonix.cscanb.pages.ScanNewActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.syvonix.home.HomeJobsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The scan page's error path: a QR code that is no wallet code gets the gateway's message in the app's dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the scanner decodes a picked image
public class ScanUnknownCodeTest {
    @Before
    public void signIn() {
        HomeJobsTest.initLog();
        new HomeJobsTest().signIn();
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v.isShown();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void anUnknownCodeGetsTheGatewaysMessage() throws Exception {
        ScanNewActivity scan = Robolectric.buildActivity(ScanNewActivity.class).setup().visible().get();
        scan.findViewById(com.syvonix.cscanb.R.id.choose_img).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ScanJobsTest.qrImage("COUPON-2024-XYZ")));
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), "This code is not a wallet code.");
        });
    }
}

package com.syvonix.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.lib.common.R;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** The share dialog lists the apps that take a text share and hands the campaign text to the one tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class ShareDialogTest {
    private static void shareTarget(String pkg) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName c = new ComponentName(pkg, pkg + ".Share");
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataType("text/plain");
        pm.addIntentFilterForActivity(c, f);
    }

    @Test
    public void opensWithTheShareTargetsAndSharesToTheOneTapped() throws Exception {
        shareTarget("com.whatsapp");
        shareTarget("com.instagram.android"); // takes no text shares here
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Bundle args = new Bundle();
        args.putString("share_type", "TXT");
        args.putString("campaignTitle", "Invite a friend");
        args.putString("campaignContent", "Join me #LINK#");
        args.putString("referCode", "R42");
        ShareDialog dialog = new ShareDialog();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "share");
        ShadowLooper.idleMainLooper();

        assertEquals("Invite a friend", ((TextView) dialog.requireView().findViewById(R.id.tv_title_social_share)).getText().toString());
        RecyclerView grid = dialog.requireView().findViewById(R.id.rcview_share);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me "));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("share"));
    }
}

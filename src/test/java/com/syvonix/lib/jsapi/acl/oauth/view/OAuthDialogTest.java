package com.syvonix.lib.jsapi.acl.oauth.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class OAuthDialogTest {

    @Test
    public void aConsultWithoutGrantScopesShowsAnEmptyList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OAuthDialog dialog = new OAuthDialog(activity).setupDialog("Shop", null, "app1", "u1", "c1", null, null);
        assertEquals(0, dialog.getScopesAdapter().getItemCount());
    }
}

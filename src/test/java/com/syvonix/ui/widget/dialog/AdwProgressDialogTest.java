package com.syvonix.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.shadow.ShadowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdwProgressDialogTest {

    private static int dp(Activity activity, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void showsMessageFromItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdwProgressDialog dialog = new AdwProgressDialog.Builder(activity).setMessage("Loading...").build();
        dialog.show();

        assertNotNull((ShadowLayout) dialog.findViewById(R.id.sl_root));
        TextView message = dialog.findViewById(R.id.tv_msg);
        assertEquals("Loading...", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_loading).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_icon).getVisibility());
        LinearLayout box = dialog.findViewById(R.id.ll_toast);
        assertEquals(dp(activity, 16f), box.getPaddingLeft());
        assertEquals(dp(activity, 96f), box.getMinimumHeight());
        dialog.dismiss();
    }

    @Test
    public void withoutMessageHidesTheTextAndUsesTheSmallBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdwProgressDialog dialog = new AdwProgressDialog.Builder(activity).build();
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.tv_msg).getVisibility());
        LinearLayout box = dialog.findViewById(R.id.ll_toast);
        assertEquals(dp(activity, 24f), box.getPaddingTop());
        assertEquals(dp(activity, 80f), box.getMinimumWidth());
        dialog.dismiss();
    }
}

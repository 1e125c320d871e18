package com.syvonix.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;

import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdwCustomButtonTest {

    @Test
    public void readsItsStyleableAttrsAndTheDisabledStyleMakesItUnclickable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.button_text, "Pay")
                .addAttribute(R.attr.button_text_color, "#FF112233")
                .build();
        AdwCustomButton button = new AdwCustomButton(activity, attrs);
        assertEquals("Pay", button.textView.getText().toString());
        assertEquals(Color.parseColor("#FF112233"), button.textColor);

        AttributeSet enabled = Robolectric.buildAttributeSet()
                .setStyleAttribute("@style/adw_button_outlined_enabled")
                .build();
        assertTrue(new AdwCustomButton(activity, enabled).isClickable());

        AttributeSet disabled = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.button_text, "Pay")
                .setStyleAttribute("@style/adw_button_filled_disabled")
                .build();
        AdwCustomButton disabledButton = new AdwCustomButton(activity, disabled);
        assertFalse(disabledButton.isClickable());
        assertEquals(0.4f, disabledButton.backgroundOpacity, 0.001f);
    }
}

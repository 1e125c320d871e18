package com.syvonix.money;

import android.content.Intent;
import android.widget.TextView;

import com.syvonix.payment.pages.PayByLinkActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;

/** Pay by link: the page restores its short link (alipayplus.mobilewallet.restore.originalurl) and tells an expired one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class PayByLinkTest {

    @Before
    public void gateway() {
        SignedIn.rpc();
    }

    @Test
    public void expiredLinkShowsItsMessage() throws Exception {
        new SignedIn("135790").signIn();
        String shortUrl = Gateway.shortLink("https://cashier.example/pay?order=1", -1);
        PayByLinkActivity page = Robolectric.buildActivity(PayByLinkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayByLinkActivity.class).putExtra("shortUrl", shortUrl)).setup().get();
        TextView content = page.findViewById(com.syvonix.payment.R.id.tv_content);
        SignedIn.until(() -> "This payment link has expired.".contentEquals(content.getText()));
        assertEquals("This payment link has expired.", content.getText().toString());
    }
}

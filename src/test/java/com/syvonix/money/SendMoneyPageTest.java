package com.syvonix.money;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.syvonix.send_money.page.SendMoneyActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Send money page: a number typed in, confirmed, then refused by the payee lookup for a number with no wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class SendMoneyPageTest {

    @Test
    public void unknownNumberIsRefusedOnThePage() throws Exception {
        SignedIn.rpc();
        new SignedIn("135790").signIn();
        SendMoneyActivity page = Robolectric.buildActivity(SendMoneyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((com.syvonix.ui.widget.edittext.AdwEditText) page.findViewById(R.id.phone_input)).getEditText().setText("7999999999");
        page.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.payee_are_you_sure), ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_primary).performClick();

        SignedIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() != confirm;
        });
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.unregister_content), ((TextView) refused.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("This number has no wallet.", ((TextView) refused.findViewById(R.id.tv_content)).getText().toString());
    }
}

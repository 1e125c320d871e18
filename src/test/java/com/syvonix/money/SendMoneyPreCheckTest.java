package com.syvonix.money;

import com.syvonix.send_money.vm.PreCheckStatus;
import com.syvonix.send_money.vm.SendMoneyViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Send money: the payee pre-check (ap.mobile.transfer.check) the phone entry runs before the transfer page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class SendMoneyPreCheckTest {

    @Before
    public void gateway() {
        SignedIn.rpc();
    }

    @Test
    public void unknownPayeeIsRefusedWithTheGatewaysMessage() throws Exception {
        new SignedIn("135790").signIn();
        SendMoneyViewModel vm = new SendMoneyViewModel(RuntimeEnvironment.getApplication());
        vm.selectAnPayee("964-7999999999", null, false);
        SignedIn.until(() -> vm.getPreCheckStatus().getValue() != null);
        PreCheckStatus status = vm.getPreCheckStatus().getValue();
        assertTrue(status instanceof PreCheckStatus.UserNotRegister);
        assertEquals("This number has no wallet.", ((PreCheckStatus.UserNotRegister) status).getMessage());
    }

    @Test
    public void registeredPayeePassesAndSelfIsRefused() throws Exception {
        SignedIn payee = new SignedIn("246810");
        SignedIn payer = new SignedIn("135790").signIn();
        SendMoneyViewModel vm = new SendMoneyViewModel(RuntimeEnvironment.getApplication());
        vm.selectAnPayee(payer.phone, null, false);
        SignedIn.until(() -> vm.getPreCheckStatus().getValue() != null);
        assertTrue(vm.getPreCheckStatus().getValue() instanceof PreCheckStatus.ToMySelf);

        SendMoneyViewModel other = new SendMoneyViewModel(RuntimeEnvironment.getApplication());
        other.selectAnPayee(payee.phone, null, false);
        SignedIn.until(() -> Boolean.TRUE.equals(other.getNavigateBackEvent().getValue()));
        assertNull(other.getPreCheckStatus().getValue());
    }
}

package com.syvonix.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.syvonix.base.context.ContextProvider;
import com.syvonix.base.network.entity.RpcErrorResponse;
import com.syvonix.base.network.entity.RpcResponse;
import com.syvonix.lib.merchant.MerchantInfo;
import com.syvonix.lib.user.UserBean;
import com.syvonix.profile.bean.UpdateBiometricState;
import com.syvonix.profile.bean.request.QueryUserInfoRequest;
import com.syvonix.profile.bean.result.QueryUserInfoResponse;
import com.syvonix.profile.dialog.UpdateBiometricViewModel;
import com.syvonix.profile.page.mePage.MeFragmentViewModel;
import com.syvonix.profile.page.mePage.business.BusinessProfileActivity;
import com.syvonix.profile.page.mePage.business.BusinessProfileVm;
import android.widget.TextView;
import com.syvonix.profile.repository.MeRepository;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvonix.profile.page.profile.ProfileDetailsActivity;
import com.syvonix.profile.page.profile.ProfileDetailsViewModel;
import com.syvonix.profile.bean.result.EncodeResult;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.util.KvUtils;
import com.syvonix.profile.repository.ResetPinRepository;
import com.syvonix.profile.page.reset.model.ChangePinViewModel;
import com.syvonix.profile.bean.result.ChangePinState;
import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest;
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.SignedInUser;
import com.syvonix.testsupport.WalletRpc;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

import gateway.Gateway;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The profile part's jobs through its view models and repositories, against the gateway replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class ProfileJobsTest {
    private Application app;
    private SignedInUser user;

    @BeforeClass
    public static void initLog() {
        XLog.init(LogLevel.ALL);
    }

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // the host's part: Android creates the manifest's providers before the application, Robolectric does not
        Robolectric.setupContentProvider(ContextProvider.Installer.class);
        WalletRpc.init(app);
        user = SignedInUser.register("Ali", "135790");
    }

    static <T> T await(LiveData<T> live) throws InterruptedException {
        return await(live, v -> true);
    }

    static <T> T await(LiveData<T> live, java.util.function.Predicate<T> until) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (live.getValue() != null && until.test(live.getValue())) return live.getValue();
            Thread.sleep(20);
        }
        throw new AssertionError("no value posted");
    }

    private QueryUserInfoResponse userInfo() throws InterruptedException {
        RpcResponse<QueryUserInfoResponse> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new MeRepository().queryUserInfo(new QueryUserInfoRequest(), cont));
        return r.isSuccess() ? (QueryUserInfoResponse) r.getData() : null;
    }

    @Test
    public void mePageShowsTheSignedInUser() throws Exception {
        MeFragmentViewModel vm = new MeFragmentViewModel(app);
        assertFalse(await(vm.getItemConfigs()).isEmpty());
        assertEquals(user.userId, await(vm.getUserInfo()).getUserId());
        vm.queryUserInfo();
        UserBean shown = await(vm.getUserInfo(), u -> u.getFirstName() != null);
        assertEquals("Ali", shown.getFirstName());
        assertEquals(user.phone.split("-")[1], shown.getPhoneNumber());
    }

    @Test
    public void logoutFromTheMePageEndsTheSession() throws Exception {
        MeFragmentViewModel vm = new MeFragmentViewModel(app);
        vm.logout();
        assertTrue(await(vm.getLogoutEvent()));
        Thread.sleep(300);
        RpcResponse<QueryUserInfoResponse> after = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new MeRepository().queryUserInfo(new QueryUserInfoRequest(), cont));
        assertTrue(after instanceof RpcErrorResponse);
        assertTrue(after.isRpcTimeOut());
    }

    @Test
    public void merchantInfoForAMerchantUser() throws Exception {
        Gateway.makeMerchant(user.phone, "Ali Grocery");
        BusinessProfileVm vm = new BusinessProfileVm(app);
        vm.loadMerchantInfo();
        MerchantInfo info = await(vm.getMerchantInfo());
        assertEquals("Ali Grocery", info.getMerchantName());
        assertTrue(info.getMerchantId().startsWith("2188"));

        // the merchant me page refreshes it from the gateway when it shows
        BusinessProfileActivity page = Robolectric.buildActivity(BusinessProfileActivity.class).setup().get();
        TextView name = page.findViewById(R.id.merchantName);
        for (int i = 0; i < 250 && !"Ali Grocery".contentEquals(name.getText()); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("Ali Grocery", name.getText().toString());
    }

    @Test
    public void biometricLoginTurnsOnAndOffWithTheRightPin() throws Exception {
        UpdateBiometricViewModel on = new UpdateBiometricViewModel(app);
        on.openBiometric("135790", true);
        assertTrue(await(on.getState()).getSuccess());
        assertTrue(userInfo().getEnableBiometric());

        UpdateBiometricViewModel wrong = new UpdateBiometricViewModel(app);
        wrong.openBiometric("000000", false);
        UpdateBiometricState refused = await(wrong.getState());
        assertFalse(refused.getSuccess());
        assertEquals("PIN_UNMATCHED", refused.getErrorCode());
        assertTrue(userInfo().getEnableBiometric());

        UpdateBiometricViewModel off = new UpdateBiometricViewModel(app);
        off.openBiometric("135790", false);
        assertTrue(await(off.getState()).getSuccess());
        assertFalse(userInfo().getEnableBiometric());
    }

    @Test
    public void aReleaseBuildSendsThePinAsTheOtherPinPagesDo() throws Exception {
        // a release build: the profile part's BuildConfig.DEBUG is false (a final field: set as the build would)
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        java.lang.reflect.Field debug = BuildConfig.class.getField("DEBUG");
        Object base = unsafe.staticFieldBase(debug);
        long offset = unsafe.staticFieldOffset(debug);
        Boolean was = BuildConfig.DEBUG;
        unsafe.putObject(base, offset, Boolean.FALSE);
        try {
            UpdateBiometricViewModel on = new UpdateBiometricViewModel(app);
            on.openBiometric("135790", true);
            assertTrue(await(on.getState()).getSuccess());
            assertTrue(userInfo().getEnableBiometric());

            RpcResponse<GetPublicKeyRpcResult> keyResponse = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> new ResetPinRepository().fetchPublicKey(new GetPublicKeyRpcRequest(), cont));
            ChangePinViewModel change = new ChangePinViewModel(app);
            change.modifyPin("135790", "246813", ((GetPublicKeyRpcResult) keyResponse.getData()).publicKey, null);
            assertTrue(await(change.getStateData()).getSuccess());
            assertEquals("SUCCESS", user.login("246813"));
        } finally {
            unsafe.putObject(base, offset, was);
        }
    }

    @Test
    public void changePinNeedsTheRightOldPin() throws Exception {
        RpcResponse<GetPublicKeyRpcResult> keyResponse = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new ResetPinRepository().fetchPublicKey(new GetPublicKeyRpcRequest(), cont));
        String key = ((GetPublicKeyRpcResult) keyResponse.getData()).publicKey;
        ChangePinViewModel wrong = new ChangePinViewModel(app);
        wrong.modifyPin("000000", "246813", key, null);
        ChangePinState refused = await(wrong.getStateData());
        assertFalse(refused.getSuccess());
        assertEquals("PIN_UNMATCHED", refused.getErrorCode());

        ChangePinViewModel right = new ChangePinViewModel(app);
        right.modifyPin("135790", "246813", key, null);
        assertTrue(await(right.getStateData()).getSuccess());
        assertEquals("SUCCESS", user.login("246813"));
        assertEquals("PIN_UNMATCHED", user.login("135790"));
    }

    @Test
    public void profileDetailsShowTheUserAndTheirReceiveCode() throws Exception {
        ARouter.init(app);
        ProfileDetailsActivity page = Robolectric.buildActivity(ProfileDetailsActivity.class).setup().get();
        ProfileDetailsViewModel vm = page.getViewModel();
        UserBean shown = await(vm.getUserInfo(), u -> u.getLastName() != null);
        assertEquals("Ali", shown.getFirstName());
        assertEquals("Hassan", shown.getLastName());
        assertEquals(user.userId, UserInfoHelper.INSTANCE.getCurrentUserBean().getUserId());

        vm.queryQrCode();
        EncodeResult code = await(vm.getQrCodeResult());
        assertTrue(code.getCode().startsWith("TRANSFER_CODE-"));
        assertEquals(code.getCode(), KvUtils.INSTANCE.getString("USER_QR_CODE_" + user.userId, ""));
    }
}

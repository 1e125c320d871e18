package com.syvonix.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.SignedInUser;
import com.syvonix.testsupport.WalletRpc;
import com.syvonix.base.context.ContextProvider;
import com.syvonix.base.skin.SkinCache;
import com.syvonix.home.page.home.personal.HomePersonalFragment;
import com.syvonix.home.page.home.personal.UserInfoViewStatus;
import com.syvonix.home.page.services.ServiceActivity;
import com.syvonix.lib.user.UserBean;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.lib.user.UserScenario;
import com.syvonix.onboarding.pages.kyc.H5VersionInfoImpl;
import com.syvonix.onboarding.util.UserInfoService;
import com.syvonix.ui.skin.support.SkinCompatManager;
import com.syvonix.ui.skin.widget.SkinWidgetInflater;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home part's jobs: the home page as the app opens it after login, against the gateway replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class HomeJobsTest {
    SignedInUser user;

    @BeforeClass
    public static void initLog() {
        XLog.init(LogLevel.ALL);
    }

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ContextProvider.Installer.class);
        ARouter.init(app);
        // as the application's initSkin does
        SkinCompatManager.init(app).addInflater(new SkinWidgetInflater()).setDynamicReload(false).setSkinEnabled(false).loadSavedSkin();
        // onboarding's adw_onboarding table is not in the build yet (its pages are still outside it): the user-info
        // provider the H5 container asks for the current role, and its H5 version provider, are registered here the
        // way that table does
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/adw_onboarding/UserInfo", RouteMeta.build(RouteType.PROVIDER,
                    UserInfoService.class, "/adw_onboarding/userinfo", "adw_onboarding", null, -1, Integer.MIN_VALUE));
            atlas.put("/adw_onboarding/h5VersionInfo", RouteMeta.build(RouteType.PROVIDER,
                    H5VersionInfoImpl.class, "/adw_onboarding/h5versioninfo", "adw_onboarding", null, -1, Integer.MIN_VALUE));
        });
        WalletRpc.init(app);
        // as the start's wallet service task initialises the H5 container
        GriverEnv.init(app);
        user = SignedInUser.register("Ali", "135790");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("not shown in time", done.getAsBoolean());
    }

    @Test
    public void homeShowsTheUsersBalance() throws Exception {
        Gateway.deposit(user.phone, "25000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View eye = home.findViewById(R.id.home_balance_eye);
        TextView balance = home.findViewById(R.id.home_balance);
        TextView account = home.findViewById(R.id.home_balance_account);
        // the wallet account comes from the gateway; its balance shows when the eye is tapped
        waitFor(() -> account.getText().length() > 0);
        eye.performClick();
        waitFor(() -> balance.isShown() && balance.getText().toString().contains("25"));
        assertTrue(balance.getText().toString(), balance.getText().toString().replace(",", "").contains("25000"));
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void servicesPageListsTheGatewaysServices() throws Exception {
        Gateway.publishMiniApp("3000000000000002", "Water Bill", null);
        Gateway.publishMiniApp("3000000000000001", "Airtime Top-up", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // the personal bar's Apps button: with no aggregate page for the user it opens the services page
        home.findViewById(R.id.nav_apps_container).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), next.getComponent().getClassName());
        ServiceActivity page = Robolectric.buildActivity(ServiceActivity.class, next).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.app_list);
        waitFor(() -> texts(list, R.id.service_name).size() >= 2);
        // by name, as the page asks
        assertEquals(List.of("Airtime Top-up", "Water Bill"), texts(list, R.id.service_name));
    }

    @Test
    public void businessHomeForAMerchantUser() throws Exception {
        Gateway.makeMerchant(user.phone, "Ali Grocery");
        Gateway.deposit(user.phone, "7000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // the personal home reads the user from the gateway: a merchant user is KYB-certified
        waitFor(() -> {
            UserBean u = UserInfoHelper.INSTANCE.getCurrentUserBean();
            return u != null && Boolean.TRUE.equals(u.getKybCertified());
        });
        // the header's role switch turns to the business home, which shows the merchant from the gateway
        home.findViewById(R.id.fl_role_personal).performClick();
        waitFor(() -> {
            TextView name = home.findViewById(R.id.tv_name);
            return name != null && name.isShown() && name.getText().toString().contains("Ali Grocery");
        });
        assertEquals("Hello, Ali Grocery", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theBusinessTabForAUserWithoutKybKeepsThePersonalRoleAndSkin() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        // a page going back home as the merchant (the H5 backToHome with role merchant) for a user with no KYB
        controller.newIntent(new Intent().putExtra("tab", "homeBusiness"));
        ShadowLooper.idleMainLooper();
        assertEquals(UserScenario.PERSONAL, controller.get().getViewModel().getRoleState().getValue());
        assertEquals("YELLOW", SkinCache.INSTANCE.getSkinColor());
    }

    @Test
    public void kybTipShowsForAKycUserTheServerPrompts() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TextView account = home.findViewById(R.id.home_balance_account);
        waitFor(() -> account.getText().length() > 0);
        HomePersonalFragment personal = null;
        for (Fragment f : home.getHomeFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof HomePersonalFragment) personal = (HomePersonalFragment) f;
        }
        // the user info as the personal home gets it: KYC done, and the server asks for KYB; not back from a migration
        personal.getViewModel().getUserInfoStatus().setValue(new UserInfoViewStatus.Success("Ali", "", null, 1,
                true, false, "", false, "", true, false, "OPEN"));
        assertTrue(home.findViewById(R.id.asb_kyb_tip).isShown());
    }
}

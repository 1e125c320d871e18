package com.alipay.plus.android.cdp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.imobile.network.quake.QuakeConfig;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.CdpViewFactoryRegistry;
import com.alipay.plus.android.cdp.ui.view.carousel.CarouselCdpView;

import gateway.Gateway;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CDP space info path: CdpDataManager -> RPCProxyHost -> Quake RPC -> the gateway replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CdpDataManagerTest {
    private Application app;

    @Before
    public void setUp() {
        Gateway.start();
        app = RuntimeEnvironment.getApplication();
        // wired the way LauncherApplication wires it
        QuakeRpc.createInstance(app).getQuake().config(new QuakeConfig("app", "key", "auth",
                System.getProperty("wallet.gateway.url"), 6));
        RPCProxyHost.setRPCImplement(new RPCProxyHost.IRPCProxy() {
            @Override
            public <T> T getInterfaceProxy(Class<T> serviceInterface) {
                return QuakeRpc.instance().getRpcProxy(serviceInterface);
            }
        });
        CdpDataManager.getInstance().init(app);
        CdpDataManager.getInstance().setUserId("u1");
        CdpDataManager.getInstance().setLocale("en");
    }

    @Test
    public void layoutShowsTheSpaceTheGatewayServes() {
        Gateway.config("cdp.HOME_PAGE_CAROUSEL", JSON.parse("{\"spaceCode\":\"HOME_PAGE_CAROUSEL\",\"type\":\"CAROUSEL\","
                + "\"carouselTime\":5,\"width\":750,\"height\":300,\"cdpContentInfos\":[{\"contentId\":\"c1\","
                + "\"imageUrl\":\"http://127.0.0.1/1.png\",\"actionUrl\":\"https://example.org/a\"},{\"contentId\":\"c2\","
                + "\"imageUrl\":\"http://127.0.0.1/2.png\"}]}"));
        CdpViewFactoryRegistry.getInstance().register("CAROUSEL", CarouselCdpView::new);
        CdpLayout layout = new CdpLayout(app);

        layout.createView("HOME_PAGE_CAROUSEL");
        await(() -> layout.getSpaceInfo() != null);

        CarouselCdpView view = layout.getCdpView(CarouselCdpView.class);
        assertEquals(2, layout.getSpaceInfo().cdpContentInfos.size());
        assertEquals("CAROUSEL", view.getType());
        assertEquals("c1", view.getChildAt(0).getContentDescription());
        assertEquals(300, layout.getSpaceInfo().height);
    }

    @Test
    public void aSecondFetchOfTheSameTypeUpdatesTheShownView() {
        CdpViewFactoryRegistry.getInstance().register("CAROUSEL", CarouselCdpView::new);
        CdpLayout layout = new CdpLayout(app);
        Gateway.config("cdp.REUSE", JSON.parse("{\"type\":\"CAROUSEL\",\"cdpContentInfos\":[{\"contentId\":\"old\"}]}"));
        layout.createView("REUSE");
        await(() -> layout.getSpaceInfo() != null);
        CarouselCdpView first = layout.getCdpView(CarouselCdpView.class);

        Gateway.config("cdp.REUSE", JSON.parse("{\"type\":\"CAROUSEL\",\"cdpContentInfos\":[{\"contentId\":\"new\"}]}"));
        layout.createView("REUSE");
        await(() -> layout.getSpaceInfo() != null);

        assertSame(first, layout.getCdpView());
        assertEquals("new", first.getChildAt(0).getContentDescription());
    }

    @Test
    public void unknownSpaceFailsWithTheGatewayCode() {
        AtomicReference<IAPError> error = new AtomicReference<>();
        CdpDataManager.getInstance().getSpaceInfo("NO_SUCH_SPACE", new CdpGetSpaceInfoCallback() {
            @Override public void onSuccess(CdpSpaceInfo spaceInfo) { }
            @Override public void onFailure(IAPError iapError) { error.set(iapError); }
        });
        await(() -> error.get() != null);
        assertEquals("SPACE_NOT_FOUND", error.get().errorCode);
    }

    @Test
    public void dayPolicyServesTheStoredSpaceUntilTheDayChanges() {
        int[] served = new int[3];
        for (int i = 0; i < 3; i++) {
            Gateway.config("cdp.DAY_SPACE", JSON.parse("{\"spaceCode\":\"DAY_SPACE\",\"type\":\"CAROUSEL\",\"carouselTime\":"
                    + (i + 1) + ",\"updatePolicy\":\"{\\\"type\\\":\\\"DAY\\\"}\"}"));
            AtomicReference<CdpSpaceInfo> got = new AtomicReference<>();
            CdpDataManager.getInstance().getSpaceInfo("DAY_SPACE", new CdpGetSpaceInfoCallback() {
                @Override public void onSuccess(CdpSpaceInfo spaceInfo) { got.set(spaceInfo); }
                @Override public void onFailure(IAPError iapError) { }
            });
            await(() -> got.get() != null);
            served[i] = got.get().carouselTime;
        }
        // first: fetched; second: no check time kept yet, so fetched again; third: same day, the stored one
        assertArrayEquals(new int[]{1, 2, 2}, served);
    }

    @Test
    public void intervalPolicyFetchesAgainOnceTheIntervalHasPassedSinceTheLastFetch() throws InterruptedException {
        int[] served = new int[4];
        for (int i = 0; i < 4; i++) {
            if (i >= 2) Thread.sleep(1200);
            Gateway.config("cdp.INTERVAL_SPACE", JSON.parse("{\"spaceCode\":\"INTERVAL_SPACE\",\"type\":\"CAROUSEL\",\"carouselTime\":"
                    + (i + 1) + ",\"updatePolicy\":\"{\\\"type\\\":\\\"INTERVAL\\\",\\\"time\\\":2}\"}"));
            AtomicReference<CdpSpaceInfo> got = new AtomicReference<>();
            CdpDataManager.getInstance().getSpaceInfo("INTERVAL_SPACE", new CdpGetSpaceInfoCallback() {
                @Override public void onSuccess(CdpSpaceInfo spaceInfo) { got.set(spaceInfo); }
                @Override public void onFailure(IAPError iapError) { }
            });
            await(() -> got.get() != null);
            served[i] = got.get().carouselTime;
        }
        // second: first check, fetched; third: 1.2 s after that check, the stored one; fourth: 2.4 s after it, fetched
        assertArrayEquals(new int[]{1, 2, 2, 4}, served);
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}

package com.syvonix.lib.jsapi.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.google.android.gms.maps.model.LatLng;
import com.syvonix.base.context.ContextProvider;
import com.syvonix.lib.jsapi.R;
import com.syvonix.lib.jsapi.map.bean.GpsInfo;
import com.syvonix.lib.jsapi.map.bean.MerchantDetailInfo;
import com.syvonix.lib.jsapi.map.bean.QiAgentListResult;
import com.syvonix.lib.jsapi.map.bean.UpdateMerchantLocationRequest;
import com.syvonix.service.WalletService;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.SignedInUser;
import com.syvonix.testsupport.WalletRpc;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gateway.Gateway;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The agent search page finds the gateway's agents by name (the maps a page opens are AgentMapJourneyTest's). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class AgentMapJobsTest {

    interface Merchant {
        @OperationType("ap.mobile.merchant.queryMerchantInfo") JSONObject info(JSONObject r);
    }

    /** A merchant wallet whose shop stands at the given point (set through the app's own map facade); its merchant id. */
    private static String agentAt(String name, double lat, double lng) {
        SignedInUser merchant = SignedInUser.register("Karim", "246810");
        Gateway.makeMerchant(merchant.phone, name);
        MerchantDetailInfo info = new MerchantDetailInfo();
        info.setGpsInfo(new GpsInfo(lat, lng));
        UpdateMerchantLocationRequest request = new UpdateMerchantLocationRequest();
        request.setAgentInfo(info);
        assertEquals("SUCCESS", WalletService.getRpcProxy2(MapRpcFacade.class).updateMerchantLocation(request).resultCode);
        return WalletService.getRpcProxy2(Merchant.class).info(new JSONObject()).getString("merchantId");
    }

    @Before
    public void setUp() {
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this
        Robolectric.setupContentProvider(ContextProvider.Installer.class);
        WalletRpc.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void agentSearchPageFindsTheAgentsByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        agentAt("Mansour Agent", 33.31, 44.35);
        agentAt("Karkh Money", 33.32, 44.37);
        SignedInUser.register("Ali", "135790");

        Intent open = new Intent(app, QiAgentSearchActivity.class).putExtra("ME_LOCATION", new LatLng(33.30, 44.36));
        QiAgentSearchActivity search = Robolectric.buildActivity(QiAgentSearchActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("mansour");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            Thread.sleep(50);
            names = names(list);
        }
        assertEquals(Collections.singletonList("Mansour Agent"), names);
    }

    @Test
    public void agentMapQueriesAroundTheLocationItIsGiven() throws Exception {
        agentAt("Rusafa Agent", 33.34, 44.42);
        agentAt("Basra Agent", 30.50, 47.80);
        SignedInUser.register("Ali", "135790");

        QiAgentMapViewModel map = new QiAgentMapViewModel(RuntimeEnvironment.getApplication());
        map.startQueryAgent(new LatLng(30.51, 47.81), 5, null);
        List<AgentItem> items = null;
        for (int i = 0; i < 200 && items == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            items = map.getAgentList().getValue();
        }
        assertEquals(AgentItemType.TYPE_ITEM, items.get(0).getType());
        assertEquals("Basra Agent", items.get(0).getInfo().merchantName);
        assertEquals(2, items.size()); // the agent and the list's end
    }

    @Test
    public void aFirstPageWithoutAMerchantListShowsTheEmptyState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QiAgentMapViewModel map = new QiAgentMapViewModel(app);
        Method mapResult = QiAgentMapViewModel.class.getDeclaredMethod("handleQueryResult", QiAgentListResult.class, int.class);
        mapResult.setAccessible(true);
        mapResult.invoke(map, new QiAgentListResult(), 0); // a success whose page carries no merchantNearDTOs
        QiAgentSearchVm search = new QiAgentSearchVm(app);
        Method searchResult = QiAgentSearchVm.class.getDeclaredMethod("applyResult", QiAgentListResult.class);
        searchResult.setAccessible(true);
        searchResult.invoke(search, new QiAgentListResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AgentItemType.TYPE_AGENT_EMPTY, map.getAgentList().getValue().get(0).getType());
        assertEquals(AgentItemType.TYPE_SEARCH_EMPTY, search.getResults().getValue().get(0).getType());
    }

    private static List<String> names(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.map_agent_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}

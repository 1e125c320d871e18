/*
 * Handles the bridge call openAgentMap. It reads an optional latitude, longitude, merchant id and
 * scene id from the request and opens an agent map screen. When MapUtils reports HMS available, it
 * routes through ARouter to /adw_huawei/AGENT_MAP. If that route is lost, it falls back to
 * starting AgentMapActivity directly with the same values. The launching activity is kept in a
 * field that both open paths read, so it is set before either runs.
 */
package com.syvonix.lib.jsapi.map;

import android.app.Activity;
import android.content.Intent;

import com.syvonix.util.AppActivityStack;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

public class MapExtension implements BridgeExtension {
    /**
     * Set on each openAgentMap call, then read by gotoAgentMap and routeToHwAgentMap as the
     * context for starting the screen.
     */
    private Activity activity;

    /**
     * Static helper called from the anonymous NavigationCallback when the ARouter route is lost,
     * so the fallback opens AgentMapActivity with the same arguments.
     */
    public static void fallbackToAgentMap(MapExtension extension, double lat, double lng, String mechantId, String sceneId) {
        extension.gotoAgentMap(lat, lng, mechantId, sceneId);
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public Permission permit() {
        return null;
    }


    @ActionFilter
    public void openAgentMap(
            @BindingNode(Page.class) Page page,
            @BindingParam(name = "event") String event,
            @BindingRequest JSONObject data,
            @BindingCallback BridgeCallback callbackContext) {
        // Coordinates default to 0 when absent. Later, 0 means the extra is left out, so a real
        // latitude or longitude of exactly 0 is also omitted.
        double lat = 0;
        double lng = 0;
        if (data.get("latitude") != null) {
            lat = data.getDouble("latitude");
        }
        if (data.get("longitude") != null) {
            lng = data.getDouble("longitude");
        }
        // Ids default to the empty string, so both string extras are always attached even when the
        // request omits them.
        String mechantId = "";
        String sceneId = "";
        if (data.get("merchantId") != null) {
            mechantId = data.getString("merchantId");
        }
        if (data.get("sceneId") != null) {
            sceneId = data.getString("sceneId");
        }

        if (page != null && page.getPageContext() != null) {
            activity = page.getPageContext().getActivity();
        } else {
            activity = AppActivityStack.getInstance().getTopActivity();
        }

        // If no activity is found, nothing is opened.
        if(activity != null){
            if(MapUtils.INSTANCE.isHmsAvailable()){
                routeToHwAgentMap(lat,lng,mechantId,sceneId);
            } else {
                gotoAgentMap(lat,lng,mechantId,sceneId);
            }
        }

    }

    private void gotoAgentMap(double lat,double lng,String mechantId,String sceneId){
        Intent intent = new Intent(activity, AgentMapActivity.class);
        // Example: a request with latitude 1.5 and no longitude puts only lat, so the screen
        // receives no lng extra.
        if (lat != 0) {
            intent.putExtra("lat", lat);
        }
        if (lng != 0) {
            intent.putExtra("lng", lng);
        }
        // The extra keys are the literal strings lat, lng, mechantId and sceneId, and the
        // receiving screen must read the same spellings.
        intent.putExtra("mechantId", mechantId);
        intent.putExtra("sceneId", sceneId);
        activity.startActivity(intent);
    }

    private void routeToHwAgentMap(final double lat, final double lng,final String mechantId, final String sceneId){
        // The ARouter path mirrors gotoAgentMap: the same keys and the same rule of skipping zero
        // coordinates.
        final Postcard postcard = ARouter.getInstance().build("/adw_huawei/AGENT_MAP");
        if (lat != 0) {
            postcard.withDouble("lat", lat);
        }
        if (lng != 0) {
            postcard.withDouble("lng", lng);
        }
        postcard.withString("mechantId",mechantId);
        postcard.withString("sceneId",sceneId);
        // ARouter calls onLost when no route is registered for the path, and only that case
        // triggers the fallback. The other callbacks do nothing.
        postcard.navigation(activity, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {
                fallbackToAgentMap(MapExtension.this,lat,lng,mechantId,sceneId);
            }

            @Override
            public void onArrival(Postcard postcard) {

            }

            @Override
            public void onInterrupt(Postcard postcard) {

            }
        });
    }

    public void onFinalized() {
    }

}

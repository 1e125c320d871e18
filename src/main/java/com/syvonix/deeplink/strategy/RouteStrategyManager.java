/*
 * Maps an action string to the strategy that opens it, holding one instance of each strategy per
 * manager; DefaultRouteInterceptor builds a new manager for every route.
 */
package com.syvonix.deeplink.strategy;

import static com.syvonix.deeplink.RouteConstant.*;

import android.text.TextUtils;

import com.syvonix.deeplink.model.RouteModel;

import java.util.HashMap;
import java.util.Map;

public class RouteStrategyManager {

    private final Map<String, IRouteStrategy> mStrategies = new HashMap<>();

    public RouteStrategyManager () {
        add(ACTION_NATIVE, new NativeStrategy());
        add(ACTION_WEB, new WebStrategy());
        add(ACTION_MINI_APP, new MiniAppStrategy());
        add(ACTION_OPEN_APP, new OpenAppStrategy());
    }

    /**
     * Get a strategy from action.
     *
     * @param routeModel model whose action selects the strategy
     * @return the registered strategy, or an open app strategy when the action is empty
     */
    public IRouteStrategy get(RouteModel routeModel) {
        String action = routeModel.action;
        // An empty or null action never reaches the map; it gets a new OpenAppStrategy.
        if (TextUtils.isEmpty(action)) {
            return new OpenAppStrategy();
        }
        return mStrategies.get(action);
    }

    /**
     * Public, so a caller can replace the strategy for an action on this manager instance.
     */
    public void add(String action, IRouteStrategy strategy) {
        mStrategies.put(action, strategy);
    }
}

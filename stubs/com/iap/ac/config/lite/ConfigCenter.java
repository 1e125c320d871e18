// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: remote configuration: refreshConfig/refreshByKeys fetch keys from the gateway (operation ap.mobileamcs.cloud.fetch.config.by.keys, answer {"updateKeys":{key:value}}), keep them (SharedPreferences) and tell listeners; the getters read what was fetched.
package com.iap.ac.config.lite;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.ac.config.lite.fetcher.ConfigNotifyCallback;
import com.iap.ac.config.lite.listener.ConfigChangeType;
import com.iap.ac.config.lite.listener.commonconfig.ICommonConfigListener;
import com.iap.ac.config.lite.listener.sectionconfig.ChangedDetails;
import com.iap.ac.config.lite.listener.sectionconfig.ISectionConfigListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigCenter {
    public interface AmcsFetchFacade {
        @OperationType("ap.mobileamcs.cloud.fetch.config.by.keys")
        String fetchConfigByKeys(Map<String, Object> request);
    }

    private static final Map<String, ConfigCenter> INSTANCES = new HashMap<>();
    private final String name;
    private ConfigCenterContext context;
    private JSONObject configs = new JSONObject();
    private final Map<String, List<ICommonConfigListener>> commonListeners = new HashMap<>();
    private final Map<String, List<ISectionConfigListener>> sectionListeners = new HashMap<>();

    private ConfigCenter(String name) {
        this.name = name;
    }

    public static ConfigCenter getInstance() {
        return getInstance("default");
    }

    public static synchronized ConfigCenter getInstance(String name) {
        ConfigCenter c = INSTANCES.get(name);
        if (c == null) INSTANCES.put(name, c = new ConfigCenter(name));
        return c;
    }

    public synchronized void initialize(ConfigCenterContext context) {
        this.context = context;
        try {
            configs = new JSONObject(prefs().getString("configs", "{}"));
        } catch (JSONException e) {
            configs = new JSONObject();
        }
    }

    public void refreshConfig() {
        refreshByKeys(new ArrayList<>(), null);
    }

    /** Fetches the keys (none: all) in the background; the callback gets the fetched keys and values. */
    public void refreshByKeys(List<String> keys, ConfigNotifyCallback callback) {
        IAPAsyncTask.asyncTask(() -> {
            try {
                Context ctx = context.context;
                Map<String, Object> request = new HashMap<>();
                request.put("keys", keys);
                request.put("appId", context.rpcBodyAppId);
                request.put("environment", context.environment);
                request.put("userId", context.getIdentifierProvider().getConfigUserId(ctx));
                request.put("utdid", context.getIdentifierProvider().getUtdId(ctx));
                String result = RPCProxyHost.getRpcProxy().getFacade(AmcsFetchFacade.class).fetchConfigByKeys(request);
                JSONObject updated = new JSONObject(result).optJSONObject("updateKeys");
                if (updated == null) updated = new JSONObject();
                apply(updated, keys.isEmpty());
                if (callback != null) callback.onFetchSuccess(updated);
            } catch (Exception e) {
                if (callback != null) callback.onFetchFailed(e.getClass().getSimpleName(), e.getMessage());
            }
        });
    }

    private void apply(JSONObject updated, boolean all) throws JSONException {
        JSONObject old;
        synchronized (this) {
            old = configs;
            JSONObject merged = all ? new JSONObject() : new JSONObject(old.toString());
            for (Iterator<String> it = updated.keys(); it.hasNext(); ) {
                String k = it.next();
                merged.put(k, updated.get(k));
            }
            configs = merged;
            prefs().edit().putString("configs", merged.toString()).apply();
        }
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = old.keys(); it.hasNext(); ) keys.add(it.next());
        for (Iterator<String> it = configs.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!old.has(k)) keys.add(k);
        }
        for (String k : keys) {
            Object before = old.opt(k), after = configs.opt(k);
            if (before != null && after != null && before.toString().equals(after.toString())) continue;
            ConfigChangeType type = before == null ? ConfigChangeType.ADDED
                    : after == null ? ConfigChangeType.DELETED : ConfigChangeType.MODIFIED;
            for (ICommonConfigListener l : listeners(commonListeners, k)) l.onCommonConfigChanged(k, after, type);
            List<ISectionConfigListener> sl = listeners(sectionListeners, k);
            if (!sl.isEmpty()) {
                JSONObject a = asObject(before), b = asObject(after);
                ChangedDetails details = new ChangedDetails();
                for (Iterator<String> it = b.keys(); it.hasNext(); ) {
                    String sk = it.next();
                    if (!a.has(sk)) details.addedKeys.add(sk);
                    else if (!a.opt(sk).toString().equals(b.opt(sk).toString())) details.modifiedKeys.add(sk);
                }
                for (Iterator<String> it = a.keys(); it.hasNext(); ) {
                    String sk = it.next();
                    if (!b.has(sk)) details.deletedKeys.add(sk);
                }
                for (ISectionConfigListener l : sl) l.onSectionConfigChanged(k, b, details);
            }
        }
    }

    private synchronized <L> List<L> listeners(Map<String, List<L>> map, String key) {
        List<L> list = map.get(key);
        return list == null ? new ArrayList<>() : list;
    }

    private static JSONObject asObject(Object value) {
        Object v = parse(value);
        return v instanceof JSONObject ? (JSONObject) v : new JSONObject();
    }

    /** Config values may come as JSON text. */
    private static Object parse(Object value) {
        if (value instanceof String) {
            try {
                return new JSONTokener((String) value).nextValue();
            } catch (JSONException e) {
                return value;
            }
        }
        return value;
    }

    private SharedPreferences prefs() {
        return context.context.getSharedPreferences("ac_config_" + name, Context.MODE_PRIVATE);
    }

    public synchronized void addCommonConfigListener(String key, ICommonConfigListener listener) {
        List<ICommonConfigListener> list = commonListeners.get(key);
        if (list == null) commonListeners.put(key, list = new CopyOnWriteArrayList<>());
        list.add(listener);
    }

    public synchronized void addSectionConfigListener(String section, ISectionConfigListener listener) {
        List<ISectionConfigListener> list = sectionListeners.get(section);
        if (list == null) sectionListeners.put(section, list = new CopyOnWriteArrayList<>());
        list.add(listener);
    }

    public synchronized Object getConfig(String key) {
        return configs.opt(key);
    }

    public synchronized String getStringConfig(String key, String defaultValue) {
        Object v = configs.opt(key);
        return v == null ? defaultValue : v.toString();
    }

    public synchronized int getIntConfig(String key) {
        return configs.optInt(key);
    }

    public synchronized int getIntConfig(String key, int defaultValue) {
        return configs.optInt(key, defaultValue);
    }

    public synchronized float getFloatConfig(String key, double defaultValue) {
        return (float) configs.optDouble(key, defaultValue);
    }

    public synchronized boolean getBoolConfig(String key, boolean defaultValue) {
        return configs.optBoolean(key, defaultValue);
    }

    public JSONArray getJSONArrayConfig(String key) {
        return getJSONArrayConfig(key, null);
    }

    public synchronized JSONArray getJSONArrayConfig(String key, JSONArray defaultValue) {
        Object v = parse(configs.opt(key));
        return v instanceof JSONArray ? (JSONArray) v : defaultValue;
    }

    public JSONObject getJSONConfig(String key) {
        return getJSONConfig(key, null);
    }

    public synchronized JSONObject getJSONConfig(String key, JSONObject defaultValue) {
        Object v = parse(configs.opt(key));
        return v instanceof JSONObject ? (JSONObject) v : defaultValue;
    }

    public JSONObject getSectionConfig(String key) {
        return getJSONConfig(key);
    }
}

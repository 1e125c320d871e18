/*
 * Coordinates app skinning: a singleton holds the registered layout inflaters, the skin wrappers
 * and the loader strategies keyed by type, and loads skins on background threads. loadSkin and
 * loadSavedSkin look up a strategy by type and run a SkinLoadTask, which asks the strategy for a
 * skin path, sets up or resets SkinCompatResources, then saves the outcome to SkinPreference and
 * notifies observers. A lock and the loading flag make loads run one at a time, even though tasks
 * go to a thread pool. getInstance returns null until init or createInstance has run.
 */
package com.syvonix.ui.skin.support;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import com.syvonix.ui.skin.support.annotation.NonNull;
import com.syvonix.ui.skin.support.annotation.Nullable;
import com.syvonix.ui.skin.support.app.SkinActivityLifecycle;
import com.syvonix.ui.skin.support.app.SkinLayoutInflater;
import com.syvonix.ui.skin.support.app.SkinWrapper;
import com.syvonix.ui.skin.support.content.res.SkinCompatResources;
import com.syvonix.ui.skin.support.load.SkinAssetsLoader;
import com.syvonix.ui.skin.support.load.SkinBuildInLoader;
import com.syvonix.ui.skin.support.load.SkinNoneLoader;
import com.syvonix.ui.skin.support.load.SkinPrefixBuildInLoader;
import com.syvonix.ui.skin.support.observe.SkinObservable;
import com.syvonix.ui.skin.support.utils.SkinPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 核心类
 */
public class SkinCompatManager extends SkinObservable {

    /**
     * Monitor for the loading flag: doInBackground waits on it and onPostExecute notifies it.
     */
    public final Object lock = new Object();
    /**
     * True from the moment a task claims the load in doInBackground until its onPostExecute
     * finishes.
     */
    public boolean loading = false;
    /**
     * volatile so that the double-checked creation in createInstance publishes a fully constructed
     * instance.
     */
    public static volatile SkinCompatManager instance;
    public final Context appContext;
    /**
     * Subset of inflaters that are also SkinWrapper instances, filled by addInflater.
     */
    public List<SkinWrapper> wrappers = new ArrayList<>();//换肤包装
    public List<SkinLayoutInflater> inflaters = new ArrayList<>();
    public List<SkinLayoutInflater> legacyInflaters = new ArrayList<>();
    /**
     * Maps a strategy type to its strategy; SkinPreference stores getType() and loadSavedSkin
     * looks the saved type up here.
     */
    public SparseArray<SkinLoaderStrategy> loaderStrategies = new SparseArray<>();//换肤加载来源

    public boolean skinLoaded = false;
    public boolean dynamicReload = false;// 是否支持动态加载默认false
    public boolean skinEnabled = true;// 是否支持换肤 默认true

    /**
     * 入口方法 Application中初始化
     */
    public static SkinCompatManager init(Application application) {
        createInstance(application);
        SkinActivityLifecycle.init(application);
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public static SkinCompatManager createInstance(Context context) {
        // Double-checked locking: only the first caller constructs the instance, and later callers
        // skip the synchronized block.
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(context);
                }
            }
        }
        // Initialize settings put
        SkinPreference.init(context);
        // SkinPreference.init has already run on every call, including calls where the instance
        // already existed.
        return instance;
    }

    /**
     * 是否启用换肤
     *
     */
    public SkinCompatManager setSkinEnabled(boolean enabled) {
        skinEnabled = enabled;
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        // A SkinWrapper is kept in both lists, so it also acts as an ordinary inflater.
        if (inflater instanceof SkinWrapper) {
            wrappers.add((SkinWrapper) inflater);
        }
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        appContext = context.getApplicationContext();
        registerDefaultLoaders();
    }

    public Context getAppContext() {
        return appContext;
    }

    @Deprecated
    public List<SkinLayoutInflater> getLegacyInflaters() {
        return legacyInflaters;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    public String getPackageName(String path) {
        return appContext.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES).packageName;
    }

    @Nullable
    public Resources getSkinResources(String path) {
        try {
            PackageManager mPm = appContext.getPackageManager();
            // Pointing the source dirs at the archive lets PackageManager load resources from a
            // file that is not installed.
            PackageInfo info = mPm.getPackageArchiveInfo(path, 0);
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
            Resources superRes = appContext.getResources();
            // The new Resources share the app's display metrics and configuration, so skin values
            // resolve for the current screen and locale.
            Resources resources = new Resources(mPm.getResourcesForApplication(info.applicationInfo).getAssets(), superRes.getDisplayMetrics(), superRes.getConfiguration());
            return resources;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public SparseArray<SkinLoaderStrategy> getLoaderStrategies() {
        return loaderStrategies;
    }

    public List<SkinWrapper> getWrappers() {
        return wrappers;
    }

    public final void registerDefaultLoaders() {
        loaderStrategies.put(-1, new SkinNoneLoader());//默认 无来源
        loaderStrategies.put(0, new SkinAssetsLoader());//assets中的皮肤文件
        loaderStrategies.put(1, new SkinBuildInLoader());//内置资源包
        loaderStrategies.put(2, new SkinPrefixBuildInLoader());//前缀匹配的内置资源包
    }

    public boolean isSkinLoaded() {
        return skinLoaded;
    }

    public boolean isSkinEnabled() {
        return skinEnabled;
    }

    /**
     * Runs one skin load: doInBackground resolves the skin on a pool thread, and onPostExecute
     * saves the result on the main thread.
     */
    public class SkinLoadTask extends AsyncTask<String, Void, String> {
        public final SkinLoaderStrategy strategy;

        public SkinLoadTask(@Nullable SkinLoaderListener listener, @NonNull SkinLoaderStrategy strategy) {
            super();
            this.strategy = strategy;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            synchronized (lock) {
                // Waits while another task holds the load, so loads apply one after another.
                while (loading) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Claimed inside the lock and released only in onPostExecute.
                loading = true;
            }
            try {
                // Exactly one argument, the skin name, is expected; any other count falls through
                // to reset and a null result.
                if (params.length == 1) {
                    String skinPackagePath = strategy.getSkinPath(getAppContext(), params[0]);
                    if (TextUtils.isEmpty(skinPackagePath)) {
                        // The strategy itself is installed in SkinCompatResources, and the
                        // returned "" is what gets stored as the skin name.
                        SkinCompatResources.getInstance().setupSkin(strategy);
                        return ""; //使用默认主题
                    }
                    // A non-empty path returns the requested name; setupSkin is not called in this
                    // branch.
                    return params[0];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on an exception or a wrong argument count: resources go back to the app's
            // own, and null tells onPostExecute that the load failed.
            SkinCompatResources.getInstance().reset();
            return null;
        }

        @Override
        public void onPostExecute(String skinName) {
            synchronized (lock) {
                if (skinName != null) {
                    // Saving the name together with the strategy's type lets loadSavedSkin repeat
                    // this load on the next launch; observers are then told to refresh.
                    SkinPreference.getInstance().setSkinName(skinName).setSkinStrategy(strategy.getType()).commit();
                    notifyUpdateSkin();
                } else {//加载失败
                    // A failure stores the name "" and type -1, which loadSavedSkin treats as
                    // nothing to restore.
                    SkinPreference.getInstance().setSkinName("").setSkinStrategy(-1).commit();
                }
                // Cleared and signalled last, so a waiting task starts only after this result is
                // saved.
                loading = false;
                lock.notifyAll();
            }
        }

    }

    public AsyncTask loadSavedSkin() {
        String skinName = SkinPreference.getInstance().getSkinName();
        int strategy = SkinPreference.getInstance().getSkinStrategy();
        // For example, after a failed load the stored pair is "" and -1, so no task starts and
        // null is returned.
        if (TextUtils.isEmpty(skinName) || strategy == -1) {//删除记录或恢复默认
            return null;
        }
        return loadSkinAsync(skinName, null, strategy);
    }

    /**
     * 加载皮肤方法
     * skinPackageName 包名称或者文件名
     *
     * @param strategy 备注{@link SkinLoaderStrategy#getType()}
     */
    public AsyncTask loadSkin(String skinPackageName, int strategy) {
        return loadSkinAsync(skinPackageName, null, strategy);
    }

    /**
     * 异步任务回调监听加载皮肤
     */
    public AsyncTask loadSkinAsync(String skinPackageName, SkinLoaderListener listener, int strategy) {
        SkinLoaderStrategy loaderStrategy = loaderStrategies.get(strategy);
        // An unregistered type, such as 5, starts no task and returns null.
        if (loaderStrategy == null) return null;
        SkinLoadTask skinLoadTask = new SkinLoadTask(listener, loaderStrategy);
        // The thread pool lets tasks run in parallel, which is why doInBackground serialises them
        // with lock.
        return skinLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skinPackageName);
    }


    /**
     * 恢复默认主题
     */
    public void restoreDefaultSkin() {
        // Type -1 selects the SkinNoneLoader that registerDefaultLoaders puts in place, with an
        // empty name.
        loadSkin("", -1);
    }

    @Deprecated
    public SkinCompatManager setDynamicReload(boolean dynamicReload) {
        this.dynamicReload = dynamicReload;
        return this;
    }


    /**
     * getType is the value saved to SkinPreference and later used as the key into
     * loaderStrategies.
     */
    public interface SkinLoaderStrategy {
        String getSkinPath(Context context, String skinName);

        Drawable getDrawable(Context context, String pkgName, int resId);

        ColorStateList getColorStateList(Context context, String pkgName, int resId);

        ColorStateList getColorStateListOrDefault(Context context, String pkgName, int resId);

        String getString(Context context, String pkgName, int resId);

        int getType();
    }

    public interface SkinLoaderListener {

    }
}

/*
 * Finds generated deep-link registry classes by listing the dex entries of the installed APKs,
 * then loads them into the static tables in Warehouse. Class names are collected first.
 * Interceptor groups then fill interceptorsIndex and have each newly mapped interceptor
 * instantiated into interceptors. Root classes fill groupsIndex, and each group's module is loaded
 * into routes, which serves as scratch space: a copy of it is stored per group in modulePageMap.
 */
package com.syvonix.deeplink.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.syvonix.deeplink.Warehouse;
import com.syvonix.deeplink.interceptor.IDeepLinkInterceptor;
import com.syvonix.deeplink.interceptor.IInterceptorGroup;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassUtils {

    /**
     * Scans the base APK and every split APK for classes in the com.syvonix.deeplink package. It then
     * instantiates the generated interceptor groups and route roots through reflection to fill
     * Warehouse. The elapsed time is logged because the scan reads every dex entry.
     */
    public static void getDeepLinkClass(Application application) {
        long time = System.currentTimeMillis();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Split APKs are scanned too, so generated classes that live in a split are found as well.
        List<String> sourceApks = new ArrayList<>();
        sourceApks.add(applicationInfo.sourceDir);
        if (null != applicationInfo.splitSourceDirs) {
            sourceApks.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
        }
        // A set, so a class name found in more than one APK is loaded only once.
        Set<String> classNames = new HashSet<>();
        for (String apkPath : sourceApks) {
            DexFile dexfile = null;
            try {
                dexfile = new DexFile(apkPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (Enumeration<String> enumeration = dexfile.entries(); enumeration.hasMoreElements(); ) {
                String className = enumeration.nextElement();
                // Only this package prefix is kept, which limits the reflective loading below to
                // the library's own classes.
                if (className.startsWith("com.syvonix.deeplink")) {
                    classNames.add(className);
                }
            }
        }

        for (String className : classNames) {
            if (className.startsWith("com.syvonix.deeplink.interceptor.Deeplink_Interceptors_")) {
                try {
                    IInterceptorGroup classGroup = (IInterceptorGroup) Class.forName(className).getConstructor().newInstance();
                    // A snapshot taken before this group loads, used below to tell which entries
                    // this group added or replaced.
                    Map<Integer, Class<? extends IDeepLinkInterceptor>> loadedBefore = new HashMap<>(Warehouse.interceptorsIndex);
                    classGroup.loadInto(Warehouse.interceptorsIndex);

                    if (Warehouse.interceptorsIndex == null || Warehouse.interceptorsIndex.size() <= 0) {
                        continue;
                    }

                    for (Map.Entry<Integer, Class<? extends IDeepLinkInterceptor>> entry : Warehouse.interceptorsIndex.entrySet()) {
                        // Skips entries already mapped to the same class before this group ran, so
                        // interceptors from earlier groups are not instantiated twice. Example:
                        // before = {1: A}, after = {1: A, 2: B}, so only B is created. Class
                        // objects compare by identity here.
                        if (loadedBefore.get(entry.getKey()) == entry.getValue()) {
                            continue;
                        }
                        // Needs a public no-argument constructor; any failure is caught below and
                        // skips the rest of this group's entries.
                        IDeepLinkInterceptor interceptor = entry.getValue().getConstructor().newInstance();
                        Warehouse.interceptors.add(interceptor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Not an else-if, but the two prefixes cannot both match the same name.
            if (className.startsWith("com.syvonix.deeplink.Deeplink_Root_")) {
                try {
                    IDeepLinkMap classGroup = (IDeepLinkMap) Class.forName(className).getConstructor().newInstance();
                    classGroup.loadInto(Warehouse.groupsIndex);
                    // Walks the whole groupsIndex, including groups added by earlier root classes,
                    // so those modules are loaded again and their page maps are replaced.
                    for (Map.Entry<String, Class<? extends IModule>> entry : Warehouse.groupsIndex.entrySet()) {
                        IModule classGroup1 = (IModule) Class.forName(entry.getValue().getName()).getConstructor().newInstance();
                        classGroup1.loadInto(Warehouse.routes);
                        // Raw copy of the routes just loaded, so clearing routes next does not
                        // empty the stored map.
                        HashMap temp = new HashMap<>(Warehouse.routes);
                        Warehouse.modulePageMap.put(entry.getKey(), temp);
                        // Cleared so that the next module starts from an empty routes map and its
                        // pages are not mixed with this one's.
                        Warehouse.routes.clear();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Logs the elapsed milliseconds at error level.
        Log.e("TAG", "loadInfo: " + (System.currentTimeMillis() - time));
    }
}

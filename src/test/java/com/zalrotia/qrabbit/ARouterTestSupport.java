package com.zalrotia.qrabbit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part for ARouter under Robolectric: there are no dex files to scan for the route
 * tables, so ARouter's own route cache is filled with the tables that kapt generated before the
 * app's own ARouter.init runs (it then reads them from that cache).
 */
public final class ARouterTestSupport {

    /**
     * Must run before the app calls ARouter.init; afterwards the cache is not read.
     */
    public static void seedRouteCache(Application app) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        Set<String> tables = new HashSet<>();
        for (String module : new String[] {"app", "arouterapi"}) {
            for (String kind : new String[] {"Root", "Providers", "Interceptors"}) {
                String name = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                try {
                    // initialize=false only checks that the class exists, without running its
                    // static setup.
                    Class.forName(name, false, ARouterTestSupport.class.getClassLoader());
                    tables.add(name);
                } catch (ClassNotFoundException absent) {
                    // a module gets only the tables it has entries for
                }
            }
        }
        // The version name and code match the package, so ARouter reads ROUTER_MAP instead of
        // scanning again. commit() writes synchronously, before init reads it.
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", tables)
                .commit();
    }

    private ARouterTestSupport() {}
}

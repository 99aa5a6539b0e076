/*
 * Stand-in for the Leadbolt SDK (ad services are not rebuilt here): it reaches no network; caching
 * a module makes it ready at once and loading it logs it and uses it up until it is cached again.
 */
package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {
    private static AppModuleListener moduleListener;
    static String apiKey;
    private static final Set<String> cached = new HashSet<>();

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    /** The listener that the app gave, so that a run can deliver a person's click to it. */
    public static AppModuleListener getModuleListener() {
        return moduleListener;
    }

    /**
     * Keeps only the key and ignores autoCache, so nothing is cached until loadModuleToCache is
     * called; the Leadbolt SDK caches by itself when autoCache is true.
     */
    public static void startSession(Context context, String apiKey, boolean autoCache) {
        AppTracker.apiKey = apiKey;
    }

    public static void loadModuleToCache(Context context, String type) {
        cached.add(type);
        if (moduleListener != null) moduleListener.onModuleCached(type);
    }

    public static boolean isAdReady(String type) {
        return cached.contains(type);
    }

    public static void loadModule(Context context, String type) {
        if (!cached.remove(type)) return;
        Log.i("Leadbolt " + apiKey, "module shown: " + type);
        if (moduleListener != null) moduleListener.onModuleLoaded(type);
    }
}

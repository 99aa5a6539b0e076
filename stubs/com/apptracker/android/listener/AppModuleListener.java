/* Stand-in for the Leadbolt SDK (ad services are not rebuilt here): an ad module's callbacks. */
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleLoaded(String type);

    void onModuleFailed(String type, String errMsg, boolean isLocal);

    void onModuleCached(String type);

    void onModuleClosed(String type, boolean isLocal);

    void onModuleClicked(String type);
}

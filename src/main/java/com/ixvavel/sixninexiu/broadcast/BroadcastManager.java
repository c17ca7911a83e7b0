package com.ixvavel.sixninexiu.broadcast;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * In-app broadcasts over androidx LocalBroadcastManager. Every send form comes to
 * sendBroadcast(action, code, bundle): the code and bundle travel as intent extras and reach the
 * listeners of BroadcastDispatcher as onReceive(action, code, bundle).
 */
public class BroadcastManager {
    static final String EXTRA_CODE = "broadcast_code";
    static final String EXTRA_BUNDLE = "broadcast_bundle";
    /** The code the forms without one send (the one the code passes everywhere). */
    public static final int DEFAULT_CODE = 0x100005;

    private static BroadcastManager instance;
    private final LocalBroadcastManager localManager;
    private final BroadcastDispatcher dispatcher;

    private BroadcastManager() {
        localManager = LocalBroadcastManager.getInstance(AppGlobals.appContext);
        dispatcher = new BroadcastDispatcher(localManager);
    }

    /** Makes the manager once the application context is known; later calls do nothing. */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new BroadcastManager();
        }
    }

    public static void init() { initialize(); }
    public static void checkInit() { initialize(); }

    public static BroadcastManager getInstance() {
        initialize();
        return instance;
    }

    public static BroadcastManager get() { return getInstance(); }

    public LocalBroadcastManager getLocalManager() { return localManager; }
    public BroadcastDispatcher getDispatcher() { return dispatcher; }

    public void sendBroadcast(String action, int code, Bundle bundle) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_CODE, code);
        // Listeners always get a bundle, an empty one for the forms without (their onReceive
        // returns on a null bundle, as DiscoveryDynamicFragment does for action_hide_photo_view).
        intent.putExtra(EXTRA_BUNDLE, bundle != null ? bundle : new Bundle());
        localManager.sendBroadcast(intent);
    }

    public void sendBroadcast(String action, Bundle bundle) { sendBroadcast(action, DEFAULT_CODE, bundle); }
    public void sendBroadcast(String action) { sendBroadcast(action, DEFAULT_CODE, null); }
    public void sendBroadcastWithBundle(String action, Bundle bundle) { sendBroadcast(action, DEFAULT_CODE, bundle); }
    public void sendAction(String action) { sendBroadcast(action); }
    public void sendAction(String action, Bundle bundle) { sendBroadcast(action, bundle); }
    public void sendAction(String action, int code, Bundle bundle) { sendBroadcast(action, code, bundle); }
    public void sendActionWithBundle(String action, Bundle bundle) { sendBroadcast(action, bundle); }
    public void sendActionWithFlag(String action, int code, Bundle bundle) { sendBroadcast(action, code, bundle); }
    public void send(String action) { sendBroadcast(action); }
    public void send(String action, Bundle bundle) { sendBroadcast(action, bundle); }
    public void send(String action, int code, Bundle bundle) { sendBroadcast(action, code, bundle); }
    public void sendEvent(String action, int code, Bundle bundle) { sendBroadcast(action, code, bundle); }
    public void post(String action, int code, Bundle bundle) { sendBroadcast(action, code, bundle); }
}

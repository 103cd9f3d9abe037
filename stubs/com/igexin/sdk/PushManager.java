package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for Getui's push service client (not served by any registry). A real push service
 * would register the device and later send its broadcasts to PersonalPushReceiver; this one
 * starts nothing, so a run sends those broadcasts itself.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}

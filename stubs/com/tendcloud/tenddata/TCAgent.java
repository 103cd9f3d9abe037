package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for TalkingData's analytics agent (not served by any registry): it only logs the
 * page and event calls that the app makes, and sends nothing.
 */
public class TCAgent {
    public static boolean LOG_ON = true;

    public static void init(Context context) {
    }

    public static void onResume(Activity activity) {
        log("resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        log("event " + eventId + " / " + label + " " + params);
    }

    private static void log(String text) {
        if (LOG_ON) {
            Log.d("TCAgent", text);
        }
    }
}

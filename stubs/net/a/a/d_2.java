package net.a.a;

import android.content.Context;

/**
 * Stand-in for an outside library that the app calls only under its obfuscated name
 * net.a.a.d_2 (MyApplication creates it once and never reads it). No registry serves it;
 * it holds the application context and does nothing else.
 */
public class d_2 {
    private final Context context;

    private d_2(Context context) {
        this.context = context;
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }
}

// Stand-in for the GCM client's GCMRegistrar: gives and keeps a made-up registration id and the server flag in SharedPreferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class GCMRegistrar {
    private static final String PREFS = "com.google.android.gcm";

    private GCMRegistrar() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void checkDevice(Context context) {}

    public static void checkManifest(Context context) {}

    /** The device counts as already registered with GCM: a made-up id, made on first ask and kept. */
    public static String getRegistrationId(Context context) {
        // Registers on first ask here, while the GCM library's getRegistrationId returns an empty
        // string until registration has completed.
        if (!prefs(context).contains("regId")) register(context);
        return prefs(context).getString("regId", "");
    }

    public static void register(Context context, String... senderIds) {
        prefs(context).edit().putString("regId", UUID.randomUUID().toString()).commit();
    }

    public static boolean isRegisteredOnServer(Context context) { return prefs(context).getBoolean("onServer", false); }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean("onServer", flag).commit();
    }
}

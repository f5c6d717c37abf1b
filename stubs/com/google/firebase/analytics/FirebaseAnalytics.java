// Stand-in for Firebase Analytics: one instance per context, logEvent keeps the events in memory (no network).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class FirebaseAnalytics {
    private static final WeakHashMap<Context, FirebaseAnalytics> instances = new WeakHashMap<>();
    private boolean collectionEnabled = true;
    public final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_CATEGORY = "item_category";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    /**
     * One instance per Context here, while Firebase's getInstance gives a single instance for the
     * whole app.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseAnalytics fa = instances.get(context);
        if (fa == null) instances.put(context, fa = new FirebaseAnalytics());
        return fa;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) loggedEvents.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }
}

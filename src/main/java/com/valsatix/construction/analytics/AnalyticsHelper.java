/*
 * Application subclass that hands out analytics trackers. getTracker makes one tracker per enum
 * name on its first request and returns that same tracker afterwards. With a single name defined,
 * at most one tracker is made.
 */
package com.valsatix.construction.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application class; hands out one analytics tracker per tracker name, made on first use.
 */
public class AnalyticsHelper extends Application {

    private static final String PROPERTY_ID = "UA-XXXXX-Y";

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Filled lazily by getTracker and read only under its lock.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * synchronized keeps two threads from each creating a tracker for the same name.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return mTrackers.get(trackerId);
    }
}

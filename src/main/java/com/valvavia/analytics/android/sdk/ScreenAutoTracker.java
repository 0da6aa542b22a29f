package com.valvavia.analytics.android.sdk;

import org.json.JSONObject;

/**
 * An activity that adds its own properties to its page view.
 */
public interface ScreenAutoTracker {
    JSONObject getTrackProperties();
}

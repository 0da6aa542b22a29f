package com.valvavia.analytics.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valvavia.analytics.android.sdk.request.HTTPServer;
import com.valvavia.analytics.android.sdk.request.PostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a snapshot of the activity's view tree (class, id name, bounds) to the heat map's URL
 * every few seconds while started, so the click-analysis page can draw the screen.
 */
class HeatMapViewCrawler {
    private static final long PERIOD_MS = 5000L;
    private final Activity mActivity;
    private final String mResourcePackageName;
    private final String mFeatureCode;
    private final String mPostUrl;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mSnapshot = new Runnable() {
        @Override
        public void run() {
            try {
                JSONObject body = new JSONObject();
                body.put("feature_code", mFeatureCode);
                body.put("activity", mActivity.getClass().getCanonicalName());
                body.put("views", describe(mActivity.getWindow().getDecorView(), new JSONArray()));
                HTTPServer.getInstance().doRequest(new PostRequest(mPostUrl, body.toString(), null));
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }
            mHandler.postDelayed(this, PERIOD_MS);
        }
    };

    HeatMapViewCrawler(Activity activity, String resourcePackageName, String featureCode, String postUrl) {
        mActivity = activity;
        mResourcePackageName = resourcePackageName;
        mFeatureCode = featureCode;
        mPostUrl = postUrl;
    }

    void startUpdates() {
        mHandler.removeCallbacks(mSnapshot);
        mHandler.post(mSnapshot);
    }

    void stopUpdates(boolean clear) {
        mHandler.removeCallbacks(mSnapshot);
    }

    private JSONArray describe(View view, JSONArray out) throws JSONException {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        JSONObject item = new JSONObject();
        item.put("class", view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                item.put("id", view.getResources().getResourceEntryName(view.getId()));
                item.put("package", mResourcePackageName);
            } catch (Exception ignored) {
                item.put("id", view.getId());
            }
        }
        item.put("left", location[0]).put("top", location[1]).put("width", view.getWidth()).put("height", view.getHeight());
        out.put(item);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
        return out;
    }
}

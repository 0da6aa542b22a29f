/*
 * Holds one heat-map crawler in a static field behind a lazily created instance. start finds the
 * resource package name in app meta-data, falling back to the activity's package. It then stops
 * any existing crawler and starts a new one for the given feature code and post URL. resume and
 * stop act on the current crawler and do nothing before start. Each method prints and swallows
 * exceptions.
 */
package com.valvavia.analytics.android.sdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class HeatMapService {

    private static HeatMapService instance;
    private static HeatMapViewCrawler mVTrack;

    public static HeatMapService getInstance(){
        if(instance == null){
            instance = new HeatMapService();
        }
        return instance;
    }

    public void resume() {
        try {
            if (mVTrack != null) {
                mVTrack.startUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void start(Activity activity, String featureCode, String postUrl) {
        try {
            String packageName = activity.getApplicationContext().getPackageName();
            ApplicationInfo appInfo = activity.getApplicationContext().getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle configBundle = appInfo.metaData;
            // An app with no meta-data yields null here, so an empty Bundle makes the lookup below
            // return null and fall back to the package name.
            if (null == configBundle) {
                configBundle = new Bundle();
            }

            String resourcePackageName = configBundle.getString("com.sensorsdata.analytics.android.ResourcePackageName");
            if (null == resourcePackageName) {
                resourcePackageName = activity.getPackageName();
            }

            // The old crawler is stopped before its reference is replaced, since nothing else
            // holds it.
            if (mVTrack != null) {
                mVTrack.stopUpdates(false);
            }
            mVTrack = new HeatMapViewCrawler(activity,
                    resourcePackageName,
                    featureCode,
                    postUrl);
            mVTrack.startUpdates();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void stop() {
        try {
            if (mVTrack != null) {
                mVTrack.stopUpdates(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private HeatMapService() {
    }

}

/*
 * Initializes the app's SDKs, HTTP client and utilities once per process, then stores the
 * application in a static field for global access. It also sets up analytics with automatic page
 * collection, builds an update manager whose errors go to analytics, and writes the analytics test
 * device info to the file log.
 */
package com.valvavia.iyoucloud;

import android.support.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.caldalor.player.playinterface.SWPlayLoader;
import com.valvavia.internetbar.sdk.HmSdk;
import com.valvavia.internetbar.sdk.ValvaviaSdk;
import com.valvavia.internetbar.sdk.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wj.android.http.XRetrofit;

import unnamed.ChannelHelper;
import unnamed.ChannelUtils;
import unnamed.UpdateErrorListener;
import unnamed.UpdateManager;

/**
 * Application
 *
 */
public class MainApplication extends MultiDexApplication {

    /**
     * Assigned only in onCreate, after the three SDK init calls, so getInstance returns null to
     * anything that calls it during those calls.
     */
    public static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ValvaviaSdk.initialize(this, "YOUR_VALVAVIA_APP_KEY", "YOUR_VALVAVIA_APP_ID", "pro");
        // The player loader gets the same channel string from ChannelHelper that the analytics
        // init below receives, plus a device id from ChannelUtils.
        SWPlayLoader.init("YOUR_SW_APP_KEY",
                "YOUR_SW_APP_SECRET",
                ChannelHelper.getChannel(this),
                ChannelUtils.getDeviceId(this)
        );

        HmSdk.init(this, "YOUR_HM_ACCESS_KEY", "100000");

        instance = this;
        XRetrofit.init().debug(false);
        Utils.init(this);
        // 友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , ChannelHelper.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);

        // The update manager is built with mode 2 and debug off. Every error it reports is
        // forwarded to the analytics SDK through MobclickAgent.reportError.
        UpdateManager.UpdateManagerBuilder updateManagerBuilder = UpdateManager.builder();
        updateManagerBuilder.setMode(2);
        updateManagerBuilder.setDebug(false);
        updateManagerBuilder.setErrorListener(new UpdateErrorListener() {
            @Override
            public void onError(Exception e) {
                MobclickAgent.reportError(MainApplication.this, e);
            }
        });
        updateManagerBuilder.build();

        // 保存临时设备信息
        String[] deviceInfo = UMConfigure.getTestDeviceInfo(this);
        // getTestDeviceInfo is read as an array with the device id at index 0 and the MAC at index
        // 1. An array shorter than two elements would throw here.
        String test = String.format("{\"device_id\":\"%s\",\"mac\":\"%s\"}", deviceInfo[0], deviceInfo[1]);
        LogUtils.file("MainApplication", test);
    }
}

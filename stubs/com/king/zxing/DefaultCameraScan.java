// Stand-in for ZXingLite's DefaultCameraScan. The stand-in has no camera:
// startCamera() opens none and no frame is analysed, so the scan callback is never called from here.
package com.king.zxing;

import android.app.Activity;
import android.view.View;

public class DefaultCameraScan extends CameraScan {
    public DefaultCameraScan(Activity activity, View previewView) {
    }

    @Override public CameraScan setOnScanResultCallback(OnScanResultCallback callback) { return this; }
    @Override public CameraScan setVibrate(boolean vibrate) { return this; }
    @Override public CameraScan setPlayBeep(boolean playBeep) { return this; }
    @Override public CameraScan setAnalyzeImage(boolean analyze) { return this; }

    @Override
    public void startCamera() {
    }
}

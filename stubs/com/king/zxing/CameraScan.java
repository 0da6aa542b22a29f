// Stand-in for ZXingLite's CameraScan (OnScanResultCallback's onScanResultCallback gets each decoded result).
package com.king.zxing;

import com.google.zxing.Result;

public abstract class CameraScan {
    public interface OnScanResultCallback {
        boolean onScanResultCallback(Result result);
    }

    /** Sets the callback for decoded results. */
    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    /** Vibrate on a result. */
    public abstract CameraScan setVibrate(boolean vibrate);

    /** Beep on a result. */
    public abstract CameraScan setPlayBeep(boolean playBeep);

    /** Whether frames are analysed. */
    public abstract CameraScan setAnalyzeImage(boolean analyze);

    /** Starts the camera. */
    public abstract void startCamera();
}

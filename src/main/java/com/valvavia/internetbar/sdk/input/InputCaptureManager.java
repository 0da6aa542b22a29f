package com.valvavia.internetbar.sdk.input;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Picks the mouse capture available on this device: pointer capture from API 26, else none.
 */
public class InputCaptureManager {
    public static InputCaptureProvider getInputCaptureProvider(Activity activity, View targetView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new PointerCaptureProvider(targetView);
        }
        return new InputCaptureProvider();
    }
}

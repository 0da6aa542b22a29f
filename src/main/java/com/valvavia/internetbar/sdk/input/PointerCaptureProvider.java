package com.valvavia.internetbar.sdk.input;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pointer capture on the target view (API 26+). Captured mouse events carry relative motion in
 * their x and y.
 */
@TargetApi(Build.VERSION_CODES.O)
public class PointerCaptureProvider extends InputCaptureProvider {
    private final View targetView;

    public PointerCaptureProvider(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void enableCapture() {
        super.enableCapture();
        targetView.requestPointerCapture();
    }

    @Override
    public void disableCapture() {
        super.disableCapture();
        targetView.releasePointerCapture();
    }

    @Override
    public void destroy() {
        disableCapture();
    }

    @Override
    public boolean isCapturingActive() {
        return isCapturing && targetView.hasPointerCapture();
    }

    @Override
    public boolean eventHasRelativeMouseAxes(MotionEvent event) {
        return event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE;
    }

    @Override
    public float getRelativeAxisX(MotionEvent event) {
        float x = event.getX();
        for (int i = 0; i < event.getHistorySize(); i++) x += event.getHistoricalX(i);
        return x;
    }

    @Override
    public float getRelativeAxisY(MotionEvent event) {
        float y = event.getY();
        for (int i = 0; i < event.getHistorySize(); i++) y += event.getHistoricalY(i);
        return y;
    }
}

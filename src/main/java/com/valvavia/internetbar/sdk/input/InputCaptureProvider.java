package com.valvavia.internetbar.sdk.input;

import android.view.MotionEvent;

/**
 * Mouse capture for a streaming view. This base form captures nothing: capture can be switched on
 * and off, but no relative mouse axes are reported.
 */
public class InputCaptureProvider {
    public boolean isCapturing;

    public void enableCapture() {
        isCapturing = true;
    }

    public void disableCapture() {
        isCapturing = false;
    }

    public void destroy() {
    }

    public boolean isCapturingEnabled() {
        return isCapturing;
    }

    public boolean isCapturingActive() {
        return isCapturing;
    }

    public boolean eventHasRelativeMouseAxes(MotionEvent event) {
        return false;
    }

    public float getRelativeAxisX(MotionEvent event) {
        return 0;
    }

    public float getRelativeAxisY(MotionEvent event) {
        return 0;
    }
}

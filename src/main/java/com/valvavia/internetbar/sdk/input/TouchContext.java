package com.valvavia.internetbar.sdk.input;

/**
 * One tracked finger on the stream view, turned into mouse or touch input for the remote side.
 */
public interface TouchContext {
    int getActionIndex();

    void setPointerCount(int pointerCount);

    boolean touchDownEvent(int eventX, int eventY, long eventTime, boolean isNewFinger);

    void touchUpEvent(int eventX, int eventY, long eventTime);

    boolean touchMoveEvent(int eventX, int eventY, long eventTime);

    void cancelTouch();

    boolean isCancelled();
}

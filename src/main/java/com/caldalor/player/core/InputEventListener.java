package com.caldalor.player.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Input that PlayFragment's view receives, handed to the engine with the view's size.
 */
public interface InputEventListener {
    void onKeyDown(int key, KeyEvent event);

    void onKeyUp(int key, KeyEvent event);

    void onTouchEvent(int viewWidth, int viewHeight, MotionEvent event);
}

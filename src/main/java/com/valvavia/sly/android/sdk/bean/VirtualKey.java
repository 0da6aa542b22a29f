package com.valvavia.sly.android.sdk.bean;

import java.util.List;

/**
 * One saved virtual key: its type range picks the view (100 keyboard, 200 mouse, 300 rocker, 400
 * wheel, 500 free key, 600 toolbar); margins are fractions of the screen.
 */
public class VirtualKey {
    public int type;
    public String labelOne;
    public String labelTwo;
    public int primaryCode;
    public int sizeGear;
    public float leftMargin;
    public float topMargin;
    public int mode;
    public List<VirtualKey> combinationWheel;
    public int frequencyValue;
    public int combinationKeyMode;
    public int combinationKeyTimeInterval;
    public boolean openRightHalfScreenRocker;
    public boolean openLeftHalfScreenRocker;
    public int uiStyle;

    public boolean isOpenRightHalfScreenRocker() {
        return openRightHalfScreenRocker;
    }

    public boolean isOpenLeftHalfScreenRocker() {
        return openLeftHalfScreenRocker;
    }
}

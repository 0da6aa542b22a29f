package com.valvavia.sly.android.sdk.bean;

/** The virtual key setting of a game: mode 1 keyboard/mouse, 2 gamepad, with its key list. */
public class VirtualKeyConfig {
    private int mode;
    private String config;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}

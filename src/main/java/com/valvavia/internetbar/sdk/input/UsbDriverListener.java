package com.valvavia.internetbar.sdk.input;

/**
 * Told by UsbDriverService when a USB game controller is attached or detached.
 */
public interface UsbDriverListener {
    void deviceAdded(int deviceId);

    void deviceRemoved(int deviceId);
}

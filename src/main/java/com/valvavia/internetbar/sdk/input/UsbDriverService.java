package com.valvavia.internetbar.sdk.input;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that watches USB game controllers (devices with a HID or vendor-specific
 * interface) and tells its listener when one is attached or detached.
 */
public class UsbDriverService extends Service {
    private UsbDriverListener listener;
    private UsbManager usbManager;
    private final UsbDriverBinder binder = new UsbDriverBinder();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null || !isController(device) || listener == null) return;
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                listener.deviceAdded(device.getDeviceId());
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                listener.deviceRemoved(device.getDeviceId());
            }
        }
    };

    public class UsbDriverBinder extends Binder {
        public UsbDriverService getService() {
            return UsbDriverService.this;
        }

        public void setListener(UsbDriverListener listener) {
            setUsbDriverListener(listener);
        }
    }

    /**
     * The new listener is told at once of the controllers already attached.
     */
    public void setUsbDriverListener(UsbDriverListener listener) {
        this.listener = listener;
        if (listener == null || usbManager == null) return;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (isController(device)) listener.deviceAdded(device.getDeviceId());
        }
    }

    public static boolean isController(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            int cls = device.getInterface(i).getInterfaceClass();
            if (cls == UsbConstants.USB_CLASS_HID || cls == UsbConstants.USB_CLASS_VENDOR_SPEC) return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        listener = null;
        super.onDestroy();
    }
}

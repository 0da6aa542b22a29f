// Stand-in for the device vendors' OAID service: this host has no vendor ID service, so every
// request ends in the callback's error, as on a device without one.
package oaid;

import android.content.Context;

import com.valvavia.gzuliyujiang.oaid.OAIDException;

public class OaidFetcher {
    public static void requestOaid(Context context, OaidCallback callback) {
        callback.onOAIDGetError(new OAIDException("no OAID service on this device"));
    }

    private OaidFetcher() {
    }
}

// Stand-in for Aria's entry point: init() loads the download records; download(obj) gives the receiver
// through which obj starts downloads and gets their callbacks.
package com.arialyy.aria.core;

import android.content.Context;
import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {
    public static AriaManager init(Context context) {
        DownloadReceiver.init(context);
        return AriaManager.INSTANCE;
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}

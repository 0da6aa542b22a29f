// Stand-in for Tencent VasDolly channel reading: this build carries no channel block in its APK signature.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}

// Stand-in for utilcode's PhoneUtils: dial() opens the dialer with the number.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
    public static void dial(String phoneNumber) {
        Utils.getApp().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

// Stand-in for Fresco's UriUtil.
package com.facebook.common.util;

import android.net.Uri;
import java.io.File;

public class UriUtil {
    public static Uri getUriForFile(File file) {
        return Uri.fromFile(file);
    }

    public static Uri getUriForResourceId(int resourceId) {
        return new Uri.Builder().scheme("res").path(String.valueOf(resourceId)).build();
    }
}

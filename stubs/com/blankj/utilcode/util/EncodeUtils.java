// Stand-in for utilcode's EncodeUtils on android.util.Base64.
package com.blankj.utilcode.util;

import android.util.Base64;

public class EncodeUtils {
    public static byte[] base64Decode(String input) {
        return input == null || input.isEmpty() ? new byte[0] : Base64.decode(input, Base64.NO_WRAP);
    }

    public static String base64Encode2String(byte[] input) {
        return input == null || input.length == 0 ? "" : Base64.encodeToString(input, Base64.NO_WRAP);
    }
}

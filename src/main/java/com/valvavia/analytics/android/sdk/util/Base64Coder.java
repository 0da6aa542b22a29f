package com.valvavia.analytics.android.sdk.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Coder {
    public static String encodeString(String text) {
        return encodeBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decodeString(String base64) {
        return new String(decodeBytes(base64), StandardCharsets.UTF_8);
    }

    static String encodeBytes(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    static byte[] decodeBytes(String base64) {
        return Base64.getDecoder().decode(base64);
    }

    private Base64Coder() {
    }
}

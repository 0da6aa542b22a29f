package com.valvavia.analytics.android.sdk.util;

import java.net.URLEncoder;

public class InnerURLEncoder {
    /**
     * UTF-8 form encoding; null stays null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private InnerURLEncoder() {
    }
}

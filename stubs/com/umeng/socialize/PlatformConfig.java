// Stand-in for the Umeng share SDK: neither WeChat nor QQ is installed on this device, so a share or sign-in answers "not installed".
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String> values = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        values.put("wx.id", appId);
        values.put("wx.secret", appSecret);
    }

    public static void setWXFileProvider(String authority) {
        values.put("wx.provider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        values.put("qq.id", appId);
        values.put("qq.key", appKey);
    }

    public static void setQQFileProvider(String authority) {
        values.put("qq.provider", authority);
    }
}

// Stands in for the mPaaS settings reader: appId, workspaceId and signKey from the app's assets/mpaas.properties,
// else from the system property "mpaas.<key>" (how a run on this machine supplies them).
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class MpaasPropertiesUtil {
    private static Properties properties;

    private static synchronized String get(Context context, String key) {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = context.getAssets().open("mpaas.properties")) {
                loaded.load(in);
            } catch (Exception e) {
                LogCatUtil.warn("MpaasPropertiesUtil", "no mpaas.properties: " + e);
            }
            properties = loaded;
        }
        return properties.getProperty(key, System.getProperty("mpaas." + key));
    }

    public static String getOriginAppId(Context context) {
        return get(context, "appId");
    }

    /** The signKey of the appId, which alone is listed as "signKey" for the app's own appId. */
    public static String getSignKey(String appId, boolean isHttp, Context context) {
        String key = get(context, "signKey." + appId);
        return key != null ? key : get(context, "signKey");
    }

    public static String getAppId(Context context, String originAppId) {
        String appId = get(context, "appId");
        return appId != null ? appId : originAppId;
    }

    public static String getWorkspaceId(Context context) {
        return get(context, "workspaceId");
    }
}

// Stand-in for the MobTech ShareSDK sign-in: neither QQ nor WeChat is installed on this device, so sign-in answers a client-not-installed error.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

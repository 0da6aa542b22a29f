// Stand-in for the MobTech ShareSDK sign-in: neither QQ nor WeChat is installed on this device, so sign-in answers a client-not-installed error.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String token;

    public String getUserId() { return userId; }

    public String getToken() { return token; }

    void clear() {
        userId = null;
        token = null;
    }
}

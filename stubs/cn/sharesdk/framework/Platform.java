// Stand-in for the MobTech ShareSDK sign-in: neither QQ nor WeChat is installed on this device, so sign-in answers a client-not-installed error.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The exception the platform gives when its app is missing. */
    protected abstract Throwable notInstalled();

    public PlatformDb getDb() { return db; }

    public boolean isAuthValid() { return db.getToken() != null; }

    public void removeAccount(boolean removeCookie) { db.clear(); }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    public void SSOSetting(boolean disableSSO) { }

    public void showUser(String account) {
        if (listener != null) listener.onError(this, ACTION_USER_INFOR, notInstalled());
    }
}

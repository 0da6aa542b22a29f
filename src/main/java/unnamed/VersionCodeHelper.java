package unnamed;

import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/** The installed version code of the app. */
public final class VersionCodeHelper {

    private VersionCodeHelper() {
    }

    public static long getVersionCode() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

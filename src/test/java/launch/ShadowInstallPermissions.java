// Stand-in for the device's package installer: Android grants each normal permission that the app's
// manifest asks for (INTERNET here) when it installs the app, where Robolectric grants none unless a test does.
// Robolectric holds no protection levels of the platform's permissions: NORMAL names those of Android's
// normal permissions that this stand-in knows.
package launch;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Arrays;
import java.util.Set;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowInstallPermissions extends ShadowContextImpl {
    private static final Set<String> NORMAL = Set.of(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE, Manifest.permission.WAKE_LOCK);

    @RealObject private Context context;

    @Implementation
    @Override
    protected int checkPermission(String permission, int pid, int uid) {
        int answer = super.checkPermission(permission, pid, uid);
        return answer == PackageManager.PERMISSION_GRANTED || !grantedAtInstall(permission) ? answer : PackageManager.PERMISSION_GRANTED;
    }

    private boolean grantedAtInstall(String permission) {
        if (!NORMAL.contains(permission)) return false;
        try {
            String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return asked != null && Arrays.asList(asked).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

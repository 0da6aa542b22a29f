package unnamed;

import android.Manifest;
import android.content.Context;

/** Runtime permission requests, and the permission groups the app asks for. */
public final class Permissions {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Permissions() {
    }

    public static PermissionRequest with(Context context) {
        return PermissionRequest.with(context);
    }
}

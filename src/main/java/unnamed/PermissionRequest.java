package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A check of runtime permissions: when all are held, onGranted gets them; else onDenied gets those
 * that are missing.
 */
public class PermissionRequest {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private PermissionAction<List<String>> granted;
    private PermissionAction<List<String>> denied;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest runtime() {
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionRequest onGranted(PermissionAction<List<String>> action) {
        granted = action;
        return this;
    }

    public PermissionRequest onDenied(PermissionAction<List<String>> action) {
        denied = action;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(new ArrayList<>(permissions));
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }
}

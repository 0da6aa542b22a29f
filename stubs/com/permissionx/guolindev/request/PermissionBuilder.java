// Stand-in for PermissionX's PermissionBuilder: see PermissionX.
package com.permissionx.guolindev.request;

import android.app.Activity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import java.util.ArrayList;
import java.util.List;

public class PermissionBuilder {
    private static final int REQUEST_CODE = 2000;
    private final Activity activity;
    private final String[] permissions;

    public PermissionBuilder(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void callback(RequestCallback callback) {
        request(callback);
    }
    public void request(RequestCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : permissions) (PermissionX.isGranted(activity, p) ? granted : denied).add(p);
        if (!denied.isEmpty()) activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        callback.onResult(denied.isEmpty(), granted, denied);
    }
}

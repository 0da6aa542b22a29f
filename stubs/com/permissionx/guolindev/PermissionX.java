// Stand-in for PermissionX: reports which permissions are granted; the missing ones are asked of the system
// and the callback gets the state as it stands when asked.
package com.permissionx.guolindev;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.permissionx.guolindev.request.PermissionBuilder;

public class PermissionX {
    public static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }
    public static PermissionMediator request(FragmentActivity activity) {
        return init(activity);
    }
    public static PermissionMediator with(Context context) {
        return init((FragmentActivity) context);
    }
    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }

    public static PermissionMediator init(Fragment fragment) {
        return new PermissionMediator(fragment.requireActivity());
    }

    public static class PermissionMediator {
        private final FragmentActivity activity;

        PermissionMediator(FragmentActivity activity) {
            this.activity = activity;
        }

        public PermissionBuilder permissions(String... permissions) {
            return new PermissionBuilder(activity, permissions);
        }
        public PermissionBuilder permission(String... permissions) {
            return permissions(permissions);
        }
    }
}

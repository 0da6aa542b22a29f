// Stand-in for utilcode's ToastUtils: setGravity() sets the gravity of the next toasts,
// showCustomShort() shows a custom view as a toast.
package com.blankj.utilcode.util;

import android.view.View;
import android.widget.Toast;

public class ToastUtils {
    private static int gravity = -1, xOffset, yOffset;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showCustomShort(View view) {
        ThreadUtils.runOnUiThread(() -> {
            Toast toast = new Toast(Utils.getApp());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        });
    }
}

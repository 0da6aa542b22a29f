// Stand-in for XPopup's XPopupUtils: window sizes and popup sizing.
package com.lxj.xpopup.util;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import android.content.res.Resources;
import android.view.ViewGroup;

public class XPopupUtils {
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Gives content the popup's own size where set, else keeps it within the maximum sizes; then runs afterApply. */
    public static void applyPopupSize(ViewGroup content, int maxWidth, int maxHeight, int popupWidth, int popupHeight, Runnable afterApply) {
        content.post(() -> {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params != null) {
                if (popupWidth > 0) params.width = popupWidth;
                else if (maxWidth > 0 && content.getMeasuredWidth() > maxWidth) params.width = maxWidth;
                if (popupHeight > 0) params.height = popupHeight;
                else if (maxHeight > 0 && content.getMeasuredHeight() > maxHeight) params.height = maxHeight;
                content.setLayoutParams(params);
            }
            if (afterApply != null) afterApply.run();
        });
    }

    /** Copies the image the loader gives for uri into the shared Pictures collection, off the main thread. */
    public static void saveBmpToAlbum(Context context, XPopupImageLoader imageLoader, Object uri) {
        new Thread(() -> {
            File file = imageLoader.getImageFile(context, uri);
            if (file == null) return;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "_" + file.getName());
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            android.net.Uri item = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (item == null) return;
            try (OutputStream out = context.getContentResolver().openOutputStream(item)) {
                Files.copy(file.toPath(), out);
            } catch (Exception e) {
                android.util.Log.e("XPopupUtils", "saveBmpToAlbum", e);
            }
        }).start();
    }
}

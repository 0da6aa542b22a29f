// Stand-in for Matisse: the picker is the system's document picker for the chosen mime types (several
// items when more than one may be chosen); obtainResult reads the picked uris back.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {
    private static Context appContext;
    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked items as paths: a file uri gives its path, any other uri its string form. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) paths.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        return paths;
    }

    /** The picked items as file paths (content is copied into the cache folder) */
    public static List<String> obtainCopiedPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : Matisse.obtainResult(data)) {
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            if (appContext == null) continue;
            File file = new File(appContext.getCacheDir(), "picked_" + System.nanoTime());
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) continue;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                paths.add(file.getPath());
            } catch (Exception e) {
                file.delete();
            }
        }
        return paths;
    }

    /** The picker's settings; looks and capture are left to the system picker. */
    public static class SelectionCreator {
        private final Matisse matisse;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
            this.matisse = matisse;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator theme(int themeId) { return this; }
        public SelectionCreator captureStrategy(CaptureStrategy strategy) { return this; }
        public SelectionCreator gridExpectedSize(int size) { return this; }
        public SelectionCreator thumbnailScale(float scale) { return this; }
        public SelectionCreator imageEngine(Object engine) { return this; }
        public SelectionCreator addFilter(Filter filter) { return this; }
        public SelectionCreator maxSelectable(int max) { maxSelectable = max; return this; }
        public SelectionCreator countable(boolean countable) { return this; }
        public SelectionCreator capture(boolean capture) { return this; }
        public SelectionCreator originalEnable(boolean enable) { return this; }
        public SelectionCreator restrictOrientation(int orientation) { return this; }
        public SelectionCreator maxOriginalSize(int size) { return this; }
        public SelectionCreator showSingleMediaType(boolean single) { return this; }

        public void forResult(int requestCode) {
            List<String> types = new ArrayList<>();
            for (MimeType t : mimeTypes) types.add(t.toString());
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(types.size() == 1 ? types.get(0) : "*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]))
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            if (matisse.fragment != null) matisse.fragment.startActivityForResult(intent, requestCode);
            else matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}

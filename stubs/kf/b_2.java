// Stand-in for Matisse under the shortened name kf.b_2 (and its selection builder, under the setter names
// PhotoAddView calls): hands the settings on to the Matisse stand-in; h reads the picked files back as paths.
package kf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class b_2 {
    private static Context appContext;
    private final Matisse matisse;

    private b_2(Activity activity) {
        matisse = Matisse.from(activity);
        appContext = activity.getApplicationContext();
    }

    /** from */
    public static b_2 c(Activity activity) {
        return new b_2(activity);
    }

    /** choose */
    public Creator a(Set<MimeType> mimeTypes) {
        return new Creator(matisse.choose(mimeTypes));
    }

    /** obtainResult: the picked items' uris */
    public static List<Uri> i(Intent data) {
        return Matisse.obtainResult(data);
    }

    /** obtainPathResult: the picked items as file paths (content is copied into the cache folder) */
    public static List<String> h(Intent data) {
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

    /** SelectionCreator under PhotoAddView's setter names */
    public static class Creator {
        private final Matisse.SelectionCreator creator;

        Creator(Matisse.SelectionCreator creator) {
            this.creator = creator;
        }

        public Creator v(int themeId) { creator.theme(themeId); return this; }
        public Creator c(boolean countable) { creator.countable(countable); return this; }
        public Creator d(CaptureStrategy strategy) { creator.captureStrategy(strategy); return this; }
        public Creator e(boolean capture) { creator.capture(capture); return this; }
        public Creator m(int max) { creator.maxSelectable(max); return this; }
        public Creator j(int size) { creator.gridExpectedSize(size); return this; }
        public Creator a(Filter filter) { creator.addFilter(filter); return this; }
        public Creator p(int orientation) { creator.restrictOrientation(orientation); return this; }
        public Creator w(float scale) { creator.thumbnailScale(scale); return this; }
        public Creator o(boolean enable) { creator.originalEnable(enable); return this; }
        public Creator l(int size) { creator.maxOriginalSize(size); return this; }
        public Creator k(Object engine) { creator.imageEngine(engine); return this; }

        /** forResult */
        public void h(int requestCode) { creator.forResult(requestCode); }
    }
}

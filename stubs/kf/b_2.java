// Stand-in for Matisse under its shortened name kf.b_2 (c = from, a = choose, i = the picked items, h = the
// same as text); b_2.Creator holds the picker settings under the shortened names of this version.
package kf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class b_2 {
    private final Matisse matisse;

    private b_2(Matisse matisse) {
        this.matisse = matisse;
    }

    public static b_2 c(Activity activity) {
        return new b_2(Matisse.from(activity));
    }

    public Creator a(Set<MimeType> mimeTypes) {
        return new Creator(matisse.choose(mimeTypes));
    }

    /** The picked items of a picker result. */
    public static List<Uri> i(Intent data) {
        return Matisse.obtainResult(data);
    }

    /** The picked items of a picker result, as text (their uris). */
    public static List<String> h(Intent data) {
        List<String> out = new ArrayList<>();
        for (Uri uri : Matisse.obtainResult(data)) out.add(uri.toString());
        return out;
    }

    public static class Creator {
        private final Matisse.SelectionCreator creator;

        Creator(Matisse.SelectionCreator creator) {
            this.creator = creator;
        }

        public Creator v(int themeId) { creator.theme(themeId); return this; }
        public Creator c(boolean countable) { creator.countable(countable); return this; }
        public Creator d(CaptureStrategy strategy) { creator.captureStrategy(strategy); return this; }
        public Creator e(boolean capture) { creator.capture(capture); return this; }
        public Creator m(int maxSelectable) { creator.maxSelectable(maxSelectable); return this; }
        public Creator j(int gridExpectedSize) { creator.gridExpectedSize(gridExpectedSize); return this; }
        public Creator a(Filter filter) { creator.addFilter(filter); return this; }
        public Creator p(int orientation) { creator.restrictOrientation(orientation); return this; }
        public Creator w(float scale) { creator.thumbnailScale(scale); return this; }
        public Creator o(boolean single) { creator.showSingleMediaType(single); return this; }
        public Creator l(int maxOriginalSize) { creator.maxOriginalSize(maxOriginalSize); return this; }
        public Creator k(Object engine) { creator.imageEngine(engine); return this; }
        public void h(int requestCode) { creator.forResult(requestCode); }
    }
}

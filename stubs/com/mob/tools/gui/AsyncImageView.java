// Stand-in for the MobTech tools (image view, bitmap cache, resource lookup) on android.* classes.
package com.mob.tools.gui;

import android.content.Context;
import android.widget.ImageView;

/** Shows the cached bitmap of the URL, or the default resource; nothing is downloaded. */
public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public void execute(String url, int defaultRes) {
        android.graphics.Bitmap bm = BitmapProcessor.getBitmapFromCache(url);
        if (bm != null) setImageBitmap(bm);
        else if (defaultRes != 0) setImageResource(defaultRes);
        else setImageDrawable(null);
    }
}

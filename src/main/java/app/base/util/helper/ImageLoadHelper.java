package app.base.util.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the SDK's images: resources directly, addresses through Glide.
 */
public final class ImageLoadHelper {
    private static final ImageLoadHelper INSTANCE = new ImageLoadHelper();

    public static ImageLoadHelper getInstance() {
        return INSTANCE;
    }

    public void loadResource(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

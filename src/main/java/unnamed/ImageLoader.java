package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the app's images (icons, avatars, banners, game pictures) into image views with Glide,
 * with an optional placeholder/error drawable.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** The loader the banners are given. */
    public static ImageLoader getLoader() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public void displayImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public void loadImage(Context context, String url, int placeholder, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public void display(Context context, String url, int placeholder, ImageView view) {
        loadImage(context, url, placeholder, view);
    }

    public void loadUrl(Context context, String url, int placeholder, ImageView view) {
        loadImage(context, url, placeholder, view);
    }

    public void loadDrawable(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads the picker's thumbnails with Glide. */
public class ImageEngine {

    public void loadThumbnail(Context context, int resize, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}

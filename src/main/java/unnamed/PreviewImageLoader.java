package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads the image of a preview (a picked file path or a URL) into the viewer. */
public class PreviewImageLoader {

    public void loadImage(int position, Object url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}

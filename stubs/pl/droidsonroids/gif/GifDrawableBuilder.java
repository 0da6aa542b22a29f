// Stand-in for android-gif-drawable's GifDrawableBuilder: decodes a GIF resource at a sample size (the
// drawable passed to with() is not reused by the stand-in).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.ImageDecoder;
import java.io.IOException;

public class GifDrawableBuilder {
    private int sampleSize = 1;
    private ImageDecoder.Source source;

    public GifDrawableBuilder sampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
        return this;
    }

    public GifDrawableBuilder with(GifDrawable drawable) {
        return this;
    }

    public GifDrawableBuilder from(Resources resources, int resourceId) {
        source = ImageDecoder.createSource(resources, resourceId);
        return this;
    }

    public GifDrawable build() throws IOException {
        return new GifDrawable(source, sampleSize);
    }
}

// Stand-in for Fresco's ImagePipeline: the stand-in keeps no memory cache; downloaded files lie in the
// same disk cache as the Glide stand-in's (see PipelineDraweeController).
package com.facebook.imagepipeline.core;

import android.net.Uri;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;

public class ImagePipeline {
    public boolean isInEncodedMemoryCache(Uri uri) { return false; }
    public boolean isInBitmapMemoryCache(Uri uri) { return false; }
    public boolean isInDiskCacheSync(Uri uri) { return PipelineDraweeController.cachedFile(uri) != null; }

    public void evictFromCache(Uri uri) {
        java.io.File f = PipelineDraweeController.cachedFile(uri);
        if (f != null) f.delete();
    }
}

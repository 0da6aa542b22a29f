// Stand-in for XPopup's SmartGlideImageLoader: the image file through the
// Glide stand-in (downloaded into its disk cache for an http(s) uri).
package com.lxj.xpopup.util;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import java.io.File;

public class SmartGlideImageLoader implements XPopupImageLoader {
    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).asFile().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}

// Stand-in for XPopup's XPopupImageLoader: gives the file of an image.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import java.io.File;

public interface XPopupImageLoader {
    /** Called off the main thread. */
    File getImageFile(Context context, Object uri);
}

// Stand-in for the video cache library's proxy helper: the directory the players cache videos in.
package videocache

import android.content.Context
import java.io.File

object VideoCacheProxy {

    /** The app's video cache directory (made when missing); null context gives null. */
    @JvmStatic
    fun getCacheDir(context: Context?): File? =
        context?.let { File(it.cacheDir, "video-cache").apply { mkdirs() } }

    @JvmStatic
    fun getVideoCacheDir(context: Context?): File? = getCacheDir(context)
}

// Stands in for the camera capture helper known as camera.PhotoCapturer: the picker library's
// MediaStoreCompat (its stand-in) under the names its callers use.
package camera

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.MediaStoreCompat

class PhotoCapturer(activity: Activity) : MediaStoreCompat(activity) {

    fun setStrategy(strategy: CaptureStrategy) = setCaptureStrategy(strategy)

    fun startCapture(context: Context, requestCode: Int) = dispatchCaptureIntent(context, requestCode)

    fun getPhotoUri(): Uri? = currentPhotoUri
}

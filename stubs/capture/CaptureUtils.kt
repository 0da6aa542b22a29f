// Stands in for the capture helper (known only as capture.CaptureUtils) that binds a scan page's
// camera preview. Like the ZXingLite stand-in (com.king.zxing.DefaultCameraScan) it has no camera: there is no
// preview to bind, so the page shows its layout and scans only picked images.
package capture

import android.app.Activity

object CaptureUtils {
    @JvmStatic
    fun bindPreview(activity: Activity) {
    }
}

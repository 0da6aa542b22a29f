package nim

import android.content.Context
import com.netease.nimlib.sdk.SDKOptions
import java.io.File

/**
 * The NIM SDK options of the app: IM data under the app's own files directory, attachments
 * (audio) loaded with their messages.
 */
object NimSdkOptions {
    @JvmStatic
    fun getSDKOptions(context: Context): SDKOptions {
        val options = SDKOptions()
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        options.sdkStorageRootPath = File(root, "nim").absolutePath
        options.preloadAttach = true
        return options
    }
}

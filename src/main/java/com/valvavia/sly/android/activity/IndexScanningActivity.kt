/*
 * Drives a QR-code scanning screen where a camera scanner analyses preview frames, or the user
 * picks a gallery image that is turned into a file path and decoded on a background thread. Both
 * routes pass the decoded text to handleScanResult, which accepts only URLs on one fixed host
 * whose path contains "qrcode" and dispatches on the "action" query parameter to an HTTP call, a
 * web page or the error screen. Frame analysis is switched off when a frame yields text and
 * switched back on three seconds after handleScanFailure unless noRetry is set. Gamepad values
 * cached before the HTTP call are read back and removed in navigateAfterLogin.
 */
package com.valvavia.sly.android.activity

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DefaultCameraScan
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityIndexScanningBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import capture.CaptureUtils
import qrcode.QrCodeUtils
import com.permissionx.guolindev.PermissionX
/**
 * Implements the scanner's result callback so the DefaultCameraScan built in onDataCleared
 * delivers each analysed frame to onScanResultCallback.
 */
class IndexScanningActivity : VbBaseActivity<ActivityIndexScanningBinding>( ),
    CameraScan.OnScanResultCallback {
    override fun setupPreview() {
        CaptureUtils.bindPreview(this)
    }

    /**
     * Stays null until onDataCleared creates it; every use is null-safe, so earlier calls such as
     * resumeScanning do nothing.
     */
    private var scanner: CameraScan? = null

    companion object Starter {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, IndexScanningActivity::class.java))
        }
    }

    override fun onDataPrepared() {
    }

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.backButton?.setOnClickListener {
            onBackClick(it)
        }
        binding?.albumButton?.setOnClickListener {
            onPickImageClick(it)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onPickImageClick(view: View) {
        requestStoragePermission()
    }

    private fun resumeScanning() {
        scanner?.setAnalyzeImage(true)
    }

    /**
     * Matched in onActivityResult to send the gallery pick to onPickedImage.
     */
    private var pickRequestCode: Int = 2

    /**
     * Hides the float window that requestStoragePermission may have shown, then opens the gallery
     * only when every requested permission was granted.
     */
    private fun onStoragePermissionResult(allGranted: Boolean, doNotAskAgain: List<String>, denied: List<String>) {
        AppUtil.hideMsgFloatWindow()
        if (allGranted) {
            pickImage()
        } else {
            showToast(getString(R.string.permission_storage))
        }
    }

    /**
     * Runs on the thread started by onPickedImage, so decoding stays off the UI thread while the
     * result handling, which starts activities, is posted back to it.
     */
    private fun decodeImageAndShow(path: String) {
        val result = QrCodeUtils.decode(path)
        runOnUiThread {
            showDecodedResult(result)
        }
    }

    /**
     * A decoded text is handled with noRetry true, so no delayed resume is scheduled; this route
     * never paused frame analysis.
     */
    private fun showDecodedResult(result: String?) {
        LogUtils.d("result: $result")
        result?.also {
            handleScanResult(it, true)
        } ?: run {
            showToast("")
        }
    }

    /**
     * Parses the text as a URI; anything that fails the host or path checks, or a gamepad action
     * lacking its parameters, ends in handleScanFailure with the text, which opens the error
     * screen.
     */
    fun handleScanResult(result: String, noRetry: Boolean = false) {
        val uri = Uri.parse(result)
        LogUtils.d("IndexScanningActivity -> checkScanResult:$uri")
        val host = uri.host
        // The leading dot in the suffix check means a host such as "a.<domain>" passes, while one
        // that merely ends with the same letters without a dot does not.
        if (host != null && (host.equals("gamehub.example", ignoreCase = true)
                    || host.endsWith(".gamehub.example", ignoreCase = true))) {
            // The path only has to contain "qrcode" somewhere; a matching host with another path
            // falls through to the failure call at the end.
            if (uri.path?.contains("qrcode") == true) {
                uri.getQueryParameter("action")?.also { action ->
                    when (action) {
                        "virtualGamepad", "virtualGamepadV2" -> {
                            val ticket = uri.getQueryParameter("ticket")
                            // The two gamepad actions carry the pad number under differently named
                            // query parameters.
                            val no = uri.getQueryParameter(
                                if (action == "virtualGamepad") {
                                    "virtualShankNo"
                                } else {
                                    "gamepadNo"
                                }
                            )
                            // Both values are cached before the request so navigateAfterLogin can
                            // read them later; the early return skips handleScanFailure, leaving
                            // frame analysis paused.
                            if (ticket != null && no != null) {
                                CacheMemoryStaticUtils.put("ticket", ticket)
                                CacheMemoryStaticUtils.put("", no)
                                HttpUtil.scanQrcode(this, -3, ticket, action)
                                return
                            }
                            handleScanFailure(result, noRetry)
                            return
                        }

                        "login" -> {
                            // The ticket is kept in the field for the success screen; passing null
                            // to handleScanFailure opens no error screen but still schedules a
                            // resume unless noRetry is set.
                            uri.getQueryParameter("ticket")?.also {
                                this.ticket = it
                                HttpUtil.scanQrcodeLogin(this, -3, it)
                                handleScanFailure(null, noRetry)
                            } ?: handleScanFailure(result, noRetry)
                            return
                        }

                        "idauth" -> {
                            WebViewActivity.startWebView(this, uri.toString(), "")
                            handleScanFailure(null, noRetry)
                            return
                        }
                    }
                }
                // Any other action (or none) is opened as a web page
                val title = uri.getQueryParameter("") ?: ""
                WebViewActivity.startWebView(this, uri.toString(), title, 1)
                handleScanFailure(null, noRetry)
                return
            }
        }
        handleScanFailure(result, noRetry)
    }

    /**
     * Only the presence of result matters, not its value; the resume is posted to a Handler on the
     * calling thread's looper after 3000 ms.
     */
    fun handleScanFailure(result: String? = null, noRetry: Boolean = false) {
        result?.let {
            IndexScanningErrorActivity.launcher.start(this)
        }
        if (!noRetry) {
            Handler().postDelayed(
                {
                    resumeScanning()
                },
                3000
            )
        }
    }

    /**
     * For a media document id such as "image:42" the part after the colon, 42, is appended to the
     * external images URI; a downloads document id is parsed whole as a long; other content URIs
     * are queried directly. Any other scheme or document authority gives null, and intent.data
     * must be non-null.
     */
    fun getImagePath(context: Context, intent: Intent): String? {
        val uri = intent.data
        Log.d("uri=intent.getData :", "" + uri)
        var filePath: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            Log.d("getDocumentId(uri) :", "" + docId)
            Log.d("uri.getAuthority() :", "" + uri!!.authority)
            if ("com.android.providers.media.documents" == uri.authority) {
                val id = "" + docId.split(":".toRegex()).toTypedArray()[1]
                filePath = queryFilePath(context, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong()), null)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                filePath = queryFilePath(context, contentUri, null)
            }
        } else {
            if ("content".equals(uri!!.scheme, ignoreCase = true)) {
                filePath = queryFilePath( context, uri,null)
            }
        }
        return filePath
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor, no rows or
     * no such column; the cursor is closed before returning.
     */
    fun queryFilePath(context: Context, uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = context.contentResolver.query(uri, null, selection, null, null) ?: return null
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (columnIndex >= 0) {
                path = cursor.getString(columnIndex)
            }
        }
        cursor.close()
        return path
    }

    /**
     * The float window appears only if either permission is missing, but the request is made in
     * every case and its outcome goes to onStoragePermissionResult.
     */
    fun requestStoragePermission() {
        if (!PermissionX.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            || !PermissionX.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppUtil.showMsgFloatWindow(getString(R.string.permission_storage_float_title), getString(R.string.permission_storage_float_desc))
        }

        PermissionX.request(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .callback { allGranted, doNotAskAgain, denied ->
                onStoragePermissionResult(allGranted, doNotAskAgain, denied)
        }
    }

    /**
     * Set by the login branch of handleScanResult and passed to the success screen in
     * navigateAfterLogin.
     */
    var ticket = ""

    /**
     * Creates the scanner on the preview view once the binding exists; with no preview view the
     * scanner stays null and the camera never starts.
     */
    override fun onDataCleared() {
        super.onDataCleared()

        initWindowStyle()
        scanner = binding?.previewView?.let {
            DefaultCameraScan(this, it)
        }
        scanner?.apply {
            setOnScanResultCallback(this@IndexScanningActivity)
                ?.setVibrate(true)
                ?.setPlayBeep(true)
                ?.startCamera()
        }
    }

    /**
     * setDataAndType sets the data and MIME type together, since setting the data alone would
     * clear the type.
     */
    fun pickImage() {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        startActivityForResult(intent, pickRequestCode)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityIndexScanningBinding {
        return ActivityIndexScanningBinding.inflate(inflater, container, true)
    }

    /**
     * A null or empty path ends silently with no message and no decode thread.
     */
    fun onPickedImage(intent: Intent) {
        val path = getImagePath(this@IndexScanningActivity, intent)
        LogUtils.d("path:$path")
        if (!path.isNullOrEmpty()) {
            runInBackground {
                decodeImageAndShow(path)
            }
        }
    }

    /**
     * Gamepad actions open the old or new connect screen with the cached number, then clear the
     * cached entries and finish this screen; any other action opens the success screen.
     */
    fun navigateAfterLogin(result:ResponseItem<JsonObject>?,action:String? = null){
        if (action == "virtualGamepadV2" || action == "virtualGamepad") {
            val number: String = if (action=="virtualGamepad") {
                CacheMemoryStaticUtils.get("", "")
            } else {
                CacheMemoryStaticUtils.get("", "")
            }
            if (action=="virtualGamepad") {
                ConnectVkPadOldActivity.start(this, number)
            } else {
                ConnectVkPadActivity.launcher.start(this,number,
                    CacheMemoryStaticUtils.get<String>("ticket")
                )
            }
            CacheMemoryStaticUtils.remove("ticket")
            CacheMemoryStaticUtils.remove("")
            finish()
        } else {
            IndexScanningSuccessActivity.launcher.start(this, ticket)
        }
    }

    /**
     * Text from a frame pauses analysis before handling, so no further frames are decoded until
     * resumeScanning runs; a frame without text only schedules a resume.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        result?.text?.also {
            scanner?.setAnalyzeImage(false)
            handleScanResult(it)
        } ?: run {
            handleScanFailure(null)
        }
        return true
    }

    /**
     * Any error, whatever its request id, opens the error screen and schedules a resume.
     */
    override fun error(e: Throwable?, requestId: Int) {
        handleScanFailure("error")
    }

    /**
     * Only a successful result that carries data and the gallery request code is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                if (requestCode == pickRequestCode) {
                    onPickedImage(it)
                }
            }
        }
    }

    /**
     * Starts a new unpooled thread on each call.
     */
    fun runInBackground(runnable: Runnable) {
        Thread(runnable).start()
    }
}

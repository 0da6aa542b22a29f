/*
 * Handles images for the app: it builds uCrop options, shrinks local image files with Compressor
 * before upload, turns them into base64 strings or data URLs, saves bitmaps to the device album
 * after asking for storage permission, and uploads a file to the server gallery. All helpers sit
 * in a companion object, so callers use them without an instance. The compress helpers run in the
 * caller's lifecycleScope and hand results back through a callback instead of returning them. The
 * album savers first show a float window about storage access, request both storage permissions
 * through PermissionX, then hide the window and save either a decoded local file or a bitmap
 * loaded by Glide.
 */
package com.valvavia.sly.android.util

import android.Manifest
import app.base.HttpRequester
import base.RequestCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileIOUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.valvavia.sly.android.R
import com.yalantis.ucrop.UCrop
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import com.bumptech.glide.request.target.CustomTarget

/**
 * Holds only a companion object; apart from the two permission constants, nothing here keeps state
 * between calls.
 */
class ImagesUtil {
    companion object {

        //获取权限
        private const val PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE
        /**
         * Read and write storage are checked and requested as a pair, and saving goes ahead only
         * when PermissionX reports both as granted.
         */
        private const val PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE

        /**
         * Sets up a crop screen with the bottom controls hidden, free-style cropping off and a
         * circular dimmed layer. Three more colours, read from the black, colorPrimary and
         * textColorPrimary resources, are passed to x, z and C. Each call builds a fresh Options
         * object.
         */
        fun createCropOptions(context: Context): UCrop.Options {
            val options = UCrop.Options()
            options.setHideBottomControls(true)
            options.setFreeStyleCropEnabled(false)
            options.setCircleDimmedLayer(true)
            options.x(ContextCompat.getColor(context, R.color.black))
            options.z(ContextCompat.getColor(context, R.color.colorPrimary))
            options.C(ContextCompat.getColor(context, R.color.textColorPrimary))
            return options
        }

        /**
         * Same as createCropOptions, so each call also returns a new Options.
         */
        fun getCropOptions(context: Context): UCrop.Options = createCropOptions(context)

        /**
         * Gives back files ready for upload, in the same order as imagePaths. Null or empty input
         * and a context that is not a LifecycleOwner both give null, so a caller cannot tell those
         * cases apart.
         */
        fun compressImages(
            context: Context?,
            imagePaths: List<String>?,
            invokeResult: (List<File>?) -> Unit
        ) {
            if (imagePaths.isNullOrEmpty()) {
                invokeResult(null)
                return
            }
            if (context is LifecycleOwner) {
                // Compressor.compress is a suspend function, hence the coroutine. Because the
                // coroutine is tied to the owner's lifecycle, invokeResult is never called if that
                // lifecycle ends first. lifecycleScope runs on the main dispatcher, so the
                // callback runs there too.
                context.lifecycleScope.launch {
                    val resultList = mutableListOf<File>()
                    imagePaths.forEach {
                        val file = File(it)
                        // 1.5 * 1024 * 1024 = 1,572,864 bytes. A 2,000,000-byte photo is over the
                        // limit and gets re-encoded, but a file of exactly 1,572,864 bytes does
                        // not, because the test is strict. File.length() is 0 for a path that does
                        // not exist, so such a path falls through to the later branches.
                        val maxFileSize = (1.5 * 1024 * 1024).toLong()
                        if (file.length() > maxFileSize) {
                            val compress= Compressor.compress(context, file) {
                                resolution(1280, 720)
                                quality(80)
                                format(Bitmap.CompressFormat.JPEG)
                                size(maxFileSize)// 1.5MB
                            }
                            resultList.add(compress)
                        }else if(file.extension == "webp"){
                            val compress= Compressor.compress(context, file) {
                                resolution(1280, 720)
                                quality(100)
                                format(Bitmap.CompressFormat.JPEG)
                            }
                            resultList.add(compress)
                        } else {
                            // Small non-webp files pass through untouched, as the File built from
                            // the path.
                            resultList.add(file)
                        }
                    }
                    invokeResult(resultList)
                }
            } else {
                invokeResult(null)
            }
        }

        /**
         * Gives one raw base64 string with no data: prefix, unlike compressImagesToBase64. Remote
         * http or https paths are returned unchanged instead of being read, so the callback may
         * receive either a URL or base64 text.
         */
        fun compressImageToBase64(
            context: Context,
            path: String?,
            invokeResult: (String?) -> Unit
        ) {
            if (path.isNullOrEmpty()) {
                invokeResult(null)
                return
            }
            if (context is LifecycleOwner) {
                context.lifecycleScope.launch {
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        invokeResult(path)
                        return@launch
                    }
                    val file = File(path)
                    val maxFileSize = (1.5 * 1024 * 1024).toLong()
                    // Only files over 1,572,864 bytes are compressed here. There is no webp
                    // branch, so a small webp file is encoded as it is.
                    if (file.length() > maxFileSize) {
                        val compress= Compressor.compress(context, file) {
                            resolution(1280, 720)
                            quality(80)
                            format(Bitmap.CompressFormat.JPEG)
                            size(maxFileSize)// 1.5MB
                        }
                        val data = FileIOUtils.readFile2BytesByStream(compress)
                        // NO_WRAP keeps the base64 text on a single line, with no line breaks.
                        invokeResult(Base64.encodeToString(data, Base64.NO_WRAP))
                    } else {
                        val data = FileIOUtils.readFile2BytesByStream(file)
                        invokeResult(Base64.encodeToString(data, Base64.NO_WRAP))
                    }
                }
            } else {
                invokeResult(null)
            }
        }

         /**
          * The result list keeps the input order and has one entry per path: URLs pass through and
          * local files become data URLs.
          */
         fun compressImagesToBase64(
            context: Context?,
            imagePaths: List<String>?,
            invokeResult: (List<String>?) -> Unit
        ) {
            if (imagePaths.isNullOrEmpty()) {
                invokeResult(null)
                return
            }
            if (context is LifecycleOwner) {
                context.lifecycleScope.launch {
                    val resultList = mutableListOf<String>()
                    imagePaths.forEach {
                        // return@forEach skips only this path and moves on to the next one, acting
                        // like continue.
                        if (it.startsWith("http://") || it.startsWith("https://")) {
                            resultList.add(it)
                            return@forEach
                        }
                        val file = File(it)
                        val maxFileSize = (1.5 * 1024 * 1024).toLong()
                        if (file.length() > maxFileSize) {
                            val compress= Compressor.compress(context, file) {
                                resolution(1280, 720)
                                quality(80)
                                format(Bitmap.CompressFormat.JPEG)
                                size(maxFileSize)// 1.5MB
                            }
                            val data = FileIOUtils.readFile2BytesByStream(compress)
                            // Each entry looks like data:image/jpeg;base64,<text>. The image type
                            // is written as jpeg in all three branches.
                            resultList.add(
                                String.format(
                                    "data:image/%s;base64,%s",
                                    "jpeg",
                                    Base64.encodeToString(data, Base64.NO_WRAP)
                                )
                            )
                        }else if(file.extension == "webp"){
                            val compress= Compressor.compress(context, file) {
                                resolution(1280, 720)
                                quality(100)
                                format(Bitmap.CompressFormat.JPEG)
                            }
                            val data = FileIOUtils.readFile2BytesByStream(compress)
                            resultList.add(
                                String.format(
                                    "data:image/%s;base64,%s",
                                    "jpeg",
                                    Base64.encodeToString(data, Base64.NO_WRAP)
                                )
                            )
                        } else {
                            // Small non-webp files are read as they are, without re-encoding.
                            val data = FileIOUtils.readFile2BytesByStream(file)
                            resultList.add(
                                String.format(
                                    "data:image/%s;base64,%s",
                                    "jpeg",
                                    Base64.encodeToString(data, Base64.NO_WRAP)
                                )
                            )
                        }
                    }
                    // Called once, after every path has been handled.
                    invokeResult(resultList)
                }
            } else {
                invokeResult(null)
            }
        }

        /**
         * Alias of requestSaveImage with the same optional callback.
         */
        fun saveToAlbum(context: Context, path: String, callback: (() -> Unit)? = null) = requestSaveImage(context, path, callback)

        fun requestSaveImage(context: Context, path: String, callback: (() -> Unit)? = null) {
            // The float window is shown only when a permission is still missing, before the system
            // prompt appears. It is hidden in the request callback whatever the outcome.
            if (!PermissionX.isGranted(context, PERMISSION_READ)
                || !PermissionX.isGranted(context, PERMISSION_WRITE)
            ) {
                AppUtil.instance.showMsgFloatWindow(
                    context.getString(R.string.permission_storage_float_title),
                    context.getString(R.string.permission_storage_float_desc)
                )
            }
            // Permission is checked against the given context but requested through the top
            // activity, which must be a FragmentActivity for the cast to succeed.
            PermissionX.init(ActivityUtils.getTopActivity() as FragmentActivity)
                .permissions(PERMISSION_READ, PERMISSION_WRITE)
                .request { granted, deniedList, permanentlyDeniedList ->
                    AppUtil.instance.hideMsgFloatWindow()
                    if (granted) {
                        // The file is decoded to a full-size bitmap and written to the album as
                        // JPEG. A non-null return from save2Album counts as success.
                        if (ImageUtils.save2Album(
                            BitmapFactory.decodeFile(path),
                            Bitmap.CompressFormat.JPEG
                        ) != null) {
                            ToastUtil.showSuccessTip("已保存到相册！")
                            // The callback runs only when the image was saved.
                            callback?.invoke()
                        } else {
                            ToastUtil.showUnusualTip("保存失败")
                        }
                    } else {
                        ToastUtil.showUnusualTip(context.getString(R.string.permission_storage))
                    }
                }
        }

        fun requestSaveImageFromUrl(context: Context, url: String) {
            if (!PermissionX.isGranted(context, PERMISSION_READ)
                || !PermissionX.isGranted(context, PERMISSION_WRITE)
            ) {
                AppUtil.instance.showMsgFloatWindow(
                    context.getString(R.string.permission_storage_float_title),
                    context.getString(R.string.permission_storage_float_desc)
                )
            }
            // Permission handling matches requestSaveImage. Here the result toast comes from
            // SaveBitmapTarget, and there is no callback.
            PermissionX.init(ActivityUtils.getTopActivity() as FragmentActivity)
                .permissions(PERMISSION_READ, PERMISSION_WRITE)
                .request { granted, deniedList, permanentlyDeniedList ->
                    AppUtil.instance.hideMsgFloatWindow()
                    if (granted) {
                        // DiskCacheStrategy.DATA keeps the downloaded original in Glide's disk
                        // cache. The target is created without a size, so the bitmap loads at its
                        // original size, and the saving happens later in
                        // SaveBitmapTarget.onResourceReady.
                        Glide.with(context)
                            .asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(
                                SaveBitmapTarget()
                            )
                    } else {
                        ToastUtil.showUnusualTip(context.getString(R.string.permission_storage))
                    }
                }
        }

        /**
         * This target saves the loaded bitmap and shows the success or failure toast itself.
         */
        internal class SaveBitmapTarget : CustomTarget<Bitmap>() {

            /**
             * Runs when Glide delivers the bitmap, using the same save2Album success test as
             * requestSaveImage.
             */
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null) {
                    ToastUtil.showSuccessTip("已保存到相册")
                } else {
                    ToastUtil.showUnusualTip("保存失败")
                }
            }

            /**
             * Left empty because the target keeps no reference to the bitmap, so there is nothing
             * to release.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }

        /**
         * Keeps the image at path in the user's gallery on the server: it is uploaded (base64
         * encoded, as HttpUtil.requestUploadImage sends it) and callback gets its url, or null when
         * the upload fails.
         */
        fun saveToGallery(context: Context, path: String, callback: (String?) -> Unit) {
            val file = File(path)
            // A path that is not an existing file gives a null image, and that null is still sent
            // in the params map.
            val image = if (file.isFile) Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) else null
            HttpRequester.request(
                HttpUtil.buildMainUrl("/api/web/v1/upload/image"),
                RequestSigner.addCommonParamsOptional(mapOf("image" to image), true),
                object : RequestCallback<JsonObject> {
                    override fun onSuccess(response: ResponseItem<JsonObject>?) {
                        // Each step is null-safe: a missing response, data or imgUrl key, or a
                        // JSON null value, gives null instead of an exception from asString.
                        callback(response?.data?.get("imgUrl")?.takeIf { !it.isJsonNull }?.asString)
                    }

                    override fun onError(e: Throwable?) {
                        callback(null)
                    }
                })
        }
    }
}

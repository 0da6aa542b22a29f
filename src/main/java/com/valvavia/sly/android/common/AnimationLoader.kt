/*
 * Routes a file downloaded by Glide to a matching player view inside an AnimViewWrapper, chosen by
 * FileType: VAP, Lottie or zip, MP4, Fresco WebP, or a nine-patch background. Each animated branch
 * defers work to the wrapper's post queue, and the companion play functions then run on the UI
 * thread. Each play function gets its view from getView with a fixed id, does nothing when that
 * view is missing, shows the view and starts playback. When withListener is set, it also attaches
 * a listener that hides the view once playback ends. Both callbacks return true, so Glide never
 * passes results to the request's target.
 */
package com.valvavia.sly.android.common

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.VideoView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.view.SimpleDraweeView
import com.valvavia.sly.android.common.GlideImageLoader.FileType
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.view.ninepatch.BitmapType
import com.valvavia.sly.android.view.ninepatch.NinePatchChunk
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.tencent.qgame.animplayer.AnimView
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream

/**
 * Holds the settings for one load. type picks the branch and key is logged and passed to the
 * nine-patch drawable builder. loopCount goes to the VAP, Lottie and Fresco players, and
 * withListener decides whether end-of-playback listeners are attached. A null wrapper turns every
 * branch into a no-op, except that the nine-patch case still decodes its bitmap.
 */
internal class AnimationLoader(
    private val type: FileType?,
    private val wrapper: AnimViewWrapper?,
    private val context: Context,
    private val key: String?,
    private val loopCount: Int,
    private val withListener: Boolean
) : RequestListener<File> {

    override fun onResourceReady(
        file: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Exceptions thrown while choosing and setting up a branch are caught and logged. Code
        // inside the posted lambdas runs later on the view's thread, outside this try.
        try {
            when (type) {
                FileType.VAP -> wrapper?.let { viewWrapper ->
                    viewWrapper.post {
                        playVap(
                            viewWrapper,
                            file,
                            loopCount,
                            withListener
                        )
                    }
                }

                // LOTTIE and ZIP are both read by playLottie as a zipped Lottie archive.
                FileType.LOTTIE, FileType.ZIP -> wrapper?.let { viewWrapper ->
                    viewWrapper.post {
                        playLottie(
                            viewWrapper,
                            file,
                            loopCount,
                            withListener
                        )
                    }
                }

                // MP4 ignores loopCount; whether the video loops is decided by withListener in
                // configurePlayer.
                FileType.MP4 -> wrapper?.let { viewWrapper ->
                    viewWrapper.post {
                        playVideo(
                            viewWrapper,
                            file,
                            withListener
                        )
                    }
                }

                FileType.WEBP -> wrapper?.let { viewWrapper ->
                    viewWrapper.post {
                        playFresco(
                            viewWrapper,
                            withListener,
                            file,
                            loopCount
                        )
                    }
                }

                // Unlike the other branches, the nine-patch case decodes here, before posting. A
                // null file throws at file!!, and a failed decode gives a null bitmap that throws
                // at bitmap.ninePatchChunk; both are caught and logged by the surrounding try.
                FileType.NINEPATCH -> {
                    val bitmap = BitmapFactory.decodeFile(file!!.path)
                    var nineOrNot = false
                    // A bitmap counts as nine-patch if it carries a compiled chunk or, failing
                    // that, if NinePatchChunk.isRawNinePatchBitmap accepts it.
                    if (NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
                        nineOrNot = true
                    } else if (NinePatchChunk.isRawNinePatchBitmap(bitmap)) {
                        nineOrNot = true
                    }
                    // Nine-patch bitmaps go through BitmapType.getNinePatchDrawable with key and
                    // an empty Rect; any other bitmap becomes a plain BitmapDrawable.
                    val drawable = if (nineOrNot) {
                        BitmapType.getNinePatchDrawable(
                            context.resources,
                            bitmap,
                            key,
                            Rect()
                        )
                    } else {
                        BitmapDrawable(bitmap)
                    }
                    wrapper?.let { viewWrapper ->
                        viewWrapper.post {
                            setWrapperBackground(
                                viewWrapper,
                                drawable
                            )
                        }
                    }
                }

                else -> {
                    // A null type or any other type only logs the key, and nothing is shown.
                    Log.e("GlideImageLoader", "unknown res = $key")
                }
            }
        } catch (e: Exception) {
            Log.e("GlideImageLoader", "displayImage AnimViewWrapper", e)

        }
        // Returning true marks the resource as handled, so Glide does not deliver it to the
        // target, even when a branch threw or was skipped.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        // Failures are swallowed here: returning true keeps Glide from calling the target's
        // onLoadFailed, and no view is changed.
        return true
    }

    companion object {
        fun playLottie(
            viewWrapper: AnimViewWrapper,
            file: File?,
            repeatCount: Int,
            withListener: Boolean
        ) {
            // Without a view under id 514 the call does nothing.
            val lottieView = viewWrapper.getView(514) as LottieAnimationView?
            if (lottieView != null) {
                // The composition is parsed from the file as a zip stream, with the file path as
                // cache key. Once it is ready, applyLottieComposition assigns it and starts
                // playback; parse failures are only logged. A null file makes FileInputStream
                // throw before any of this happens.
                LottieCompositionFactory.fromZipStream(
                    ZipInputStream(
                        FileInputStream(file)
                    ), file?.toString()
                )
                    .addListener { result -> applyLottieComposition(lottieView, result) }
                    .addFailureListener { throwable -> logLottieError(throwable) }
                // repeatCount and visibility are set right away, before the composition has
                // loaded, so they are already in place when playAnimation runs.
                lottieView.repeatCount = repeatCount
                lottieView.visibility = View.VISIBLE
                // 动画结束回调
                if (withListener) {
                    lottieView.addAnimatorListener(
                        LottieEndListener(lottieView)
                    )
                }
            }
        }

        fun playFresco(
            viewWrapper: AnimViewWrapper,
            withListener: Boolean,
            file: File?,
            loopCount: Int
        ) {
            // The loop count reaches AnimUtil.playFromFile only through the Bundle entry
            // "loopCount". With withListener, FrescoAnimationStopListener hides the view when the
            // animation stops; otherwise null is passed.
            val view = viewWrapper.getView(520) as SimpleDraweeView?
            if (view != null) {
                view.visibility = View.VISIBLE
                val listener = if (withListener) {
                    FrescoAnimationStopListener(view)
                } else null
                val bundle = Bundle()
                bundle.putInt("loopCount", loopCount)
                AnimUtil.playFromFile(view, file, listener, bundle)
            }
        }

        fun setWrapperBackground(
            viewWrapper: AnimViewWrapper,
            drawable: Drawable?
        ) {
            // Uses the wrapper's current view, whatever its type; if that view is null, nothing
            // changes.
            val v = viewWrapper.getView<View>()
            v?.background = drawable
        }

        fun playVap(
            viewWrapper: AnimViewWrapper,
            file: File?,
            loopCount: Int,
            withListener: Boolean
        ) {
            // The view's tag holds the path of the file last started. This lets a repeated request
            // for the same file keep the current playback instead of stopping and restarting it.
            val animView = viewWrapper.getView(513) as AnimView?
            if (animView != null) {
                animView.visibility = View.VISIBLE
                // 判断是否是同一个文件
                val same =
                    file != null && (file.toString() == animView.tag as? String)
                if (same) {
                    Log.i("GlideImageLoader", "vap same as before, so wo don't refresh")
                    // A loopCount of zero or below maps to Int.MAX_VALUE: 0 or -1 gives 2147483647
                    // loops, while 3 stays 3.
                    animView.setLoop(
                        if (loopCount <= 0) {
                            Int.MAX_VALUE
                        } else {
                            loopCount
                        }
                    )
                    // Playback restarts only when the earlier one has ended. file is non-null here
                    // because same can only be true for a non-null file.
                    if (!animView.isRunning) {
                        animView.startPlay(file)
                    }
                } else {
                    // For a different or null file, the new path becomes the tag so the next call
                    // can compare against it. file must be non-null on this path: file!! below
                    // throws otherwise, and it throws inside the posted lambda, outside the try in
                    // onResourceReady.
                    animView.tag = file?.toString()
                    // 先停止之前的播放
                    animView.stopPlay()
                    //设置循环次数
                    animView.setLoop(
                        if (loopCount <= 0) {
                            Int.MAX_VALUE
                        } else {
                            loopCount
                        }
                    )
                    // 开始播放
                    animView.startPlay(file!!)
                    Log.i("GlideImageLoader", "start play vap " + animView.tag)
                }
                // The completion listener is set on both the same-file path and the new-file path,
                // and it hides the view when the video completes.
                if (withListener) {
                    animView.setAnimListener(
                        VapCompletionListener(animView)
                    )
                }
            }
        }

        fun playVideo(viewWrapper: AnimViewWrapper, file: File?, withListener: Boolean) {
            // The prepared listener is registered before setVideoPath, so it is already in place
            // when the path starts preparing.
            val videoView = viewWrapper.getView(516) as VideoView?
            if (videoView != null) {
                videoView.setOnPreparedListener { player ->
                    configurePlayer(
                        withListener,
                        player
                    )
                }
                videoView.setVideoPath(file?.path)
                videoView.visibility = View.VISIBLE
                if (withListener) {
                    // This listener is only registered when withListener is true, and in that case
                    // configurePlayer turns looping off, so the video can complete and be hidden.
                    videoView.setOnCompletionListener {
                        hideOnComplete(videoView, it)
                    }
                }
            }
        }

        fun logLottieError(e: Throwable?) {
            Log.e("GlideImageLoader", "lottie Failure", e)
        }

        fun applyLottieComposition(
            lottieView: LottieAnimationView,
            com: LottieComposition
        ) {
            lottieView.composition = com
            lottieView.playAnimation()
        }

        fun configurePlayer(withListener: Boolean, player: MediaPlayer) {
            // When withListener is true the video plays once so completion can fire; when it is
            // false the video loops.
            player.isLooping = !withListener
            player.start()
        }

        fun hideOnComplete(videoView: VideoView, mediaPlayer: MediaPlayer) {
            videoView.visibility = View.GONE
        }
    }
}

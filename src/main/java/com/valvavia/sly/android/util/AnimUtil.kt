/*
 * Plays animations on three kinds of view: Fresco drawee views for animated images, Lottie views,
 * and AnimView for video files copied out of raw resources. Drawee playback runs playFromFile or
 * playFromResource into playFromUri, which defers to loadIntoView; that releases the old
 * controller, builds a new one sized to the view, and leaves FinalImageListener to apply the
 * bundle's "loopCount" and "autoPlay" once the image is decoded. AnimView playback first copies
 * the raw resource into dir and plays it only after the copy completes. The same "loopCount" key
 * means something different on each path.
 */
package com.valvavia.sly.android.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.PathUtils
import com.facebook.common.util.UriUtil
import com.facebook.datasource.AbstractDataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.valvavia.sly.android.R
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

@SuppressLint("CheckResult")
object AnimUtil {

    const val TAG: String = "AnimUtil"
    /**
     * Lazy, so PathUtils.getInternalAppDataPath() is first called when dir is read.
     */
    private val dirLazy = lazy { PathUtils.getInternalAppDataPath() + "/cache/vap" }
    /**
     * Shared by playRawResource, which copies files here, and playWhenReady, which reads them back
     * as "$dir/<entry name>", so both sides must agree on the file name.
     */
    val dir: String by dirLazy

    /**
     * playFromUri calls this through MainThreadUtils.instance.post. The request is decoded at the
     * view's size, and FinalImageListener takes over once the final image arrives.
     */
    fun loadIntoView(
        simpleDraweeView: SimpleDraweeView,
        uri: Uri,
        bundle: Bundle?,
        animationListener: BaseAnimationListener?
    ) {
        // An unmeasured view reports 0, so a view that is not yet laid out decodes at 67dp by 67dp
        // instead of a zero-sized resize.
        val width = simpleDraweeView.run { if (simpleDraweeView.width > 0) simpleDraweeView.width else SizeUtils.dp2px(67f) }
        val height = simpleDraweeView.run { if (simpleDraweeView.height > 0) simpleDraweeView.height else SizeUtils.dp2px(67f) }

        // Stops and detaches the previous animation before the new request, so the old drawable's
        // listener gets no further callbacks.
        releaseController(simpleDraweeView)

        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(
                ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(ResizeOptions(width, height))
                    .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                    .build()
            )
            .setOldController(simpleDraweeView.controller)
            .setControllerListener(FinalImageListener(uri, simpleDraweeView, bundle, animationListener))
            .build()

        simpleDraweeView.controller = controller
    }

    /**
     * A null uri returns false without touching the pipeline. The disk check is synchronous and
     * can block on I/O, so the memory caches are checked first.
     */
    fun isInAnyCache(simpleDraweeView: SimpleDraweeView?, uri: Uri?): Boolean =
        uri != null && (ImagePipelineFactory.getInstance().imagePipeline.isInEncodedMemoryCache(uri)
                || ImagePipelineFactory.getInstance().imagePipeline.isInBitmapMemoryCache(uri)
                || ImagePipelineFactory.getInstance().imagePipeline.isInDiskCacheSync(uri))

    /**
     * Removes the uri from Fresco's memory and disk caches. playFromResource calls this before
     * each play, so a resource is decoded afresh every time.
     */
    fun evictFromCache(simpleDraweeView: SimpleDraweeView?, uri: Uri?) {
        ImagePipelineFactory.getInstance().imagePipeline.evictFromCache(uri)
    }

    /**
     * A null view does nothing. Otherwise the animation is stopped, the controller is released,
     * three of its private fields are cleared by reflection, and the view is left with no
     * controller.
     */
    fun releaseController(simpleDraweeView: SimpleDraweeView?) {
        simpleDraweeView?.let {
            val anims = it.controller?.animatable
            if (anims is AnimatedDrawable2) {
                anims.stop()
                anims.setAnimationListener(null)
            }
            val controller = simpleDraweeView.controller
            if (controller is AbstractDraweeController<*, *>) {

                controller.release()
                // The fields are looked up by name. If a lookup or access fails, the exception is
                // logged and the later fields in this block are skipped, but the hierarchy and
                // controller are still cleared below.
                try {
                    val mScaleTypeDetector = AbstractDraweeController::class.java.getDeclaredField("mRetryManager")
                    mScaleTypeDetector.isAccessible = true
                    val instance = mScaleTypeDetector.get(controller)
                    if (instance != null) {
                        mScaleTypeDetector.set(controller, null)
                    }

                    val mDraweeScaleTypeDetector = AbstractDraweeController::class.java.getDeclaredField("mGestureDetector")
                    mDraweeScaleTypeDetector.isAccessible = true
                    val draweeScaleTypeDetector = mDraweeScaleTypeDetector.get(controller)
                    if (draweeScaleTypeDetector != null) {
                        mDraweeScaleTypeDetector.set(controller, null)
                    }

                    // Empties the pending data source's subscriber queue before the field is
                    // nulled. If the queue is not a ConcurrentLinkedQueue, the safe cast makes the
                    // clear a no-op.
                    val field = AbstractDraweeController::class.java.getDeclaredField("mDataSource")
                    field.isAccessible = true
                    val dataSource = field.get(controller)
                    if (dataSource != null) {
                        val candidate = AbstractDataSource::class.java.getDeclaredField("mSubscribers")
                        candidate.isAccessible = true
                        val mSubscribers = candidate.get(dataSource);

                        (mSubscribers as? ConcurrentLinkedQueue<*>)?.clear()
                    }
                    field.set(controller, null)
                } catch (e: Exception) {
                    Log.e("AnimViewWrapper", "mFrescoView", e)
                }
            }

            // Detaches the hierarchy from the controller before the view drops that controller.
            simpleDraweeView.controller?.hierarchy = null
            simpleDraweeView.controller = null
        }
    }

    /**
     * Captures one request's uri, view, bundle and listener. Only onFinalImageSet is overridden,
     * so failures and intermediate images get the base class's empty handling.
     */
    private class FinalImageListener(
        private val uri: Uri,
        private val simpleDraweeView: SimpleDraweeView,
        private val bundle: Bundle?,
        private val listener: BaseAnimationListener?
    ) :
        BaseControllerListener<ImageInfo>() {

        override fun onFinalImageSet(
            id: String?,
            imageInfo: ImageInfo?,
            animatable: Animatable?
        ) {
            Log.i(
                TAG,
                "startPlay onFinalImageSet=$uri, simpleDraweeView(${simpleDraweeView.width}:${simpleDraweeView.height})"
            )

            // With a null bundle or missing keys, loopCount is 0, which leaves the backend
            // unwrapped, and autoPlay is true. For example, loopCount 3 wraps the existing backend
            // in LoopCountAnimationBackend(backend, 3).
            val loopCount = bundle?.getInt("loopCount", 0) ?: 0
            val autoPlay = bundle?.getBoolean("autoPlay", true) ?: true
            // A still image yields no AnimatedDrawable2, so no listener is attached and no loop
            // wrap is applied.
            val anims = animatable as? AnimatedDrawable2

            // Attached even when listener is null; the delegate's null checks make every callback
            // a no-op in that case.
            anims?.setAnimationListener(DelegatingAnimationListener(listener))

            if (loopCount > 0) {
                val anim = animatable as? AnimatedDrawable2
                anim?.let {
                    it.animationBackend = LoopCountAnimationBackend(it.animationBackend, loopCount)
                }
            }

            // With autoPlay false, the animatable stays stopped after loading.
            if (autoPlay) {
                animatable?.start()
            }
        }

        /**
         * Forwards the five animation callbacks to the caller's listener when one is given.
         */
        private class DelegatingAnimationListener(private val listener: BaseAnimationListener?) :
            BaseAnimationListener() {

            override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {
                listener?.onAnimationFrame(drawable, frameNumber)
            }

            override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
                listener?.onAnimationRepeat(drawable)
            }

            override fun onAnimationReset(drawable: AnimatedDrawable2?) {
                listener?.onAnimationReset(drawable)
            }

            override fun onAnimationStart(drawable: AnimatedDrawable2?) {
                listener?.onAnimationStart(drawable)
            }

            override fun onAnimationStop(drawable: AnimatedDrawable2?) {
                listener?.onAnimationStop(drawable)
            }
        }
    }

    /**
     * A null file does nothing; a non-null file is turned into a file uri and takes the same path
     * as any uri.
     */
    fun playFromFile(
        simpleDraweeView: SimpleDraweeView?,
        file: File?,
        animationListener: BaseAnimationListener? = null,
        bundle: Bundle? = null
    ) {
        file?.let {
            playFromUri(simpleDraweeView, UriUtil.getUriForFile(it), animationListener, bundle)
        }
    }


    /**
     * A null view returns at once. The composition is parsed synchronously on the calling thread.
     * If parsing gives no composition, nothing plays, but the view has already been made visible
     * and the listener added.
     */
    fun playLottieAnimation(
        lottieAnimationView: LottieAnimationView?,
        @RawRes rawResId: Int,
        imageAssetsFolder: String = "images/",
        listener: Animator.AnimatorListener? = null,
        bundle: Bundle? = null
    ) {
        val context = lottieAnimationView?.context ?: return
        lottieAnimationView.visibility = View.VISIBLE
        lottieAnimationView.setImageAssetsFolder(imageAssetsFolder)
        // addAnimatorListener adds to the view's listeners, so repeated calls with listeners stack
        // them.
        listener?.let {
            lottieAnimationView.addAnimatorListener(it)
        }

        // Lottie's repeatCount counts repeats after the first run. Bundle loopCount 2 plays three
        // times; with no bundle or key the animation repeats forever.
        lottieAnimationView.repeatCount =
            bundle?.getInt("loopCount", ValueAnimator.INFINITE) ?: ValueAnimator.INFINITE

        (LottieCompositionFactory.fromRawResSync(context, rawResId).value as LottieComposition?)?.let {
            lottieAnimationView.setComposition(it)
            lottieAnimationView.playAnimation()
        }
    }

    /**
     * No-op implementation, so callers can subclass it and override only the callbacks they use.
     */
    open class EmptyAnimListener : IAnimListener {
        override fun onVideoStart() {
            //do nothing
        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        }

        override fun onVideoComplete() {
        }

        override fun onVideoDestroy() {
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
        }
    }

    /**
     * A null id does nothing. Unlike playFromFile, this path evicts the cached decode before
     * playing.
     */
    fun playFromResource(
        simpleDraweeView: SimpleDraweeView?,
        @RawRes rawResId: Int?,
        animationListener: BaseAnimationListener? = null,
        bundle: Bundle? = null
    ) {
        rawResId?.let {
            val uri = UriUtil.getUriForResourceId(it)
            evictFromCache(simpleDraweeView, uri)
            playFromUri(simpleDraweeView, uri!!, animationListener, bundle)
        }
    }


    /** The red packet mark of a room: the animated image [resId], as [playFromResource]. */
    fun playRpAnimation(simpleDraweeView: SimpleDraweeView?, resId: Int) = playFromResource(simpleDraweeView, resId)

    /** The looping "live" Lottie animation [rawResId], as [playLottieAnimation]. */
    fun playLivingAnimation(lottieAnimationView: LottieAnimationView?, @RawRes rawResId: Int) =
        playLottieAnimation(lottieAnimationView, rawResId)

    /**
     * A null view does nothing. The load is deferred through MainThreadUtils.instance.post rather
     * than run inline.
     */
    fun playFromUri(
        simpleDraweeView: SimpleDraweeView?,
        uri: Uri,
        animationListener: BaseAnimationListener? = null,
        bundle: Bundle? = null
    ) {
        simpleDraweeView?.let {
            MainThreadUtils.instance.post {
                loadIntoView(it, uri, bundle, animationListener)
            }
        }
    }

    /**
     * The resource's entry name, which has no extension, becomes the file name in dir. Playback is
     * posted to the view only from the copy's completion callback, so the file exists before
     * startPlay reads it.
     */
    fun playRawResource(
        animView: AnimView?,
        @RawRes rawResId: Int,
        listener: IAnimListener? = null,
        bundle: Bundle? = null
    ) {
        val context = animView?.context ?: return
        val fileName = context.resources.getResourceEntryName(rawResId)
        Log.i(TAG, "copyRawToStorage ${dir}, $fileName")
        FileUtil2.copyRawAsync(context, dir, intArrayOf(rawResId)) {
            Log.i(TAG, "copyRawToStorage success")
            animView.post { animView.playWhenReady(fileName, bundle, listener) }
        }
    }

    /**
     * Called on the view after the copy. It logs whether the file exists but calls startPlay
     * either way.
     */
    private fun AnimView.playWhenReady(fileName: String, args: Bundle?, listener: IAnimListener?) {
        val file = File("$dir/$fileName")
        Log.i(TAG, "play ${file.exists()}")
        startPlay(file)
        // getInt returns 0 for a bundle without "loopCount", so only a null bundle gives
        // Int.MAX_VALUE.
        setLoop(args?.getInt("loopCount") ?: Int.MAX_VALUE)
        setAnimListener(listener)
    }

    /**
     * Throws ClassCastException if gift_in's root is not a translate animation.
     */
    fun loadGiftInAnimation(context: Context?): Animation =
        AnimationUtils.loadAnimation(context, R.anim.gift_in) as TranslateAnimation

    /**
     * Throws ClassCastException if gift_out's root is not a set.
     */
    fun loadGiftOutAnimation(context: Context?): AnimationSet =
        AnimationUtils.loadAnimation(context, R.anim.gift_out) as AnimationSet


    /** The animation of [file] (or of the resource [resId]) on a drawee view, under the names the popups call it by. */
    fun loadAnimation(view: android.view.View?, file: File?, listener: BaseAnimationListener? = null, bundle: Bundle? = null) =
        playFromFile(view as? SimpleDraweeView, file, listener, bundle)

    /**
     * A view that is not a SimpleDraweeView becomes null, and every drawee entry point then does
     * nothing.
     */
    fun loadAnimation(view: android.view.View?, resId: Int) = playFromResource(view as? SimpleDraweeView, resId)

    /**
     * playAnimation, playEffect and playAnim all forward to the file overload with no listener.
     */
    fun playAnimation(view: android.view.View?, file: File?, bundle: Bundle? = null) = loadAnimation(view, file, null, bundle)

    fun playEffect(view: android.view.View?, file: File?, params: Bundle? = null) = loadAnimation(view, file, null, params)

    fun playAnim(view: android.view.View?, file: File?) = loadAnimation(view, file)

    /** Stops a drawee view's animation, as [releaseController]. */
    fun stopAnimation(view: android.view.View?) = releaseController(view as? SimpleDraweeView)

    /**
     * Same as stopAnimation: a view that is not a SimpleDraweeView is ignored.
     */
    fun stopAnim(view: android.view.View?) = stopAnimation(view)
}


/*
 * Plays one-shot gift-style animations from a path, and also acts as an image view whose GIF
 * resources and URIs go through GifViewHelper. loadSvgaOrGif picks the route by looking for the
 * GIF suffix in the path. A GIF is loaded with Glide into a GifDrawable and played once. Any other
 * path is parsed by the shared SVGAParser and played once. Both routes show the view when playback
 * starts and hide it when it ends, or report these changes to a VisibilityCallback instead.
 * instanceKey links setImageResource/setImageURI to the attach/detach hooks, which save and
 * restore drawable state in CacheMemoryUtils.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.blankj.utilcode.util.CacheMemoryUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.valvavia.sly.android.view.GiftAnimPlayView.VisibilityCallback
import com.valvavia.sly.android.view.gif.GifViewSavedState
import gifview.GifViewHelper
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.URL
import com.bumptech.glide.request.target.CustomTarget

/**
 * defStyleRes is passed only to GifViewHelper.readAttributes; the superclass constructor receives
 * the first three arguments.
 */
open class SVGAView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "SVGAView"
        const val DEBUG = false

        const val GIF_SUFFIX = ".gif"

        // Cached reflection handles used to read a GifDrawable's current frame
        private var getCurrentFrameMethod: Method? = null
        private var frameLoaderField: Field? = null
        private var stateField: Field? = null
    }

    /**
     * Read by onSaveInstanceState; while false, no drawable or background state is saved, so
     * detaching caches nothing.
     */
    private var freezesAnimation = false

    /**
     * Starts as hashCode(), which the code treats as "no resource or URI handled yet". It becomes
     * the resId or Uri only when GifViewHelper accepts them, and then serves as the cache key and
     * the source for resumeDrawable.
     */
    var instanceKey: Any? = hashCode()

    init {
        // Runs on every construction and always hands the shared parser the application context,
        // not the view's context.
        SVGAParser.shareParser().init(getContext().applicationContext)
        applyStyle(GifViewHelper.readAttributes(this, attrs, defStyleAttr, defStyleRes))
    }

    fun setFreezesAnimation(freezesAnimation: Boolean) {
        this.freezesAnimation = freezesAnimation
    }

    /**
     * Called only on the SVGA route. It sets playback to a single loop and installs a callback
     * whose onFinished hides the view, or forwards GONE to the given callback when one exists.
     */
    private fun initSvgaView(callback: VisibilityCallback?) {
        loops = 1
        this.callback = object : SVGACallback {
            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onFinished() {
                if (callback == null) {
                    setVisibility(View.GONE)
                } else {
                    callback.onVisibilityChange(View.GONE)
                }
            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        }
    }

    /** Returns the GIF frame loader's current frame via reflection, or null if it is not available. */
    fun getGifCurrentFrame(drawable: GifDrawable): Any? {
        var frame: Any? = null;
        try {
            // The three handles live in the companion object, so they are looked up once and then
            // shared by every SVGAView.
            if (stateField == null) {
                stateField = GifDrawable::class.java.getDeclaredField("state");
            }
            stateField?.isAccessible = true;
            val state: Any? = stateField?.get(drawable)

            // The field is looked up on the runtime class of the state object, and only once a
            // non-null state exists.
            if (frameLoaderField == null && state != null) {
                frameLoaderField = state.javaClass.getDeclaredField("frameLoader");
            }
            frameLoaderField?.isAccessible = true;
            val frameLoader: Any? = frameLoaderField?.get(state)

            // The method lookup likewise waits for a non-null frameLoader before it is cached.
            if (getCurrentFrameMethod == null && frameLoader != null) {
                getCurrentFrameMethod =
                    frameLoader.javaClass.getDeclaredMethod("getCurrentFrame");
            }
            getCurrentFrameMethod?.isAccessible = true;
            frame = getCurrentFrameMethod?.invoke(frameLoader)
        } catch (e: Exception) {
        }
        // Any reflection failure is swallowed, so the result is null; onDraw then skips drawing
        // that frame.
        return frame
    }

    /**
     * DATA caches the source bytes on disk rather than the decoded result. Failures inside Glide
     * are not reported here, and the view's visibility stays unchanged.
     */
    fun loadGif(path: String?, callback: VisibilityCallback?) {
        try {
            Glide
                .with(this)
                .asGif()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomTarget<GifDrawable>() {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        transition: Transition<in GifDrawable>?,
                    ) {
                        try {
                            if (callback == null) {
                                setVisibility(View.VISIBLE)
                            } else {
                                callback.onVisibilityChange(View.VISIBLE)
                            }

                            setImageDrawable(resource)
                            val loops = 1;
                            // A loop count of 1 makes the GIF play once, so onAnimationEnd fires
                            // after a single pass.
                            resource.loopCount = loops
                            resource.registerAnimationCallback(object :
                                Animatable2Compat.AnimationCallback() {
                                override fun onAnimationEnd(drawable: Drawable?) {
                                    super.onAnimationEnd(drawable)
                                    // The callback removes itself first, so a later restart of the
                                    // same drawable does not hide the view again through a stale
                                    // callback.
                                    resource.unregisterAnimationCallback(this);
                                    if (callback == null) {
                                        setVisibility(View.GONE)
                                    } else {
                                        callback.onVisibilityChange(View.GONE)
                                    }
                                }
                            });
                            resource.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A parse error lands in the empty onError, so the view is neither shown nor hidden. A path
     * that is not a valid URL makes URL(...) throw, and that exception is printed by the catch.
     */
    fun loadSvga(path: String?, callback: VisibilityCallback?) {
        try {
        SVGAParser.shareParser().decodeFromURL(
            URL(path),
            object : SVGAParser.ParseCompletion {
                override fun onError() {

                }

                override fun onComplete(data: SVGAVideoEntity) {
                    if (callback == null) {
                        setVisibility(View.VISIBLE)
                    } else {
                        callback.onVisibilityChange(View.VISIBLE)
                    }

                    setVideoItem(data)
                    // Plays once only when initSvgaView has set loops first, as loadSvgaOrGif
                    // does.
                    startAnimation()
                }

            },
        )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadSvgaOrGif(path: String?, callback: VisibilityCallback? = null) {
        // The match is a substring test for ".gif" or ".GIF" only. For example, "x.GIF?v=2" goes
        // to loadGif, while "x.Gif" or a null path goes to the SVGA route.
        if (path?.contains(GIF_SUFFIX.lowercase()) == true || path?.contains(GIF_SUFFIX.uppercase()) == true) {
            loadGif(path, callback)
        } else {
            initSvgaView(callback)
            loadSvga(path, callback)
        }
    }

    /**
     * It calls super setters, so XML-supplied resources bypass GifViewHelper and leave instanceKey
     * at its hashCode marker.
     */
    private fun applyStyle(style: GifViewHelper.InitResult) {
        freezesAnimation = style.freezesAnimation()
        if (style.sourceResId() > 0) {
            super.setImageResource(style.sourceResId())
        }
        if (style.backgroundResId() > 0) {
            super.setBackgroundResource(style.backgroundResId())
        }
    }

    /**
     * Reapplies the remembered Uri or resource, but only when the view currently has no drawable.
     * An Int equal to hashCode() is the "unset" marker and is ignored.
     */
    private fun resumeDrawable(e: Any?) {
        try {
            if (e != null && this@SVGAView.getDrawable() == null) {
                if (e is Uri) {
                    setImageURI(e)

                    Log.i(TAG, "resumeDrawable setImageURI " + e)
                } else if (e is Int && e != hashCode()) {
                    setImageResource(e)

                    Log.i(TAG, "resumeDrawable setImageResource")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "resumeDrawable", e)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // When no Uri or real resource id has been recorded, the lookup uses the literal key
        // "null".
        var key = instanceKey.toString();
        if (instanceKey !is Uri && (instanceKey !is Int || instanceKey == hashCode())) {
            key = "null";
        }

        val state: Parcelable? = CacheMemoryUtils.getInstance().get(key, null);
        if (state != null) {
            onRestoreInstanceState(state)
        }
    }

    override fun onDetachedFromWindow() {
        // State is cached only under a recorded Uri or resource id, and only when
        // onSaveInstanceState returns something; with freezesAnimation false it returns null.
        if (instanceKey is Uri || (instanceKey is Int && instanceKey != hashCode())) {
            val key = instanceKey.toString()
            val parcelable = onSaveInstanceState()
            if (parcelable != null) {
                CacheMemoryUtils.getInstance().put(key, parcelable);
            }
        }

        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = this.drawable
        // A GifDrawable whose current frame cannot be read through reflection is not drawn at all
        // for this pass.
        if (drawable is GifDrawable) {
            if (getGifCurrentFrame(drawable) == null) {
                return
            }
        } else if (isDrawableInvalid(drawable)) {
            return
        }

        super.onDraw(canvas)
    }

    /**
     * True for a null drawable, or for a BitmapDrawable whose bitmap is null or recycled. Every
     * other drawable type counts as valid.
     */
    fun isDrawableInvalid(drawable: Drawable?): Boolean {
        if (drawable != null) {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap == null || drawable.bitmap.isRecycled
            }
        } else {
            return true
        }
        return false
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Foreign state types go straight to the superclass; GifViewSavedState restores the
        // superclass part first, then the drawable (slot 0) and the background (slot 1).
        if (state !is GifViewSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        state.restoreState(this@SVGAView.drawable, 0)
        state.restoreState(this@SVGAView.background, 1)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val drawable: Drawable?
        val background: Drawable?

        val stateOnly: Boolean = freezesAnimation
        // With freezesAnimation false, both stay null, and the method falls into the branch that
        // returns null.
        drawable = if (stateOnly) this@SVGAView.drawable else null
        background = if (stateOnly) this@SVGAView.background else null
        val ret: Parcelable?
        if (drawable == null && background == null) {
            // The superclass state is produced but not kept
            super.onSaveInstanceState()
            ret = null
        } else {
            ret = GifViewSavedState(super.onSaveInstanceState(), drawable, background)
        }

        return ret
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Becoming visible gives the view a chance to reload its image if the drawable was cleared
        // while it was hidden.
        if (visibility == View.VISIBLE) {
            resumeDrawable(instanceKey)
        }
    }

    override fun setBackgroundResource(resId: Int) {
        try {
            // GifViewHelper gets the first attempt; the plain superclass path runs only when it
            // returns false, and any exception is printed and dropped.
            if (!GifViewHelper.setResource(this, false, resId)) {
                super.setBackgroundResource(resId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setImageResource(resId: Int) {
        // instanceKey is updated only when GifViewHelper took the resource, so plain resources
        // never become cache keys.
        if (GifViewHelper.setResource(this, true, resId)) {
            instanceKey = resId;
        } else {
            super.setImageResource(resId)
        }
    }

    override fun setImageURI(uri: Uri?) {
        // As with resources, only a URI accepted by GifViewHelper is remembered in instanceKey.
        if (GifViewHelper.setImageUri(this, uri)) {
            instanceKey = uri;
        } else {
            Log.i(TAG, "setImageURI " + uri)
            super.setImageURI(uri)
        }
    }
}

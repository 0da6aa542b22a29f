/*
 * Hosts up to five animation layers in one FrameLayout, keyed by the location codes 512, 513, 514,
 * 516 and 520: an image view that may hold GIF or WebP drawables, a VAP AnimView, a Lottie view, a
 * VideoView and a Fresco drawee. The first four come from ViewStubs gathered in onFinishInflate
 * and are inflated lazily by getView, getViews or inflateView, while the Fresco view is looked up
 * directly. As a lifecycle observer it pauses, resumes and releases whichever layers exist,
 * posting pause and resume after a delay so the latest event wins.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.airbnb.lottie.LottieAnimationView
import com.facebook.datasource.AbstractDataSource
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.valvavia.sly.android.R
import com.valvavia.sly.android.view.webp.WebPDrawable
import com.valvavia.sly.android.view.webp.WebPDrawableV2
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.file.IFileContainer

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ScheduledThreadPoolExecutor

import pl.droidsonroids.gif.GifDrawable

class AnimViewWrapper : FrameLayout, LifecycleObserver {
  companion object {
    const val TAG = "AnimViewWrapper"
    /**
     * Shared by every instance: each attach adds one and each detach subtracts one, so it counts
     * attached wrappers across the process; within this class only toString reads it.
     */
    var attachCount = 0

    // Pause all animations
    private fun pauseViews(view: AnimViewWrapper) {
      // Only layers already inflated are touched; null fields are skipped. GIF, Lottie and video
      // are paused in place, but the VAP view is stopped outright, which is why resumeViews must
      // start it again rather than resume it.
      Log.i(TAG, "pause called. $view")
      val imageView = view.imageView
      if (imageView != null) {
        val gifDrawable = imageView.drawable as? GifDrawable
        gifDrawable?.pause()
      }

      val vapView = view.vapView
      vapView?.stopPlay()

      val lottieView = view.lottieView
      lottieView?.pauseAnimation()

      val videoView = view.videoView
      videoView?.pause()
    }

    private fun resumeViews(view: AnimViewWrapper) {
      Log.i(TAG, "resume called. $view")
      // Runs from resumeTask. The VAP view is stopped if still running, set to loop Int.MAX_VALUE
      // times and started again on its last file.
      val imageView = view.imageView
      if (imageView != null) {
        val gifDrawable = imageView.drawable as? GifDrawable
        gifDrawable?.start()
      }

      val vapView = view.vapView
      if (vapView != null) {
        if (vapView.isRunning) {
          vapView.stopPlay()
        }
        vapView.setLoop(Int.MAX_VALUE)
        try {
          // Replay the file the AnimView last played, read from its private field
          val lastFieldValue = vapView
            .javaClass
            .getDeclaredField("lastFile")
          // getDeclaredField searches only the runtime class itself, so a subclass of AnimView or
          // a missing field throws here; the catch logs it and the VAP layer stays stopped.
          lastFieldValue.isAccessible = true
          val lastFile = lastFieldValue.get(vapView) as? IFileContainer
          if (lastFile != null) {
            Log.i(TAG, "vap resume called $lastFile")
            vapView.startPlay(lastFile)
          }
        } catch (e: Exception) {
          Log.e(TAG, "resume error on vap", e)
        }
      }

      val lottieView = view.lottieView
      lottieView?.resumeAnimation()

      val videoView = view.videoView
      videoView?.resume()
    }
  }

  /**
   * Gates only the log line in release; the setter is private to this class.
   */
  var DEBUG = false
    private set

  /**
   * Each layer field stays null until inflateView inflates its stub, except the Fresco one, which
   * onFinishInflate sets; every method here checks them for null before use.
   */
  private var imageView: ImageView? = null
  private var vapView: AnimView? = null
  private var lottieView: LottieAnimationView? = null
  private var videoView: VideoView? = null
  private var frescoView: SimpleDraweeView? = null

  /**
   * When false, release returns at once, on window detach and on ON_DESTROY alike, leaving
   * playback and drawables as they are.
   */
  var mRelease = true

  /**
   * Maps a location code to its ViewStub; filled in onFinishInflate, and code 520 never gets an
   * entry, so inflateView(520) inflates nothing.
   */
  private val mStub: MutableMap<Int, ViewStub> by lazy {
    mutableMapOf<Int, ViewStub>()
  }

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  /**
   * Never inflates, so an uninflated layer prints null, and an unknown code prints only its name,
   * e.g. 600 gives "600  ".
   */
  fun describeView(location: Int = 512): String {
    val sb = StringBuilder("${getLocationName(location)}  ")
    when (location) {
      512 -> {
        val view = imageView
        if (view == null) {
          sb.append("null")
        } else {
          sb.append("${Integer.toHexString(System.identityHashCode(view))}：${view.visibility}, ${view.alpha}, ${view.drawable}")
        }
      }
      513 -> {
        val view = vapView
        if (view == null) {
          sb.append("null")
        } else {
          sb.append("${Integer.toHexString(System.identityHashCode(view))}：${view.visibility}, ${view.alpha}, ${view.isRunning}")
        }
      }
      514 -> {
        val view = lottieView
        if (view == null) {
          sb.append("null")
        } else {
          sb.append("${Integer.toHexString(System.identityHashCode(view))}：${view.visibility}, ${view.alpha}, ${view.isAnimating()}, ${view.maxFrame}, ${view.repeatCount}, ${view.repeatMode}, ${view.drawable}")
        }
      }
      516 -> {
        val view = videoView
        if (view == null) {
          sb.append("null")
        } else {
          sb.append("${Integer.toHexString(System.identityHashCode(view))}：${view.visibility}, ${view.alpha}, ${view.isPlaying}, ${view.duration}, ${view.currentPosition}")
        }
      }
      520 -> {
        val view = frescoView
        if (view == null) {
          sb.append("null")
        } else {
          sb.append("${Integer.toHexString(System.identityHashCode(view))}：${view.visibility}, ${view.alpha}, ${view.controller}, ${view.controller?.animatable}, ${view.controller?.animatable?.isRunning}")
        }
      }
    }
    return sb.toString()
  }

  fun <T : View> getView(
    location: Int = 512
  ): T? {
    // Inflating first means the first call for a code replaces its stub with the real view. The
    // final cast is unchecked because T is erased, so a wrong T surfaces as a ClassCastException
    // at the caller, not as null here.
    inflateView(location)
    val target: View?
    when (location) {
      512 -> {
        target = imageView
      }
      513 -> {
        target = vapView
      }
      514 -> {
        target = lottieView
      }
      516 -> {
        target = videoView
      }
      520 -> {
        target = frescoView
      }
      else -> {
        target = null
      }
    }
    return target as? T?
  }

  fun <T : View> getViews(
    location: Int = 32527
  ): Map<Int, T?> {
    // Each code is tested as a bit mask, so every layer whose bits are all set in the request is
    // selected; the default 32527 passes all five tests. Because 512's bit lies inside the others,
    // asking for 513 returns entries for 512 and 513, while 513 and 514 is 512, so 514 is left
    // out.
    val target = mutableMapOf<Int, T?>()
    if ((location and 512) == 512) {
      inflateView(512)
      target[512] = imageView as? T
    }
    if ((location and 513) == 513) {
      inflateView(513)
      target[513] = vapView as? T
    }
    if ((location and 514) == 514) {
      inflateView(514)
      target[514] = lottieView as? T
    }
    if ((location and 516) == 516) {
      inflateView(516)
      target[516] = videoView as? T
    }
    if ((location and 520) == 520) {
      inflateView(520)
      target[520] = frescoView as? T
    }
    Log.i(
      TAG,
      "getViews loc = $location, result = ${target.keys.size}：${target.keys}_${target.values}"
    )
    return target
  }

  /** The layers inflated so far, by location. */
  fun viewsArr(): MutableMap<Int, View> {
    // Unlike getViews this inflates nothing, so it lists only existing layers and may be empty.
    val views = mutableMapOf<Int, View>()
    imageView?.let { views[512] = it }
    vapView?.let { views[513] = it }
    lottieView?.let { views[514] = it }
    videoView?.let { views[516] = it }
    frescoView?.let { views[520] = it }
    return views
  }

  fun inflateView(
    @Location location: Int
  ) {
    // The null check on each field keeps a stub from being inflated twice, since an inflated stub
    // has left the hierarchy. A missing stub leaves the field null.
    val viewStub = mStub[location]
    when (location) {
      512 -> {
        if (imageView == null) {
          imageView = viewStub?.inflate() as? ImageView
        }
      }
      513 -> {
        if (vapView == null) {
          vapView = viewStub?.inflate() as? AnimView
        }
      }
      514 -> {
        if (lottieView == null) {
          lottieView = viewStub?.inflate() as? LottieAnimationView
        }
      }
      516 -> {
        if (videoView == null) {
          videoView = viewStub?.inflate() as? VideoView
        }
      }
      520 -> {
        if (frescoView == null) {
          frescoView = viewStub?.inflate() as? SimpleDraweeView
        }
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    attachCount++
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Every detach releases the layers, subject to mRelease, and ON_DESTROY can call release again
    // later.
    release()
    attachCount--
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    mStub[512] =
      findViewById(R.id.anim_view_default)
    mStub[513] =
      findViewById(R.id.anim_view_vap)
    mStub[514] =
      findViewById(R.id.anim_view_lottie)
    mStub[516] =
      findViewById(R.id.anim_view_mp4)
    // The Fresco view has no stub and is taken as it is.
    frescoView = findViewById(R.id.anim_view_fresco)
  }

  /**
   * Kept as fields so removeCallbacks matches the exact instances that were posted.
   */
  private val pauseTask = Runnable {
    pauseViews(this)
  }

  private val resumeTask = Runnable {
    resumeViews(this)
  }

  @Synchronized
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun pause() {
    // Cancelling both tasks before posting lets only the latest event count: a resume within 200
    // ms of a pause removes the pause, so nothing is paused, though resumeViews still runs.
    removeCallbacks(pauseTask)
    removeCallbacks(resumeTask)
    postDelayed(pauseTask, 200)
  }

  @Synchronized
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun resume() {
    removeCallbacks(pauseTask)
    removeCallbacks(resumeTask)
    // A pause at 0 ms followed by a resume at 50 ms runs only resumeTask, at 150 ms.
    postDelayed(resumeTask, 100)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun start() {
    Log.i(TAG, "start called. $this")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun release() {
    // For each layer, playback is stopped before its drawable or controller is cleared.
    if (!mRelease) {
      return
    }
    if (DEBUG) {
      Log.i(TAG, "release called. $this")
    }
    val imageView = imageView
    if (imageView != null) {
      val gifDrawable = imageView.drawable as? GifDrawable
      if (gifDrawable != null) {
        try {
          // Remove the pending render task from the drawable's executor
          val mExecutorField = gifDrawable.javaClass.getDeclaredField("mExecutor")
          mExecutorField.isAccessible = true
          val mExecutorValue = mExecutorField.get(gifDrawable)
          val mExecutor = mExecutorValue as? ScheduledThreadPoolExecutor
          val mRenderTaskField = gifDrawable.javaClass.getDeclaredField("mRenderTask")
          mRenderTaskField.isAccessible = true
          val mRenderTaskValue = mRenderTaskField.get(gifDrawable)
          val mRenderTask = mRenderTaskValue as? Runnable
          if (mRenderTask != null) {
            Log.i("AnimViewWrapper", "pl.droidsonroids.gif.GifDrawable clear")
            mExecutor?.remove(mRenderTask)
          }

          gifDrawable.stop()
          gifDrawable.recycle()
        } catch (e: Exception) {
          Log.e(TAG, "pl.droidsonroids.gif.GifDrawable error on release", e)
        }
      }

      (imageView.drawable as? WebPDrawable).apply {
        // Each WebP cast is tried on the same drawable whatever the GIF branch did; a drawable of
        // another type gives null and nothing happens.
        this?.stop()
        this?.recycle()
      }

      (imageView.drawable as? WebPDrawableV2)?.apply {
        this.stopPlayback()
      }

      imageView.setImageDrawable(null)
    }

    vapView?.apply {
      this.stopPlay()
    }

    lottieView?.apply {
      this.setImageDrawable(null)
    }

    videoView?.apply {
      this.stopPlayback()
    }

    frescoView?.apply {
      (this.controller?.animatable as? AnimatedDrawable2)?.apply {
        // The Fresco animation is stopped and its listener dropped before the controller is
        // released.
        this.stop()
        this.setAnimationListener(null)
      }
      (this.controller as? AbstractDraweeController<*, *>)?.apply {
        this.release()
        // Clear the controller's internal references via reflection
        try {
          // Fields are looked up on AbstractDraweeController itself, where they are declared,
          // whatever the concrete controller subclass. A failure ends the block there and leaves
          // later fields untouched.
          val mRetryManagerFiled = AbstractDraweeController::class.java
            .getDeclaredField("mRetryManager")
          mRetryManagerFiled.isAccessible = true
          val mRetryManager = mRetryManagerFiled.get(this)
          mRetryManager?.let {
            mRetryManagerFiled.set(this, null)
          }
          val mGestureDetectorFiled = AbstractDraweeController::class.java
            .getDeclaredField("mGestureDetector")
          mGestureDetectorFiled.isAccessible = true
          val mGestureDetector = mGestureDetectorFiled.get(this)
          mGestureDetector?.let {
            mGestureDetectorFiled.set(this, null)
          }
          val mDataSourceFiled = AbstractDraweeController::class.java
            .getDeclaredField("mDataSource")
          mDataSourceFiled.isAccessible = true
          val mDataSource = mDataSourceFiled.get(this)
          mDataSource?.let {
            // Subscribers are cleared on the data source before the controller drops its reference
            // below.
            val mSubscribersFiled = AbstractDataSource::class.java.getDeclaredField("mSubscribers")
            mSubscribersFiled.isAccessible = true
            val mSubscribers = mSubscribersFiled.get(it) as? ConcurrentLinkedQueue<*>
            mSubscribers?.let { subs ->
              subs.clear()
            }
          }
          // Set even when mDataSource was already null, unlike the two fields above.
          mDataSourceFiled.set(this, null)
        } catch (e: Exception) {
          Log.e(TAG, "mFrescoView", e)
        }
      }
      this.controller?.hierarchy = null
      this.setImageDrawable(null)
    }
  }

  override fun toString(): String {
    // Multi-line dump of all five layers and the shared attach count; the pause, resume and start
    // logs print it through string templates, so it is built on each of those calls.
    val sb = StringBuilder("AnimViewWrapper@${Integer.toHexString(System.identityHashCode(this))}:$visibility {")
    sb.append("  count=$attachCount").append('\n')
    sb.append("    ${describeView(512)}").append('\n')
    sb.append("    ${describeView(513)}").append('\n')
    sb.append("    ${describeView(514)}").append('\n')
    sb.append("    ${describeView(516)}").append('\n')
    sb.append("    ${describeView(520)}").append('\n')
    sb.append("}").append('\n')
    return sb.toString()
  }

  fun getLocationName(location: Int = 512): String {
    // Unknown codes fall back to the number itself; describeView uses this name as its prefix.
    val locationName = when (location) {
      512 -> "Location.ANIM_VIEW"
      513 -> "Location.ANIM_VIEW_VAP"
      514 -> "Location.ANIM_VIEW_LOTTIE"
      516 -> "Location.ANIM_VIEW_VIDEO"
      520 -> "Location.ANIM_VIEW_FRESCO"
      else -> "$location"
    }
    return locationName
  }
}

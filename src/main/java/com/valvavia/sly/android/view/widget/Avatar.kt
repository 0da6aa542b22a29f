/*
 * Composes a user avatar from a circular image, a frame that can show a still drawable or one of
 * several animated formats, four corner images and a bottom text view, all inflated from one
 * layout. Construction reads XML attributes into ViewState records keyed by a location bit, gated
 * by a status bitmask. onFinishInflate then binds the child views and pushes every stored state
 * through applyState. Callers can later fetch a state with getViewState, change it and call
 * applyState or refreshAll, or set the avatar border directly. loadFrame loads a remote frame and
 * ties it to an optional Lifecycle, which is held weakly and unregistered again on detach.
 */
package com.valvavia.sly.android.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.tencent.qgame.animplayer.AnimView

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.ref.WeakReference

/**
 * 集成用户头像、头像框及各头像挂件于一体的控件
 */
class Avatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Holds one ViewState per location key, and put replaces any earlier entry for the same key.
     * init fills it, so the lazy value is created during construction.
     */
    private val mViewStates by lazy {
        HashMap<Int, ViewState>()
    }

    /**
     * These child references stay null until onFinishInflate looks them up; before that,
     * applyState and the other members reach nothing because they use safe calls.
     */
    private var avatar: CircleImageView? = null
    /**
     * loadFrame registers this wrapper as a lifecycle observer, and onDetachedFromWindow removes
     * it.
     */
    private var avatarFrame: AnimViewWrapper? = null //头像框，支持静图及多种动图
    private var topStartBadge: ImageView? = null
    private var topEndBadge: ImageView? = null
    private var leftBottom: ImageView? = null
    private var rightBottom: ImageView? = null
    /**
     * init creates no ViewState for this view, and applyState's 0x4000 branch does nothing, so it
     * is reached only through getView(0x4000).
     */
    private var bottomCenter: TextView? = null

    /**
     * The Lifecycle that loadFrame last registered the frame with. It is held weakly so this view
     * does not by itself keep it reachable, and it is read again to unregister the frame before a
     * new registration or on detach.
     */
    private var lifecycleRef: WeakReference<Lifecycle>? = null

    init {
        // The children are attached here, but the fields are only assigned in onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.st_avatar, this, true)
        //采集各属性值
        val arr = context.obtainStyledAttributes(attrs, R.styleable.StAvatar)
        // Each bit from 0x0100 to 0x2000 enables one slot below. The default 0x7f0f has every bit
        // from 0x0100 through 0x4000 set, so an Avatar without this attribute gets every slot,
        // while status 0x0300 gives only the avatar and the frame. The low bits and 0x4000 are not
        // tested here.
        val status = arr.getInt(R.styleable.StAvatar_status, 0x7f0f)

        //头像
        if (0x0100 and status == 0x0100) {
            ViewState(0x0100).run {
                // A Drawable, or null when the attribute is absent; applyState then leaves the
                // current image alone.
                this.value = arr.getDrawable(R.styleable.StAvatar_default_avatar)

                // Missing size attributes fall back to 0 here, and applyState writes these values
                // into the layout params unchanged.
                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_height, 0)

                // applyState writes both border values whenever this Bundle exists, so an unset
                // color becomes transparent.
                this.bundle = Bundle().apply {
                    this.putInt("civ_border_width", arr.getDimensionPixelSize(R.styleable.StAvatar_civ_border_width, 0))
                    this.putInt("civ_border_color", arr.getColor(R.styleable.StAvatar_civ_border_color, Color.TRANSPARENT))
                }

                this@Avatar.mViewStates[this.location] = this
            }
        }

        //头像框：静图及各动图方案
        if (0x0200 and status == 0x0200) {
            // One group of frame attributes feeds five states. 0x0200 carries the still drawable,
            // while 0x0201, 0x0202, 0x0204 and 0x0208 all copy the same size and the same integer
            // from avatar_border_png, which applyState hands to a different player for each key.
            ViewState(0x0200).run {
                this.value = arr.getDrawable(R.styleable.StAvatar_avatar_border_default)

                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_height, 0)

                this.bundle = Bundle().apply {
                    this.putInt("showBorder", arr.getInt(R.styleable.StAvatar_showBorder, 0))
                }

                this@Avatar.mViewStates[this.location] = this
            }

            //AnimView动图
            ViewState(0x0201).run {
                // getInt yields 0 when the attribute is missing, and applyState skips playback for
                // any value not above 0.
                this.value = arr.getInt(R.styleable.StAvatar_avatar_border_png, 0)

                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_height, 0)

                this.bundle = Bundle().apply {
                    this.putInt("showBorder", arr.getInt(R.styleable.StAvatar_showBorder, 0))
                }

                this@Avatar.mViewStates[this.location] = this
            }

            //Lottie动图
            ViewState(0x0202).run {
                this.value = arr.getInt(R.styleable.StAvatar_avatar_border_png, 0)

                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_height, 0)

                this.bundle = Bundle().apply {
                    this.putInt("showBorder", arr.getInt(R.styleable.StAvatar_showBorder, 0))
                }

                this@Avatar.mViewStates[this.location] = this
            }

            //仅调整尺寸
            ViewState(0x0204).run {
                this.value = arr.getInt(R.styleable.StAvatar_avatar_border_png, 0)

                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_height, 0)

                this.bundle = Bundle().apply {
                    this.putInt("showBorder", arr.getInt(R.styleable.StAvatar_showBorder, 0))
                }

                this@Avatar.mViewStates[this.location] = this
            }

            //SimpleDraweeView动图
            ViewState(0x0208).run {
                this.value = arr.getInt(R.styleable.StAvatar_avatar_border_png, 0)

                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_avatar_frame_height, 0)

                this.bundle = Bundle().apply {
                    this.putInt("showBorder", arr.getInt(R.styleable.StAvatar_showBorder, 0))
                }

                this@Avatar.mViewStates[this.location] = this
            }
        }

        if (0x0400 and status == 0x0400) {
            ViewState(0x0400).run {
                this.value = arr.getDrawable(R.styleable.StAvatar_top_start_badge)

                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_top_start_badge_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_top_start_badge_height, 0)

                this@Avatar.mViewStates[this.location] = this
            }
        }

        if (0x0800 and status == 0x0800) {
            ViewState(0x0800).run {
                this.value = arr.getDrawable(R.styleable.StAvatar_top_end_badge)

                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_top_end_badge_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_top_end_badge_height, 0)

                this@Avatar.mViewStates[this.location] = this
            }
        }

        if (0x1000 and status == 0x1000) {
            ViewState(0x1000).run {
                this.value = arr.getDrawable(R.styleable.StAvatar_left_bottom)

                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_left_bottom_width, 0)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_left_bottom_height, 0)

                this.bundle = Bundle().apply {
                    this.putInt("leftBottomMarginStart", arr.getDimensionPixelSize(R.styleable.StAvatar_left_bottom_margin_start, 0))
                    this.putInt("leftBottomMarginBottom", arr.getDimensionPixelSize(R.styleable.StAvatar_left_bottom_margin_bottom, 0))
                }

                this@Avatar.mViewStates[this.location] = this
            }
        }

        if (0x2000 and status == 0x2000) {
            ViewState(0x2000).run {
                this.value = arr.getDrawable(R.styleable.StAvatar_right_bottom)

                // Unlike the other slots, missing size attributes here fall back to WRAP_CONTENT
                // rather than 0.
                this.width = arr.getDimensionPixelSize(R.styleable.StAvatar_right_bottom_width, ViewGroup.LayoutParams.WRAP_CONTENT)
                this.height = arr.getDimensionPixelSize(R.styleable.StAvatar_right_bottom_height, ViewGroup.LayoutParams.WRAP_CONTENT)

                // -1 means no image level, and applyState calls setImageLevel only for other
                // values.
                this.level = arr.getInt(R.styleable.StAvatar_right_bottom_level, -1)

                this.bundle = Bundle().apply {
                    this.putInt("rightBottomMarginEnd", arr.getDimensionPixelSize(R.styleable.StAvatar_right_bottom_margin_end, 0))
                    this.putInt("rightBottomMarginBottom", arr.getDimensionPixelSize(R.styleable.StAvatar_right_bottom_margin_bottom, 0))
                }

                this@Avatar.mViewStates[this.location] = this
            }
        }

        // This must come after every read, because the TypedArray can't be used once it is
        // recycled.
        arr.recycle()
    }

    /**
     * Only the top-level slot keys map to a view; frame sub-keys such as 0x0201 fall to the else
     * branch, log, and return null. The cast is unchecked because T is erased, so a mismatched T
     * fails where the caller uses the result rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@Location location: Int): T? {
        var view: View? = null
        when (location) {
            0x0100 -> view = avatar
            0x0200 -> {
                view = avatarFrame
            }
            0x0400 -> view = topStartBadge
            0x0800 -> view = topEndBadge
            0x1000 -> view = leftBottom
            0x2000 -> view = rightBottom
            0x4000 -> view = bottomCenter
            else -> Log.e(TAG, "getView error")
        }

        return view as? T
    }

    /** 1: the avatar image; 2: the frame's still image. */
    fun getImageView(which: Int): ImageView? = when (which) {
        1 -> avatar
        // 512 is 0x0200, the same key applyState uses to reach the frame's still ImageView.
        2 -> avatarFrame?.getView(512)
        else -> null
    }

    /**
     * A null color keeps the current border color while the width is still applied. The default
     * width comes from the st_dp_1 dimension resource.
     */
    fun setBorder(@ColorInt color: Int?, width: Int = resources.getDimensionPixelSize(R.dimen.st_dp_1)) {
        avatar?.let {
            color?.let { colorInt ->
                it.borderColor = colorInt
            }

            it.borderWidth = width
        }
    }

    //全部刷新
    fun refreshAll() {
        // The order follows HashMap iteration, not key order. All frame sub-states share one size,
        // so their order doesn't change the frame's dimensions.
        mViewStates.values.forEach {
            applyState(it)
        }
    }

    //动态更新头像框（入参使用Kotlin默认参数机制，支持调用方任意决定参数）
    fun loadFrame(url: String?,
                  drawable: Int? = null,
                  frameType: Int = 8,
                  recycle: Boolean = false,
                  lifecycle: Lifecycle? = null,
                  autoPlay: Boolean = false) {
        // Nothing runs when the frame view isn't bound, not even the lifecycle bookkeeping.
        avatarFrame?.let { frame ->
            if (recycle) {
                // release runs before the url is checked, so it happens whether the frame then
                // loads or hides.
                frame.release()
            }

            // drawable == 1 forces the hidden path even with a valid url. INVISIBLE keeps the
            // frame's layout space, so the avatar doesn't shift when the frame is hidden.
            if (TextUtils.isEmpty(url) || drawable == 1 || JsonTextUtils.isBlankOrNull(url)) {
                frame.visibility = View.INVISIBLE
                frame.tag = null
            } else {
                frame.visibility = View.VISIBLE

                // A negative frameType loads without tagging the frame with the url.
                if (frameType >= 0) {
                    frame.tag = url
                }

                // The wrapper itself is passed as the target, and frameType goes to the loader
                // unchanged, negative values included.
                GlideImageLoader.getInstance().loadImage(avatarFrame, frame.context, url, 0, frameType)
                if (autoPlay) frame.start()
            }

            //如需销毁时能执行清理，则需要进行关联
            lifecycleRef?.get()?.removeObserver(frame)
            lifecycleRef = lifecycle?.let {
                // Removing before adding keeps a single registration when the same lifecycle is
                // passed again. A null lifecycle leaves lifecycleRef null, so the frame is left
                // registered with no lifecycle.
                it.removeObserver(frame)
                it.addObserver(frame)

                WeakReference(it)
            }
        }
    }

    //按状态更新对应视图
    fun applyState(state: ViewState) {
        // Layout fields are written in place. Each branch reads value with a safe cast, so a value
        // of the wrong type is skipped rather than failing.
        when (state.location) {
            0x0100 -> {
                avatar?.let { civavatar ->
                    civavatar.layoutParams?.let {
                        it.width = state.width
                        it.height = state.height
                    }
                }

                (state.value as? Drawable)?.let {
                    avatar?.setImageDrawable(it)
                }

                state.bundle?.let {
                    // getInt returns 0 for a missing key, so a Bundle without these keys sets the
                    // border width to 0.
                    avatar?.borderWidth = it.getInt("civ_border_width")
                    avatar?.borderColor = it.getInt("civ_border_color")
                }
            }
            0x0200 -> {
                avatarFrame?.let { frame ->
                    frame.layoutParams?.let {
                        it.width = state.width
                    }
                    frame.layoutParams?.let {
                        it.height = state.height
                    }

                    (state.value as? Drawable)?.let {
                        // The still image goes to the inner view the wrapper returns for 0x0200,
                        // not to the wrapper itself.
                        avatarFrame?.getView<ImageView>(0x0200)?.setImageDrawable(it)
                    }
                }
            }
            0x0201 -> {
                avatarFrame?.let { frame ->
                    frame.layoutParams?.let {
                        it.width = state.width
                    }

                    frame.layoutParams?.let {
                        it.height = state.height
                    }

                    (state.value as? Int)?.let {
                        // A resource id of 0, the XML default, leaves the player idle. Because
                        // 0x0201, 0x0202 and 0x0208 share one attribute, a nonzero id reaches all
                        // three players during refreshAll.
                        if (it > 0) {
                            avatarFrame?.getView<AnimView>(0x0201)?.apply {
                                // A loop count of Int.MAX_VALUE keeps the animation repeating with
                                // no practical end.
                                this.setLoop(Int.MAX_VALUE)
                                AnimUtil.playRawResource(this, it)
                            }
                        }
                    }
                }
            }
            0x0202 -> {
                avatarFrame?.let { frame ->
                    frame.layoutParams?.let {
                        it.width = state.width
                    }

                    frame.layoutParams?.let {
                        it.height = state.height
                    }

                    (state.value as? Int)?.let {
                        if (it > 0) {
                            avatarFrame?.getView<LottieAnimationView>(0x0202)?.apply {
                                this.repeatCount = ValueAnimator.INFINITE
                                this.setAnimation(it)
                                this.playAnimation()
                            }
                        }
                    }
                }
            }
            // This key changes the size only; its stored integer is ignored.
            0x0204 -> {
                avatarFrame?.let { frame ->
                    frame.layoutParams?.let {
                        it.width = state.width
                    }

                    frame.layoutParams?.let {
                        it.height = state.height
                    }
                }
            }
            0x0208 -> {
                avatarFrame?.let { frame ->
                    frame.layoutParams?.let {
                        it.width = state.width
                    }
                    frame.layoutParams?.let {
                        it.height = state.height
                    }

                    (state.value as? Int)?.let {
                        if (it > 0) {
                            // The Drawee view may be null here, and it is passed to AnimUtil as
                            // is.
                            AnimUtil.playFromResource(avatarFrame?.getView<SimpleDraweeView>(0x0208), it)
                        }
                    }
                }
            }
            0x0400 -> {
                topStartBadge?.let { topstart ->
                    topstart.layoutParams?.let {
                        it.width = state.width
                        it.height = state.height
                    }
                }

                (state.value as? Drawable)?.let {
                    topStartBadge?.setImageDrawable(it)
                }
            }
            0x0800 -> {
                topEndBadge?.let { topend ->
                    topend.layoutParams?.let {
                        it.width = state.width
                        it.height = state.height
                    }
                }

                (state.value as? Drawable)?.let {
                    topEndBadge?.setImageDrawable(it)
                }
            }
            0x1000 -> {
                leftBottom?.let { left ->
                    left.layoutParams?.let { layoutParams ->
                        layoutParams.width = state.width
                        layoutParams.height = state.height

                        // Margins apply only when a Bundle exists and the params support margins;
                        // otherwise the previous margins stay.
                        state.bundle?.let { bundle ->
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.marginStart = bundle.getInt("leftBottomMarginStart")
                                layoutParams.bottomMargin = bundle.getInt("leftBottomMarginBottom")
                            }
                        }
                    }
                }

                (state.value as? Drawable)?.let {
                    leftBottom?.setImageDrawable(it)
                }
            }
            0x2000 -> {
                rightBottom?.let { right ->
                    right.layoutParams?.let { layoutParams ->
                        layoutParams.width = state.width
                        layoutParams.height = state.height

                        state.bundle?.let { bundle ->
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.marginEnd = bundle.getInt("rightBottomMarginEnd")
                                layoutParams.bottomMargin = bundle.getInt("rightBottomMarginBottom")
                            }
                        }
                    }
                }

                (state.value as? Drawable)?.let {
                    rightBottom?.setImageDrawable(it)
                }

                if (state.level != -1) {
                    rightBottom?.setImageLevel(state.level)
                }
            }
            // Accepted silently, so refreshAll or a caller passing 0x4000 doesn't hit the error
            // log.
            0x4000 -> {

            }
            else -> Log.e(TAG, "updateView error")
        }
    }

    override fun onDetachedFromWindow() {
        // This unregisters the frame from the last lifecycle given to loadFrame. lifecycleRef
        // itself is kept, so the next loadFrame removes the frame from that lifecycle again, which
        // has no effect.
        super.onDetachedFromWindow()
        avatarFrame?.let {
            lifecycleRef?.get()?.removeObserver(it)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        avatar = findViewById(R.id.user_avatar)
        avatarFrame = findViewById(R.id.user_avatar_frame)
        topStartBadge = findViewById(R.id.top_start_badge)
        topEndBadge = findViewById(R.id.top_end_badge)
        leftBottom = findViewById(R.id.left_bottom)
        rightBottom = findViewById(R.id.right_bottom)
        bottomCenter = findViewById(R.id.bottom_center)

        // This runs after the fields above are assigned, so the states read from XML reach real
        // views.
        refreshAll()
    }

    /**
     * A missing key returns a new ViewState that is not stored. Edits to it take effect only by
     * passing it to applyState, and refreshAll won't see it.
     */
    fun getViewState(@Location location: Int): ViewState = mViewStates[location] ?: ViewState(location)

    @Deprecated(message = "备用...太暴力，优先调用mPhotoBorder?.getView()")
    fun getBorders(): MutableMap<Int, View>? {
        // Returns the wrapper's whole view map, or null when the frame isn't bound.
        return avatarFrame?.viewsArr()
    }

    /** 支持动态更新的视图状态容器 */
    class ViewState(@Location val location: Int) {
        var width: Int = 0
        var height: Int = 0
        var level: Int = -1
        var value: Any? = null
        var bundle: Bundle? = null
    }

    companion object {
        const val TAG = "Avatar"
    }
}

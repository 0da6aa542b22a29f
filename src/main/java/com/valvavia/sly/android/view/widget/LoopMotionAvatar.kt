/*
 * Shows up to maxVisibleCount round avatars overlapping in a row, each avatarOffset pixels right
 * of the previous one, and rotates them endlessly when the list is longer. setAvatarList keeps one
 * extra hidden child at the end as a spare. startLoop's animator slides the visible children one
 * slot right, fades the last one out and fades the spare in at the front. After each pass,
 * repositionAvatars turns translationX back into slot numbers and reloads the child that left, and
 * the animator starts again. Each child's slot is kept in its view tag.
 */
package com.valvavia.sly.android.view.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 提供一个无限循环滚动效果的头像容器
 */
class LoopMotionAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 头像列表
     */
    private var avatarList: List<String> = ArrayList()

    /**
     * Lays out min(maxVisibleCount, list size) + 1 children at slots 0..n, and the last of them is
     * the hidden spare. With four visible and six URLs, slots 0–3 show avatars 0–3 and slot 4
     * holds avatar 4 unseen. Once maxVisibleCount + 1 children exist they are reused rather than
     * added. The loop is restarted from scratch here and runs only when the list is longer than
     * maxVisibleCount.
     */
    fun setAvatarList(list: List<String>) {
        avatarList = list
        val realShowCount = getRealShowCount() + 1
        for (i in 0 until realShowCount) {
            if (childCount < maxVisibleCount + 1) {
                val newAvatar = createAvatarView()
                applyPosition(i, newAvatar)
                loadAvatar(i, newAvatar)
                addView(newAvatar, i, LayoutParams(avatarSize, avatarSize))
            } else {
                val view = getChildAt(i)
                applyPosition(i, view)
                loadAvatar(i, view)
            }
        }
        // Children beyond the spare are hidden, so none from an earlier, longer list stay visible.
        for (i in realShowCount until childCount) {
            applyPosition(i, getChildAt(i))
        }
        stopLoop()
        if (avatarList.size > maxVisibleCount) {
            startLoop()
        }
    }

    /**
     * 头像尺寸，单位：像素
     */
    private var avatarSize = 0

    /**
     * 滚动偏移量，单位：像素
     */
    private var avatarOffset = 0

    /**
     * 展示数量
     */
    private var maxVisibleCount = 0

    /**
     * 自增位移角标
     */
    private var currentIndex = 0

    private var animator: ValueAnimator? = null

    /**
     * Property initializers and init blocks run in source order, so this block must stay below the
     * three size fields, or their = 0 initializers would overwrite these values. The defaults are
     * raw pixels: 30 px avatars, a 22 px step and four visible avatars.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.LoopMotionAvatar).apply {
            avatarSize = getDimension(0, 30f).toInt()
            avatarOffset = getDimension(2, 22f).toInt()
            maxVisibleCount = getInt(1, 4)
            recycle()
        }
    }

    fun createAvatarView(): CircleImageView {
        return CircleImageView(context).apply {
            borderWidth = SizeUtils.dp2px(1f)
            setBorderColor(Color.WHITE)
        }
    }

    fun getAvatarPosition(view: View): Int? {
        return view.getTag(R.id.avatar_position) as? Int
    }

    /**
     * Runs when a pass has ended and every child sits on a whole multiple of avatarOffset. The
     * child now at slot maxVisibleCount is the one that faded out; it becomes the new spare and
     * loads avatar maxVisibleCount + currentIndex, wrapped by loadAvatar. With four visible and
     * six URLs, successive spares load avatars 5, 0 and 1.
     */
    fun repositionAvatars() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val position = view.translationX.toInt() / avatarOffset
            if (position == maxVisibleCount) {
                loadAvatar(maxVisibleCount + currentIndex, view)
            }
            applyPosition(position, view)
        }
    }

    /**
     * Lower slots get a higher z, so slot 0 draws on top. Slots at or past the real show count,
     * which includes the spare, are transparent.
     */
    fun applyPosition(position: Int, view: View) {
        view.setTag(R.id.avatar_position, position)
        view.z = -position.toFloat()
        view.translationX = position * avatarOffset.toFloat()
        view.alpha = if (position < getRealShowCount()) 1f else 0f
    }

    /**
     * Wraps the position into the list, so slot 7 of a six-item list loads avatar 1; an empty list
     * passes a null URL.
     */
    fun loadAvatar(position: Int, view: View) {
        val index = if (avatarList.isEmpty()) 0 else position % avatarList.size
        val imageLoader = GlideImageLoader.getInstance()
        imageLoader.loadImage(
            context,
            avatarList.getOrNull(index),
            view as? ImageView,
            R.mipmap.place_holder
        )
    }

    /**
     * Each pass waits 800 ms and then animates for 800 ms, with frame going from 0 to 1. The end
     * listener calls startLoop again, which reuses the same animator, so passes repeat until
     * stopLoop.
     */
    fun startLoop() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800
                startDelay = 800
                addUpdateListener { animation ->
                    val frame = animation.animatedValue as Float
                    val childCount = childCount
                    for (i in 0 until childCount) {
                        val view = getChildAt(i)
                        val position = getAvatarPosition(view)
                        position?.let {
                            if (position == maxVisibleCount - 1) {
                                view.alpha = 1 - frame
                                view.translationX = position * avatarOffset + avatarOffset * frame
                            } else if (position == maxVisibleCount) {
                                // The spare fades in at the front with z 1, above slot 0, whose z
                                // is 0.
                                view.alpha = frame
                                view.translationX = 0f
                                view.z = 1f
                            } else {
                                view.alpha = 1f
                                view.translationX = position * avatarOffset + avatarOffset * frame
                            }
                        }
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        currentIndex++
                        repositionAvatars()
                        startLoop()
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationStart(animator: Animator) {}
                })
            }
        }
        animator?.start()
    }

    /**
     * Listeners are removed before cancel() because cancelling a ValueAnimator also delivers
     * onAnimationEnd, which here would advance currentIndex and start another pass.
     */
    fun stopLoop() {
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    fun resumeLoop() {
        animator?.resume()
    }

    fun pauseLoop() {
        animator?.pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoop()
    }

    /**
     * Width is fixed to avatarSize plus one step per shown avatar, which also covers the avatar
     * sliding into the spare slot: 30 + 4 × 22 = 118 px with the defaults.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(avatarSize + getRealShowCount() * avatarOffset, MeasureSpec.EXACTLY),
            heightMeasureSpec
        )
    }

    /**
     * 实际展示的头像数量，不超过[maxVisibleCount]
     */
    private fun getRealShowCount(): Int {
        return maxVisibleCount.coerceAtMost(avatarList.size)
    }
}

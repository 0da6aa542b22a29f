/*
 * Abstract bottom gift popup tied to a SlyActivity. Subclasses supply the selected gift, count and
 * receivers and carry out the display updates, while this base holds the listeners, the location
 * mark mLoc and a countdown timer. Clicks are only relayed to the listener set through
 * setOnMyClickListener. showPopup displays the popup through an XPopup builder, and onDismiss
 * notifies the gift-switch listener and cancels the timer. Two helper animations fade or bob a
 * view and then hide a view once they end.
 */
package com.valvavia.sly.android.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import app.gift.GiftNumAnim
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.FreeGiftBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.MikeListBean
import com.lxj.xpopup.XPopup
import app.listener.ClickListener

abstract class BaseGiftPopup(val hostAty: SlyActivity) : BaseBottomPopupView(hostAty, false) {
    /**
     * 事件监听对象：用于点击事件
     */
    private var mClickListener: ClickListener? = null

    /**
     * 事件监听对象：用于切换礼物
     */
    var mOnSwitchSelectedGiftListener: OnSwitchSelectedGiftListener? = null

    /**
     * 事件监听对象：用于触摸双击事件
     */
    var mOnTouchDoubleHitListener: OnTouchDoubleHitListener? = null

    /**
     * 礼物数目的动画
     */
    val mNumAnim: GiftNumAnim by lazy { GiftNumAnim() }

    /**
     * 弹窗所在的位置标记，用于判定所属分组
     */
    var mLoc: Int = 0

    // 弹窗关闭时取消并置空的倒计时
    var mCountDownTimer: CountDownTimer? = null

    /**
     * Set once when the popup is constructed. checkPortrait reads the activity's current
     * configuration each time it is called, so a later rotation shows up only through a new call.
     */
    var mPortrait = checkPortrait()

    private var animator: Animator? = null
    var mGifDrawable: GifDrawable? = null

    /**
     * 当前是否处于连击按下状态
     */
    var mCurrentDoubleHitPress: Boolean = false

    /**
     * @return 位置是否属于第一组
     */
    val isLocFirstGroup: Boolean
        get() = mLoc == 0 || mLoc == 2

    /**
     * The second group is mLoc 1, 4, 8, 16, 32 or 64. The first group is 0 or 2, so the two sets
     * never overlap: mLoc 2 counts only as first group, and a value such as 3 or 128 belongs to
     * neither.
     */
    val isLocSecondGroup: Boolean
        get() = mLoc == 1 || mLoc == 4 || mLoc == 8 || mLoc == 16 || mLoc == 32 || mLoc == 64

    open fun getSelectedPeople(): Int = 1

    /**
     * 是否能发送免费礼物
     *
     * @return true 可以直接点击当图标发送 (no gift popup says so: false)
     */
    open fun canSendFreeGift(): Boolean = false

    abstract fun getSelectedGift(): SectionGoodBean.GoodsBean?

    abstract fun getSelectedGiftNum(): String

    abstract fun getSelectedMikeUser(): List<UserProfile>?

    abstract fun getSelectedMikeUserId(): List<Long>?

    /** Whether the popup shows in its portrait form. */
    abstract fun isPortraitMode(): Boolean

    /** Shows the combo count [num] of a double hit (a popup without one shows nothing). */
    open fun showDoubleHitNum(num: Int) {}

    /**
     * 设置选中礼物数目的可见性
     *
     * @param visibility View 的可见性
     */
    abstract fun setSelectedGiftNumVisibility(visibility: Int)

    /**
     * 展示免费礼物的倒计时
     *
     * @param goodsBean     免费礼物
     * @param allNum        免费礼物总数
     */
    abstract fun startFreeGiftCountdown(goodsBean: FreeGiftBean?, allNum: Long)

    /**
     * 继续消息分发
     *
     * @param view 当前view
     */
    override fun onClick(view: View?) {
        // If no listener was set through setOnMyClickListener, the click is dropped, and nothing
        // here dismisses the popup.
        if (mClickListener != null) {
            mClickListener!!.onClick(view)
        }
    }

    /**
     * 更新免费礼物的状态
     *
     * @param freeGift true 可以直接点击当图标发送
     * @param selected true 表示免费礼物也被选中：背景蓝色
     * @param isStart  true 表示免费礼物的倒计时模块激活
     */
    abstract fun updateGiftSendStatus(freeGift: Boolean, selected: Boolean = false, isStart: Boolean = false)

    abstract fun refreshGiftList()

    /**
     * 外部设置展示礼物的名称
     *
     * @param name 礼物名称
     */
    abstract fun setGiftName(name: String)

    /**
     * 外部设置展示选择礼物的当前selector，如：大战前包，x99
     *
     * @param count 外部设置展示x99礼物
     */
    abstract fun setSelectedGiftNum(count: String)

    /**
     * 外部设置展示礼物获取到的奖励
     *
     * @param bean      点击的礼物信息
     * @param selectNum 选中的数目
     */
    abstract fun updateGiftRewardInfo(bean: SectionGoodBean.GoodsBean, selectNum: Int = 1)

    /**
     * 设置选中的送礼人数
     *
     * @param selectedPeople 选中的送礼人数
     */
    abstract fun setSelectedPeople(selectedPeople: Int)

    abstract fun updateMikeUsers(secureMic: String?, farTwistMic: String?, list: List<MikeListBean.MikeBean>?)

    /**
     * 重置底栏中的展示状态
     */
    // reset
    abstract fun resetSelectedGift(bl: Boolean = false)

    /**
     * 外部给出提示语
     *
     * @param msg 提示语
     */
    abstract fun showMessage(msg: kotlin.String)

    /**
     * 设置Fragment中的选中的麦位数
     *
     * @param selectedMikeCount 选中的麦位数 (a popup without the count shows nothing)
     */
    open fun setSelectedMikeCount(selectedMikeCount: Int) {}

    fun setOnMyClickListener(onClickListener: ClickListener) {
        mClickListener = onClickListener
    }

    fun setOnSwitchSelectedGiftListener(onSwitchSelectedGiftListener: OnSwitchSelectedGiftListener) {
        mOnSwitchSelectedGiftListener = onSwitchSelectedGiftListener
    }

    fun setOnTouchDoubleHitListener(onTouchDoubleHitListener: OnTouchDoubleHitListener) {
        mOnTouchDoubleHitListener = onTouchDoubleHitListener
    }

    /**
     * 检查是否为竖屏
     */
    fun checkPortrait(): Boolean {
        val mConfiguration = hostAty.resources.configuration // 获取设置的配置信息
        return mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * 展示弹窗
     */
    fun showPopup(isDark: Boolean = true) {
        // isDark turns the status bar and navigation bar flags on or off together. Blur and the
        // shadow background are always off, and asCustom hands this popup to the builder before
        // show.
        XPopup.Builder(context)
            .hasBlurBg(false)
            .hasStatusBar(isDark)
            .hasNavigationBar(isDark)
            .hasStatusBarShadow(false)
            .hasShadowBg(false)
            .asCustom(this)
            .show()
    }

    override fun onDismiss() {
        super.onDismiss()
        mOnSwitchSelectedGiftListener?.onDismiss()
        // The timer is cancelled after the gift-switch listener has been told of the dismissal,
        // then set to null so later code finds no running timer.
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
    }

    /**
     * 给与view一个渐变的动画效果
     *
     * @param view     执行动画的对象
     * @param duration 持续时间
     */
    fun startAlphaAnim(view: View?, duration: Long) {
        // The keyframes go from opaque, through half, to fully transparent.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.5f, 0.0f)
        // Two repeats in REVERSE mode give three runs (forward, back, forward), so the view ends
        // at alpha 0. With duration 500 the whole effect takes 1500 ms before the listener hides
        // the view.
        animator.repeatCount = 2
        animator.repeatMode = ValueAnimator.REVERSE
        animator.duration = duration
        animator.addListener(
            AlphaAnimatorListener(view)
        )
        animator.start()
    }

    /**
     * Logs each animator phase; onAnimationEnd sets the view to GONE, and a null view is skipped.
     */
    class AlphaAnimatorListener(private val view: View?) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            Log.i("BaseGiftPopup", "startAlphaAnim onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animator) {
            run {
                Log.i("BaseGiftPopup", "startAlphaAnim onAnimationEnd")
                view?.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            Log.i("BaseGiftPopup", "startAlphaAnim onAnimationCancel")
        }

        override fun onAnimationRepeat(animation: Animator) {
            Log.i("BaseGiftPopup", "startAlphaAnim onAnimationRepeat")
        }
    }

    /**
     * @param viewTip      动画结束后隐藏的对象
     * @param v            执行动画的对象
     * @param distanceTrXY 持续时间
     */
    fun startTranslationYAnim(viewTip: View?, v: View?, distanceTrXY: Long) {
        // A null v is treated as translation 0.
        val originY = v?.translationY ?: 0F
        // The lift height comes from the st_dp_12 dimension resource, in pixels for the current
        // screen density.
        val distanceTr = resources.getDimension(R.dimen.st_dp_12)

        // The keyframes are rest, lifted by distanceTr, back to rest, and rest again, so the last
        // third of each run holds still.
        val animSet = ObjectAnimator.ofFloat(
            v,
            "translationY",
            originY,
            originY - distanceTr,
            originY,
            originY
        )
        // Three repeats in the default restart mode give four runs. distanceTrXY is the duration
        // of each run, not a distance, so 400 gives a 1600 ms bounce.
        animSet.repeatCount = 3
        animSet.duration = distanceTrXY
        animSet.addListener(
            TranslationAnimatorListener(viewTip)
        )
        animSet.start()
    }

    /**
     * Hides the view handed to it, which startTranslationYAnim passes as viewTip rather than the
     * animated view.
     */
    class TranslationAnimatorListener(private val view: View?) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            Log.i("BaseGiftPopup", "startTranslationY onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animator) {
            run {
                Log.i("BaseGiftPopup", "startTranslationY onAnimationEnd")
                view?.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            Log.i("BaseGiftPopup", "startTranslationY onAnimationCancel")
        }

        override fun onAnimationRepeat(animation: Animator) {
            Log.i("BaseGiftPopup", "startTranslationY onAnimationRepeat")
        }
    }

    interface OnTouchDoubleHitListener {
        fun onActionDown()
        fun onActionUp()
    }

    interface OnSwitchSelectedGiftListener {
        fun onSwitchGift()
        fun onDismiss()
    }
}

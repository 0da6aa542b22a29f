/*
 * Flies a gift image from a fixed spot in the activity's window to a target view, then removes it.
 * The constructor adds an invisible, fixed-size ImageView directly to the window's decor view,
 * placed by aniEft and by whether the gift popup is showing. deliverGift waits for a later UI
 * message, reads both on-screen positions, and runs a move-and-shrink animation. The end of that
 * chain removes the image, and nothing else in this class removes it.
 */
package app.gift

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseGiftPopup

class GiftDeliveryAnim(private val activity: BaseActivity, val giftImage: String, val aniEft: Int = 0, val roomGiftPopup: BaseGiftPopup?) {

    /**
     * Both are set once in setupView, which runs from the constructor; giftImageView is the only
     * view this class adds to rootLayout.
     */
    private var rootLayout: FrameLayout? = null
    private var giftImageView: ImageView? = null

    init {
        setupView()
    }

    // 获取view在屏幕中的位置
    fun getScreenLocation(view: View?): IntArray {
        // When view is null the array keeps its default zeros, so the caller gets (0, 0).
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        Log.i("GiftDeliveryAnim","getLocationOnScreen: x=${location[0]}, y=${location[1]}, width=${view?.width}, height=${view?.height}")
        return location
    }

    private fun setupView() {
        // The decor view serves as a full-window overlay; the as cast throws ClassCastException if
        // it is not a FrameLayout.
        rootLayout = activity.window.decorView as FrameLayout
        // init gift view
        giftImageView = ImageView(activity).apply { visibility = View.INVISIBLE }
        // 设置 ImageView 的缩放类型为 FIT_XY
        giftImageView?.scaleType = ImageView.ScaleType.FIT_XY
        GlideImageLoader.getInstance().loadImage(activity, giftImage, giftImageView)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 设置 ImageView 的宽高为固定值
        val width = activity.resources.getDimensionPixelOffset(R.dimen.gift_delivery_width)
        val height = activity.resources.getDimensionPixelOffset(R.dimen.gift_delivery_height)

        // These fixed pixel sizes replace the WRAP_CONTENT values, so the layout does not depend
        // on the loaded image's size.
        params.width = width
        params.height = height

        // aniEft picks a band to centre the gift in: 1 uses low_gift_anima_size, 2 uses screen
        // width × 480 / 360, and any other value centres it in the whole window. With the popup
        // showing, the band hangs from the top edge; otherwise it sits gift_anima_margin_bottom
        // above the bottom edge.
        when(aniEft){
            1-> {
                if(roomGiftPopup?.isShow == true){
                    // Half the gap between band height and gift height centres the gift
                    // vertically; a 400 px band and a 300 px gift give a 50 px margin.
                    params.topMargin = (activity.resources.getDimensionPixelOffset(R.dimen.low_gift_anima_size) - activity.resources.getDimensionPixelOffset(R.dimen.gift_delivery_height)) / 2
                    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                }else{
                    params.bottomMargin = activity.resources.getDimensionPixelOffset(R.dimen.gift_anima_margin_bottom) + (activity.resources.getDimensionPixelOffset(R.dimen.low_gift_anima_size) - activity.resources.getDimensionPixelOffset(R.dimen.gift_delivery_height))/2
                    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
            }
            2-> {
                if(roomGiftPopup?.isShow == true){
                    // This is integer arithmetic: a 1080 px wide screen gives a 1440 px band, and
                    // with a 300 px gift the margin is (1440 − 300) / 2 = 570 px.
                    params.topMargin = (ScreenUtils.getScreenWidth() * 480 / 360 - activity.resources.getDimensionPixelOffset(R.dimen.gift_delivery_height)) / 2
                    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                }else{
                    params.bottomMargin = activity.resources.getDimensionPixelOffset(R.dimen.gift_anima_margin_bottom) + (ScreenUtils.getScreenWidth() * 480 / 360 - activity.resources.getDimensionPixelOffset(R.dimen.gift_delivery_height))/2
                    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
            }
            else-> {
                params.gravity = Gravity.CENTER
            }
        }
        rootLayout?.addView(giftImageView, params)
    }

    // 动画效果
    fun animateFly(view: View?, fromX: Float, toX: Float, fromY: Float, toY: Float, duration: Long) {
        // The view moves and shrinks to a tenth around its default centre pivot, and all four
        // animators share one accelerating interpolator.
        val translationX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX)
        val translationY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f)

        val animatorSet = AnimatorSet()
        animatorSet.duration = duration
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // When the flight finishes, the scale is held at 0.2 for 80 ms, and the view is
                // removed 100 ms after that.
                val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 0.2f)
                val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 0.2f)
                val animatorSet1 = AnimatorSet()
                animatorSet1.duration = 80L
                animatorSet1.playTogether(scaleX, scaleY)
                animatorSet1.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Remove the view after the animation
                        rootLayout?.postDelayed({
                            rootLayout?.removeView(giftImageView)
                        },100)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animatorSet1.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
    }

    // 启动礼物投递动画
    fun deliverGift(toView: View?) {
        if (toView == null || giftImageView == null){
            return
        }
        // Posting defers the measurement to a later UI-thread message, which gives the newly added
        // view a chance to be laid out before its size and location are read.
        giftImageView?.post { startDeliver(toView) }
    }

    private fun startDeliver(toView: View){
        giftImageView?.visibility = View.VISIBLE
        // 获取起始位置和目标位置
        val fromLocation = getScreenLocation(giftImageView)
        val toLocation = getScreenLocation(toView)
        // When the view shrinks to 0.1 about its centre, its visible left edge moves in by 0.45 ×
        // width, so this offset centres the tiny image on toView. For example, with a 200 px gift
        // at x 300 and a 100 px target at x 500, toX = 200 − 90 + (100 − 20) / 2 = 150, and the 20
        // px image spans 540–560, centred on 550.
        val toX = ((toLocation[0] - fromLocation[0]) - giftImageView!!.width * 0.45 + (toView.width - giftImageView!!.width * 0.1) / 2).toFloat()
        val toY = ((toLocation[1] - fromLocation[1]) - giftImageView!!.height * 0.45 + (toView.height - giftImageView!!.height * 0.1) / 2).toFloat()

        animateFly(giftImageView, 0f, toX, 0f, toY, 800)

        Log.i("GiftDeliveryAnim", "startGiftDeliver toX=$toX, toY=$toY")
    }
}

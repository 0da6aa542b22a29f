/*
 * Shows an integer as a row of digit images and can play a shrink-in pop on the whole view.
 * showNumber turns the number's decimal string into drawable ids through buildDigitDrawables, then
 * rebuilds the child ImageViews from that list; the grade type decides which image set is used and
 * whether a leading image comes first. playScaleAnimation scales the view itself and keeps the
 * running set in currentAnimator, so a new call can stop the previous one before starting. The two
 * public methods share no state, so digits can be changed without replaying the animation and the
 * other way round.
 */
package com.valvavia.sly.android.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GiftGrade
import kotlin.jvm.JvmOverloads

class GiftNumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Last animation set started by playScaleAnimation, or null before the first call; it is kept
     * only so the next call can stop it.
     */
    private var currentAnimator: Animator? = null

    /**
     * 构建数字图片
     */
    private fun buildDigitDrawables(type: Int, numStr: String): List<Int> {
        // Maps each decimal character of numStr to a drawable id from the set chosen by type, in
        // display order. For example NUM_MIDDLE with "25" gives middle_num_x, middle_num_2,
        // middle_num_5. A type matching none of the six grades returns an empty list.
        val list = mutableListOf<Int>()

        // The three plain grades put their own _x image before the digits; the double-hit grades
        // further down add no leading image.
        if (type == GiftGrade.NUM_LOW.value) {
            list.add(R.drawable.low_num_x)
            for (n in numStr.toCharArray()) {
                // The when has no else branch, so any character other than 0 to 9 adds nothing;
                // the minus sign of a negative number is dropped and only its digits show.
                when (n.toString()) {
                    "0" -> list.add(R.drawable.low_num_0)
                    "1" -> list.add(R.drawable.low_num_1)
                    "2" -> list.add(R.drawable.low_num_2)
                    "3" -> list.add(R.drawable.low_num_3)
                    "4" -> list.add(R.drawable.low_num_4)
                    "5" -> list.add(R.drawable.low_num_5)
                    "6" -> list.add(R.drawable.low_num_6)
                    "7" -> list.add(R.drawable.low_num_7)
                    "8" -> list.add(R.drawable.low_num_8)
                    "9" -> list.add(R.drawable.low_num_9)
                }
            }
        } else if (type == GiftGrade.NUM_MIDDLE.value) {
            list.add(R.drawable.middle_num_x)
            for (n in numStr.toCharArray()) {
                when (n.toString()) {
                    "0" -> list.add(R.drawable.middle_num_0)
                    "1" -> list.add(R.drawable.middle_num_1)
                    "2" -> list.add(R.drawable.middle_num_2)
                    "3" -> list.add(R.drawable.middle_num_3)
                    "4" -> list.add(R.drawable.middle_num_4)
                    "5" -> list.add(R.drawable.middle_num_5)
                    "6" -> list.add(R.drawable.middle_num_6)
                    "7" -> list.add(R.drawable.middle_num_7)
                    "8" -> list.add(R.drawable.middle_num_8)
                    "9" -> list.add(R.drawable.middle_num_9)
                }
            }
        } else if (type == GiftGrade.NUM_HIGH.value) {
            list.add(R.drawable.high_num_x)
            for (n in numStr.toCharArray()) {
                when (n.toString()) {
                    "0" -> list.add(R.drawable.high_num_0)
                    "1" -> list.add(R.drawable.high_num_1)
                    "2" -> list.add(R.drawable.high_num_2)
                    "3" -> list.add(R.drawable.high_num_3)
                    "4" -> list.add(R.drawable.high_num_4)
                    "5" -> list.add(R.drawable.high_num_5)
                    "6" -> list.add(R.drawable.high_num_6)
                    "7" -> list.add(R.drawable.high_num_7)
                    "8" -> list.add(R.drawable.high_num_8)
                    "9" -> list.add(R.drawable.high_num_9)
                }
            }
        } else if (type == GiftGrade.DOUBLE_HIT_NUM_LOW.value) {
            // Double-hit sets start directly with the first digit, so the list length equals the
            // digit count.
            for (n in numStr.toCharArray()) {
                when (n.toString()) {
                    "0" -> list.add(R.drawable.dh_num_low_0)
                    "1" -> list.add(R.drawable.dh_num_low_1)
                    "2" -> list.add(R.drawable.dh_num_low_2)
                    "3" -> list.add(R.drawable.dh_num_low_3)
                    "4" -> list.add(R.drawable.dh_num_low_4)
                    "5" -> list.add(R.drawable.dh_num_low_5)
                    "6" -> list.add(R.drawable.dh_num_low_6)
                    "7" -> list.add(R.drawable.dh_num_low_7)
                    "8" -> list.add(R.drawable.dh_num_low_8)
                    "9" -> list.add(R.drawable.dh_num_low_9)
                }
            }
        } else if (type == GiftGrade.DOUBLE_HIT_NUM_MIDDLE.value) {
            for (n in numStr.toCharArray()) {
                when (n.toString()) {
                    "0" -> list.add(R.drawable.dh_num_middle_0)
                    "1" -> list.add(R.drawable.dh_num_middle_1)
                    "2" -> list.add(R.drawable.dh_num_middle_2)
                    "3" -> list.add(R.drawable.dh_num_middle_3)
                    "4" -> list.add(R.drawable.dh_num_middle_4)
                    "5" -> list.add(R.drawable.dh_num_middle_5)
                    "6" -> list.add(R.drawable.dh_num_middle_6)
                    "7" -> list.add(R.drawable.dh_num_middle_7)
                    "8" -> list.add(R.drawable.dh_num_middle_8)
                    "9" -> list.add(R.drawable.dh_num_middle_9)
                }
            }
        } else if (type == GiftGrade.DOUBLE_HIT_NUM_HIGH.value) {
            for (n in numStr.toCharArray()) {
                when (n.toString()) {
                    "0" -> list.add(R.drawable.dh_num_high_0)
                    "1" -> list.add(R.drawable.dh_num_high_1)
                    "2" -> list.add(R.drawable.dh_num_high_2)
                    "3" -> list.add(R.drawable.dh_num_high_3)
                    "4" -> list.add(R.drawable.dh_num_high_4)
                    "5" -> list.add(R.drawable.dh_num_high_5)
                    "6" -> list.add(R.drawable.dh_num_high_6)
                    "7" -> list.add(R.drawable.dh_num_high_7)
                    "8" -> list.add(R.drawable.dh_num_high_8)
                    "9" -> list.add(R.drawable.dh_num_high_9)
                }
            }
        }

        return list
    }

    /**
     * 显示数字
     */
    fun showNumber(type: Int, num: Int) {
        // Clearing first makes each call replace the previous digits rather than append to them;
        // an empty drawable list leaves the view blank.
        removeAllViews()
        // num.toString() gives the plain decimal form, so 120 becomes three digit images and 0
        // becomes one.
        for (drawable in buildDigitDrawables(type, num.toString())) {
            val imageView = ImageView(context)
            // Each image keeps its drawable's own size, and images are appended in order along
            // this LinearLayout's orientation, horizontal unless the attributes set it otherwise.
            imageView.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            imageView.setImageResource(drawable)
            addView(imageView)
        }
        requestLayout() //重新测量
    }

    /**
     * 缩放动画
     */
    fun playScaleAnimation() {
        // Listeners are removed before end() so nothing attached to the old set reacts to it
        // finishing; end() jumps the old scale to its final 1.0 before the new pop begins.
        if (currentAnimator != null) {
            currentAnimator?.removeAllListeners()
            currentAnimator?.end()
            currentAnimator?.cancel()
        }
        // Animates the View scaleX and scaleY properties by name from 1.6 down to 1.0, so the view
        // starts enlarged and shrinks to normal size.
        val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.6f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.6f, 1.0f)

        val animatorSet = AnimatorSet()
        // Stored before starting so a call arriving mid-animation can stop this set.
        currentAnimator = animatorSet

        animatorSet.apply {
            // Duration set on the AnimatorSet applies to both child animators;
            // OvershootInterpolator carries the scale briefly below 1.0 before it settles at 1.0.
            duration = 400
            interpolator = OvershootInterpolator()
            playTogether(scaleXAnimator, scaleYAnimator)
        }.start()
    }
}

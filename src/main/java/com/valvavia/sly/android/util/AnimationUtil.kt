/*
 * Provides three view animations as stateless companion functions. The first is a one-shot
 * background pulse from transparent to a tint and back, with an optional callback when it ends.
 * The second is an endless rotation about the view's center, and the third is an endless vertical
 * bob. The pulse is driven by a ValueAnimator whose update listener passes each interpolated ARGB
 * int to updateBackgroundColor, which writes it to the view background. Rotation and shake each
 * return early when the view's attached animation has already started, so repeated calls do not
 * restart them.
 */
package com.valvavia.sly.android.util

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import com.blankj.utilcode.util.SizeUtils

class AnimationUtil {
    companion object {
        fun startColorFade(targetView: View, callback: (() -> Unit)? = null) {
            // Peak color of the pulse, reached at the midpoint of the three keyframes.
            val violet = Color.parseColor("#80E4E8EC")
            val transparent = Color.TRANSPARENT
            // 创建ValueAnimator
            val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(),
                transparent, violet, transparent)
            colorAnimator.interpolator = LinearInterpolator() // 使用线性插值器以确保匀速变色
            // With three evenly spaced keyframes and linear timing, the tint peaks at 1250 ms and
            // is fully transparent again at 2500 ms, which leaves the background transparent after
            // the run.
            colorAnimator.duration = 2500 // 设置动画时长为2500毫秒
            // 添加更新监听器以获取实时颜色值并更新视图背景
            colorAnimator.addUpdateListener { animator: ValueAnimator ->
                updateBackgroundColor(
                    targetView,
                    animator
                )
            }
            // 监听动画结束事件并触发回调
            colorAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // 动画开始时的操作（此处不需要执行任何操作）
                }

                // An Animator's cancel() also delivers onAnimationEnd after onAnimationCancel, so
                // the callback runs on cancellation as well as on normal completion.
                override fun onAnimationEnd(animation: Animator) {
                    // 当整个动画周期结束时调用回调
                    callback?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // 动画取消时的操作（此处不需要执行任何操作）
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // 动画重复时的操作（此处不需要执行任何操作）
                }
            })
            // 启动动画
            colorAnimator.start()
        }

        private fun updateBackgroundColor(targetView: View, animator: ValueAnimator) {
            // ArgbEvaluator produces Int values, so this cast holds for every frame of the color
            // animator.
            val animatedValue = animator.animatedValue as Int
            targetView.setBackgroundColor(animatedValue)
        }

        // 旋转动画
        fun startRotateAnimation(view: View?) {
            // A null view makes the comparison false, so execution continues, and the final safe
            // call then starts nothing.
            if (view?.animation?.hasStarted() == true) {
                // 动画已经在运行，不重复启动
                return
            }
            // Pivot values of 0.5 RELATIVE_TO_SELF put the pivot at the view's center; one full
            // turn takes 6000 ms, which is 60 degrees per second.
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.duration = 6000
            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.interpolator = LinearInterpolator()
            view?.startAnimation(rotateAnimation)
        }

        fun startShakeAnimation(view: View?) {
            if (view?.animation?.hasStarted() == true) {
                // 动画已经在运行，不重复启动
                return
            }

            // Define the distance to shake the view
            val shakeDistance = SizeUtils.dp2px(3.0f)

            // Create the shaking animation
            val animation = TranslateAnimation(
                0f, 0f,  // No horizontal movement
                shakeDistance.toFloat(), -shakeDistance.toFloat()  // Vertical movement
            ).apply {
                // Each one-way pass runs 1000 ms from +distance (below rest) to -distance (above
                // rest); REVERSE then plays it back, so one full up-and-down cycle takes 2000 ms.
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = Animation.INFINITE  // Repeat the animation indefinitely
                repeatMode = Animation.REVERSE    // Reverse the direction after each repetition
            }

            // With INFINITE repeats this runs until the view's animation is cleared or replaced.
            view?.startAnimation(animation)
        }
    }
}

/*
 * Runs the pop and float-away animations for a gift count label, keeping at most one of them live
 * through currentAnim. Each entry point first finishes and detaches whatever currentAnim holds and
 * resets alpha, then starts a new AnimatorSet. In startTranslationAnim, the first stage replaces
 * currentAnim with a fade-out when it ends, so a later call can stop the fade as well.
 */
package app.gift

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import com.blankj.utilcode.util.LogUtils
import com.valvavia.iyoucloud.R

class GiftNumAnim {
    /**
     * This holds the animation now driving the view, either a first stage or the fade that
     * replaced it; the stop step in both methods acts only on it.
     */
    private var currentAnim: Animator? = null

    fun startScaleAnim(view: View?, delayDuration: Long) {
        // Listeners are removed first so ending the old set does not fire its onAnimationEnd and
        // start a fade; end() leaves the view at the old final values, except alpha, which is
        // set back to 1.
        currentAnim?.let {
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
        view?.alpha = 1f

        // Three keyframes grow the view to 1.5× at the midpoint and return it to 1× by the end,
        // with overshoot, over delayDuration ms.
        val animScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f, 1f)
        val animScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f, 1f)

        currentAnim = AnimatorSet().apply {
            this.duration = delayDuration
            interpolator = OvershootInterpolator()
            playTogether(animScaleX, animScaleY)
        }
        currentAnim?.start()
    }

    fun startTranslationAnim(view: View?, doubleHitTimes: Int) {
        LogUtils.d("NumAnim", "startTranslationAnim doubleHitTimes=$doubleHitTimes")
        // This is the same stop-and-reset step as in startScaleAnim, so a new hit cuts off any
        // rise, pulse or fade still running.
        currentAnim?.let {
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
        view?.alpha = 1f

        // Up to 5 hits, including 0 or negative counts, the label rises; 6 to 9 hits give one
        // pulse; 10 or more give a pulse with damped rebounds. Each case then fades over 1000 ms.
        when {
            doubleHitTimes <= 5 -> {
                // duration 2500
                currentAnim = AnimatorSet().apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            LogUtils.d("NumAnim", "startTranslationAnim doOnEnd")
                            // Storing the fade in currentAnim lets the next call's stop step end
                            // it too.
                            currentAnim = AnimatorSet().apply {
                                duration = 1000
                                // Ten evenly spaced keyframes keep alpha at 1 for eight of nine
                                // segments, so it drops to 0 only in the last one.
                                playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f))
                            }
                            currentAnim?.start()
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    duration = 2500
                    // The label rises by the gift_num_translation_y dimension, or by 100 px when
                    // the view or its context is null. Each rise starts from 0, so repeated rises
                    // do not add up.
                    playTogether(ObjectAnimator.ofFloat(view, "translationY", 0f, -(view?.context?.resources?.getDimension(R.dimen.gift_num_translation_y) ?: 100f)))
                }
                currentAnim?.start()
            }
            doubleHitTimes <= 9 -> {
                // duration = 500
                currentAnim = AnimatorSet().apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            currentAnim = AnimatorSet().apply {
                                duration = 1000
                                // Four keyframes keep full opacity for two thirds of the time and
                                // fade only in the last third.
                                playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f, 0f))
                            }
                            currentAnim?.start()
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    duration = 500
                    interpolator = OvershootInterpolator()
                    playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f, 1f),ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f, 1f))
                }
                currentAnim?.start()
            }
            else -> {
                // 多段缩放后淡出
                currentAnim = AnimatorSet().apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            currentAnim = AnimatorSet().apply {
                                duration = 1000
                                // Five keyframes fade the label only during the last quarter.
                                playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f, 1f, 0f))
                            }
                            currentAnim?.start()
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    duration = 500
                    interpolator = OvershootInterpolator()
                    // The scale rebounds through 1.5, 1.2, 1.4, 1.1 and 1.05 before settling at 1,
                    // all within 500 ms.
                    playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f, 1.2f, 1.4f, 1.1f, 1.05f, 1f),ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f, 1.2f, 1.4f, 1.1f, 1.05f, 1f))
                }
                currentAnim?.start()
            }
        }
    }
}

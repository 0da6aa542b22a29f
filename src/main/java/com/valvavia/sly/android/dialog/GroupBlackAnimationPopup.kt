/*
 * Center popup that plays a Lottie animation from its layout as soon as it is created. It logs the
 * animation's start and end and the popup's dismissal. It also serves as a click listener whose
 * only action is to dismiss itself.
 */
package com.valvavia.sly.android.dialog

import android.animation.Animator
import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.DialogGroupBlackBinding
import com.valvavia.sly.android.util.LoadingRequestListener
import log.Logger as LogUtil

class GroupBlackAnimationPopup(context: Context) : CenterPopupView(context),
    View.OnClickListener, LoadingRequestListener {

    private var binding: DialogGroupBlackBinding? = null

    /**
     * Only logs. Cancel and repeat events are ignored.
     */
    class AnimationLogListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            LogUtil.log("GroupBlackAnimationPopup onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animator) {
            LogUtil.log("GroupBlackAnimationPopup onAnimationEnd")
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    fun startAnimation(view: LottieAnimationView) {
        LogUtil.log("GroupBlackAnimationPopup startAnimation")
        // A repeat count of 1 plays the animation twice: once, then one repeat.
        view.repeatCount = 1
        view.playAnimation()
        view.addAnimatorListener(AnimationLogListener())
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogGroupBlackBinding.bind(popupImplView)
        // The binding is created on the line above, so the non-null assertion holds here.
        startAnimation(binding?.animationView!!)
    }

    override fun onDismiss() {
        LogUtil.log("GroupBlackAnimationPopup onDismiss")
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_group_black
    }

    override fun onClick(v: View?) {
        dismiss()
    }
}

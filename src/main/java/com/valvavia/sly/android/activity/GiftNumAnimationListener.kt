/*
 * Hides the gift count view while an animation plays. When the animation ends, it shows the view
 * again and starts the view's scale animation.
 */
package com.valvavia.sly.android.activity

import android.view.View
import android.view.animation.Animation
import com.valvavia.sly.android.view.GiftNumView

/**
 * Description：礼物次数动画监听
 *
 */
class GiftNumAnimationListener(val gift_num_view: GiftNumView?) :
    Animation.AnimationListener {
    /**
     * If gift_num_view is null, every callback does nothing because of the safe calls.
     */
    override fun onAnimationStart(animation: Animation?) {
        gift_num_view?.visibility = View.GONE;
    }

    /**
     * A repeat changes nothing, so the view stays hidden until the end.
     */
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // Made visible before playScaleAnimation, so the number scales on a shown view.
        gift_num_view?.visibility = View.VISIBLE;
        gift_num_view?.playScaleAnimation();
    }

}

/*
 * Shows a full-screen popup with a message and either a static image or a Lottie animation, chosen
 * by resId. It can close itself after countDownSeconds. Taps on item_ll reach the listener only
 * once the message is visible.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.view.isVisible

import app.listener.ClickListener

import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R

class GameControlPopup(
    context: Context,
    private val message: String,
    private val countDownSeconds: Long = 0,
    @DrawableRes val resId: Int = 0,
    @RawRes val rawRes: Int = 0
) : FullScreenPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_fullscreen_controll_view
    }

    /**
     * A positive resId wins over rawRes. In that case the image is shown and the animation view is
     * hidden.
     */
    override fun onCreate() {
        super.onCreate()
        val itemImg = findViewById<ImageView>(R.id.item_img)
        val animationView = findViewById<LottieAnimationView>(R.id.lottie_animation_view)
        if (resId > 0) {
            itemImg.setImageResource(resId)
            itemImg.visibility = View.VISIBLE
            animationView.visibility = View.GONE
        } else {
            animationView.setAnimation(rawRes)
            itemImg.isVisible = false
            animationView.visibility = View.VISIBLE
        }
        val itemName = findViewById<TextView>(R.id.item_name)
        itemName.text = message
        findViewById<FrameLayout>(R.id.item_ll).setOnClickListener(this)

        // For example, countDownSeconds = 3 posts a dismiss 3000 ms after creation. Zero or a
        // negative value disables the auto-close.
        if (countDownSeconds > 0) {
            postDelayed({
                dismiss()
            }, countDownSeconds * 1000)
        }
        // The message stays hidden for 1749 ms after the animation starts, so taps during that
        // time are ignored by onClick.
        if (rawRes > 0) {
            itemName.visibility = View.INVISIBLE
            postDelayed({ itemName.visibility = View.VISIBLE }, 1749)
            // A repeatCount of 1 plays the animation once more after the first run.
            animationView.repeatCount = 1
            animationView.playAnimation()
            animationView.addAnimatorUpdateListener { }
        }
    }

    /**
     * Without a listener, or while the message is hidden, a tap neither notifies anyone nor
     * dismisses the popup.
     */
    override fun onClick(v: View?) {
        if (clickListener != null && findViewById<TextView>(R.id.item_name).isVisible) {
            clickListener?.onClick(v)
            dismiss()
        }
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }
}

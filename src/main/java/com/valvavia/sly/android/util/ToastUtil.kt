/*
 * Shows short, centred custom toasts built from inflated layouts through the blankj ToastUtils
 * helper. showToastWithIcon does the work for the plain, success and warning variants, which
 * differ only in the icon passed. The short aliases forward to those variants.
 */
package com.valvavia.sly.android.util

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.valvavia.sly.android.R

object ToastUtil {

    fun showGameToast(text: String?, @DrawableRes bg: Int = R.drawable.free_game_toast) {
        try {
            // If inflating or filling the game layout throws, the toast falls back to the icon
            // layout with the success icon, so the text still shows.
            val v = LayoutInflater.from(Utils.getApp()).inflate(R.layout.free_game_toas_view, null)
            v.findViewById<FrameLayout>(R.id.toast_fl).setBackgroundResource(bg)
            v.findViewById<TextView>(R.id.toast_text).text = text
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
            ToastUtils.showCustomShort(v)
        } catch (e : Exception){
            showToastWithIcon(text, R.mipmap.icon_tips_success)
        }
    }

    fun showToastWithIcon(text: String?, @DrawableRes iconRes: Int) {
        val v = LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_view, null)
        // A resource id of 0 means no icon, so the image view is hidden and only the text shows.
        // showToast relies on this to get a text-only toast.
        if (iconRes == 0) {
            v.findViewById<ImageView>(R.id.toast_icon).visibility = View.GONE
        } else {
            v.findViewById<ImageView>(R.id.toast_icon).setImageResource(iconRes)
        }
        v.findViewById<TextView>(R.id.toast_text).text = text
        ToastUtils.setGravity(Gravity.CENTER, 0, 0)
        ToastUtils.showCustomShort(v)
    }

    /**
     * 正常的toast
     */
    fun showToast(text: String?) {
        showToastWithIcon(text, 0)
    }

    fun showUnusualTip(text: String?) {
        showToastWithIcon(text, R.mipmap.icon_tips_unusual)
    }

    fun showSuccessTip(text: String?) {
        showToastWithIcon(text, R.mipmap.icon_tips_success)
    }

    fun show(text: String?) = showToast(text)

    fun showMessage(text: String?) = showToast(text)

    fun showShort(text: String?) = showToast(text)

    /** Every toast here already shows in the centre. */
    fun showCenter(text: String?) = showToast(text)

    fun showSuccess(text: String?) = showSuccessTip(text)

    fun showError(text: String?) = showUnusualTip(text)

}

package com.valvavia.sly.android.util

import androidx.annotation.DrawableRes
import com.valvavia.sly.android.R

/**
 * The app's toasts by kind: plain, success, warning; all drawn by ToastUtil.
 */
object ToastHelper {

    @JvmStatic
    fun show(text: String?) = ToastUtil.showToast(text)

    @JvmStatic
    fun showToast(text: String?) = ToastUtil.showToast(text)

    @JvmStatic
    fun showTip(text: String?) = ToastUtil.showToast(text)

    @JvmStatic
    fun showSuccess(text: String?) = ToastUtil.showSuccessTip(text)

    @JvmStatic
    fun showSuccessTip(text: String?) = ToastUtil.showSuccessTip(text)

    @JvmStatic
    fun showWarning(text: String?) = ToastUtil.showUnusualTip(text)

    @JvmStatic
    fun showUnusualTip(text: String?) = ToastUtil.showUnusualTip(text)

    @JvmStatic
    fun showGameToast(text: String?, @DrawableRes bg: Int = R.drawable.free_game_toast) = ToastUtil.showGameToast(text, bg)
}

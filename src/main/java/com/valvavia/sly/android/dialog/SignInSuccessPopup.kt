/*
 * Centered popup that reports a successful sign-in, showing the reward minutes and the streak
 * count from SignSuccessBean, and spans the full app width. A tap on sign_item_ok is passed to the
 * listener set by setOnMyClickListener, and then the popup dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SignSuccessBean
import com.valvavia.sly.android.databinding.PopupSignInSuccessBinding

class SignInSuccessPopup(
    context: Context,
    private val infoData: SignSuccessBean?
) : CenterPopupView(context), View.OnClickListener {

    var clickListener: ClickListener? = null

    var binding: PopupSignInSuccessBinding? = null

    // 设置自定义的宽高
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    // 返回自定义弹窗的布局
    override fun getImplLayoutId(): Int {
        return R.layout.popup_sign_in_success
    }

    override fun onCreate() {
        super.onCreate()

        // The binding stays null until onCreate runs; both text views and the button are then
        // reached through it.
        binding = PopupSignInSuccessBinding.bind(popupImplView)

        binding?.signInTime?.text = "+${infoData?.reward_play_time}分钟"
        binding?.signInMessage?.text = "已连续签到 ${infoData?.count} 天"


        binding?.signItemOk?.setOnClickListener(this)

    }

    /**
     * The listener runs before dismiss, so it can still read this popup's views.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

}

/*
 * Bottom sheet offering share targets plus a close button. Every tap is forwarded to one
 * ClickListener and then dismisses the sheet. The st_tv option is shown only when existSociety is
 * true. Outside taps and back presses are ignored, so the close view or a target is the only way
 * out.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

class ShareVkPopup(context: Context, private val existSociety: Boolean) : BottomPopupView(context),
    View.OnClickListener {

    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_share_vk
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val imgClose: View = findViewById(R.id.close_img)
        val tvVk: View = findViewById(R.id.sx_tv)
        val tvSj: View = findViewById(R.id.st_tv)
        val tvQz: View = findViewById(R.id.qz_tv)
        imgClose.setOnClickListener(this)
        tvVk.setOnClickListener(this)
        tvSj.setOnClickListener(this)
        tvQz.setOnClickListener(this)
        // When existSociety is false the view is GONE rather than just invisible, so the remaining
        // options take up its space.
        if (existSociety) {
            tvSj.visibility = View.VISIBLE
        } else {
            tvSj.visibility = View.GONE
        }
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    fun showPopup() {
        val builder = XPopup.Builder(context).hasBlurBg(false).isDestroyOnDismiss(true)
        builder.dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }
}

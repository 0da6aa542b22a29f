/*
 * Center popup that shows one promotional image from a SectionBean and opens that section's target
 * page when the image is tapped. showWithListener turns off dismissal by outside touch and back
 * press. In the shown code, the popup closes only through the close icon or a tap on the image.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.ImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.lxj.xpopup.XPopup
import app.listener.ViewClickListener
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 离开充值页面出现的弹窗
 *
 */
class GiveUpPayADPopup(
    val hostActivity: SlyActivity, val sectionBean: SectionImageBean.SectionBean
) : BaseCenterPopupView(hostActivity) {

    /**
     * Returns the same instance for chaining. The optional callback receives the popup's lifecycle
     * events.
     */
    fun showWithListener(callback: XPopupCallback? = null): GiveUpPayADPopup {

        XPopup.Builder(hostActivity).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(callback).asCustom(this).show()

        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_give_up_pay_ad
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        findViewById<ImageView?>(R.id.app_home_dialog_content)?.run {
            val imageLoader = GlideImageLoader.getInstance()
            imageLoader.loadImage(hostActivity, sectionBean.image, this, 0)

            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    // A missing target_type falls back to 0, and the fixed tag marks this popup as
                    // the source of the navigation.
                    AppUtil.openTargetPage(
                        hostActivity,
                        sectionBean.target_type?.toInt() ?: 0,
                        sectionBean.title,
                        sectionBean.target_value,
                        "give_up_pay_ad"
                    )
                    // Closes only after navigation has been started, so the popup does not remain
                    // over the opened page.
                    dismiss()
                }
            })
        }
    }
}

/*
 * Shows a centered notice with one of two images, up to two message lines and a single OK button.
 * onCreate picks the image from type and shows each message only when it is non-empty. It routes
 * OK to onClick, which calls clickListener and closes the popup. showPopup displays it through
 * XPopup with outside taps and the back key unable to close it.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.R.id as ViewIds
import com.lxj.xpopup.XPopup

/**
 * The defaulted type comes before the two required messages, so leaving type out means passing
 * messageOne and messageTwo by name.
 */
class MinorPopup(
    context: Context,
    private val type: Int = 0,
    val messageOne: String?,
    val messageTwo: String?
) : CenterPopupView(context), View.OnClickListener {
    var clickListener: ClickListener? = null

    override fun onCreate() {
        super.onCreate()

        val img = findViewById<ImageView>(ViewIds.minor_img)
        val message01 = findViewById<TextView>(ViewIds.minor_message_tv_01)
        val message02 = findViewById<TextView>(ViewIds.minor_message_tv_02)
        val okTV = findViewById<TextView>(ViewIds.minor_ok_tv)

        // type = 1显示时长图片，其他显示游戏图片
        if (type == 1) {
            img.setImageResource(R.drawable.minor_img_time)
        } else {
            img.setImageResource(R.drawable.minor_img_game)
        }

        // Null and empty strings both hide the line. Example: messageOne null and messageTwo "x"
        // shows only the second line.
        if (TextUtils.isEmpty(messageOne)) {
            message01.visibility = View.GONE
        } else {
            message01.visibility = View.VISIBLE
            message01.text = messageOne
        }

        if (TextUtils.isEmpty(messageTwo)) {
            message02.visibility = View.GONE
        } else {
            message02.visibility = View.VISIBLE
            message02.text = messageTwo
        }

        okTV.setOnClickListener(this)
    }

    fun setOnMyClickListener(l: ClickListener) {
        clickListener = l
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_minor
    }

    /**
     * Hands this popup to the XPopup builder chain and shows it. dismissOnTouchOutside and dismissOnBackPressed are both passed false.
     */
    fun showPopup(){
        // With both switches off, the only dismiss call in this class is the one in onClick after
        // OK.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    override fun getMaxWidth(): Int = resources.getDimensionPixelSize(R.dimen.user_card_popup_width)

    override fun onClick(p0: View?) {
        clickListener?.onClick(p0)
        dismiss()
    }


}

/*
 * Shows a centered popup telling the current user that their balance was converted, with the old
 * and new amounts side by side. onCreate fills the views once the layout from getImplLayoutId is
 * inflated, and showWithCallback hands this instance to an XPopup builder to display it.
 */
package com.valvavia.common.popup

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.king.zxing.R.id as ViewIds
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.util.AppUtil

import com.lxj.xpopup.XPopup

import com.lxj.xpopup.interfaces.XPopupCallback

class PopcornUpgradePopup(val hostAty: SlyActivity) : BaseCenterPopupView(hostAty) {

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    override fun getMaxWidth() = SizeUtils.dp2px(310f)

    override fun getImplLayoutId(): Int {
        return R.layout.popup_popcorn_upgrade
    }

    fun bindViews() {
        // Without a current user nothing is bound, so the text views keep their layout defaults
        // and the buttons get no click listener.
        val user = AppUtil.instance.currentUser ?: return
        findViewById<TextView>(ViewIds.content)?.run {
            val ss = arrayOf(
                "系统已将你账户中的云贝按",
                "10:1",
                "的比例自动兑换为小鱼干啦！"
            )
            val ssb = SpannableStringBuilder()
            ssb.append(ss[0])
            ssb.append(ss[1])
            ContextCompat.getDrawable(hostAty, R.drawable.ic_upgrade_ratio)
                ?.let {
                    it.setBounds(0, 0, 119, 59)
                    // The span covers the last four characters, which are exactly the ratio text
                    // just appended: the 12-character first part plus the 4-character ratio gives
                    // length 16, so the image replaces indices 12 to 16. If the drawable is
                    // missing, the plain ratio text stays.
                    ssb.setSpan(ImageSpan(it), ssb.length - 4, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            ssb.append(ss[2])
            text = ssb
        }
        findViewById<TextView>(R.id.yunbei_num)?.run {
            text = user.point.toString()
        }
        findViewById<TextView>(R.id.popcorn_num)?.run {
            // Both amounts are read straight from the user object; nothing is computed here.
            text = user.pointD10.toString()
        }
        findViewById<View>(R.id.i_know)?.run {
            setOnClickListener(this@PopcornUpgradePopup)
        }
        findViewById<View>(R.id.show_detail)?.run {
            setOnClickListener(this@PopcornUpgradePopup)
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
    }

    fun showWithCallback(callback: XPopupCallback? = null) {
        var pb = XPopup.Builder(hostAty)
            .isLightStatusBar(false)
            .setPopupCallback(callback)
            .hasBlurBg(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
        pb.show()
    }
}

/*
 * Centered congratulation dialog shown after a level-up, with the new level in the message. A
 * customer-service entry and a different background appear only when the stored config parses and
 * its level threshold is at or below the level reached. All three buttons forward to one
 * ClickListener and then dismiss.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupUserLevelUpBinding
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

class UserLevelUpSuccessPopup(
    context: Context,
    private val level: Int,
) : CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null
    private  var binding: PopupUserLevelUpBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_user_level_up
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupUserLevelUpBinding.bind(popupImplView)
        // Shows "V" plus the number, so level 5 gives "V5". Level 100 uses a fixed label instead.
        var levelDescribe = "V$level"
        if (level == 100) {
            levelDescribe = "传说"
        }
        binding?.message?.text = "恭喜你升级到${levelDescribe}\n已解锁更多权益"
        //等级达到配置要求时显示客服项
        val beanData = SharedPreferenceUtil.weixinCustomerConfig
        val configData = AppUtil.parseWeiXinCustomerBean(beanData)
        if (configData != null && configData.level != null) {
            val level = configData.level.toInt()
            // Compares this popup's level with the config threshold, which the local val shadows.
            // With a threshold of 3, the entry appears at level 5 but not at level 2.
            if (this.level >= level) {
                binding?.customerItem?.visibility = View.VISIBLE
                binding?.background?.setBackgroundResource(R.mipmap.user_level_up_bg)
            }
        }
        binding?.okButton?.setOnClickListener(this)
        binding?.customerItem?.setOnClickListener(this)
        binding?.closeButton?.setOnClickListener(this)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }
}

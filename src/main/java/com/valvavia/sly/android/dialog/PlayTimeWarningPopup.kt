/*
 * Shows a centered warning that play time is running low, in one of two modes chosen once when the
 * popup is created. Card mode applies when the card list has entries and the in-memory
 * "tick_offline" flag is false: it shows the first card's title and expiry, shows a more-cards
 * button when needed, and hides the confirm button. Otherwise the popup shows the confirm button
 * and the supplied message. onCreate binds the layout before initView runs, because every view
 * access goes through the nullable binding. Every clickable view is routed to onClick, which
 * forwards to the optional listener and then dismisses.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.PopupPlaytimeWarningBinding
import app.listener.ClickListener

class PlayTimeWarningPopup(context: Context, val cardListBean: MyCardListBean?, val message: String?) : CenterPopupView(context), View.OnClickListener {
    private var clickListener: ClickListener? = null
    private var binding:PopupPlaytimeWarningBinding?=null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_playtime_warning
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        // Records whether card mode was applied, so the second block sets up message mode only
        // when the first did not.
        var addTime = false
        // The "tick_offline" flag suppresses the backpack card hint once it has been shown
        if (null != cardListBean && null!= cardListBean.data && cardListBean.data!!.isNotEmpty() && !CacheMemoryStaticUtils.get("tick_offline",false)) {
            addTime = true
            binding?.btnConfirm?.visibility = View.GONE
            binding?.layoutCard?.visibility = View.VISIBLE
            binding?.tvGoodsTitle?.text = cardListBean?.data?.firstOrNull()?.goods_title
            binding?.tvExpiresAt?.text = "${cardListBean?.data?.firstOrNull()?.expires_at}"
            // total counts all cards while only the first is displayed. For example, a total of 3
            // shows the more-cards button and a total of 1 hides it.
            if (cardListBean.total>1){
                binding?.btnMoreCards?.visibility=View.VISIBLE
            }else{
                binding?.btnMoreCards?.visibility=View.GONE
            }
            binding?.tvMessage?.text="可用游戏时长不足10分钟，\n可使用背包中的游戏时长"
            // The flag is cleared in both modes, so a later popup reads it as false unless it is
            // set again.
            CacheMemoryStaticUtils.remove("tick_offline");
        }
        if (!addTime){
            binding?.ivClose?.visibility=View.INVISIBLE
            binding?.btnConfirm?.visibility = View.VISIBLE
            binding?.layoutCard?.visibility = View.GONE
            // A null or empty message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(message))
            binding?.tvMessage?.text=message
            CacheMemoryStaticUtils.remove("tick_offline");
        }

    }

    fun showBanner(bean: SectionImageBean.SectionBean?) {
        // The banner change is posted to the view's queue rather than applied at once, and binding
        // is read when the posted block runs.
        post {
            if (bean != null) {
                binding?.layoutBanner?.visibility = View.VISIBLE
                GlideImageLoader.instance().load(context, bean.image, binding?.ivBanner)
            } else {
                binding?.layoutBanner?.visibility = View.GONE
            }
        }
    }

    /**
     * Confirm, close, banner, cancel and more-cards all arrive here, so the listener must tell
     * them apart by view id. The popup dismisses after every one of them.
     */
    override fun onClick(v: View?) {
        if (clickListener != null) {
            clickListener!!.onClick(v)
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before initView. With a null binding, every safe call in initView would do
        // nothing.
        binding= PopupPlaytimeWarningBinding.bind(popupImplView)
        initView()
        binding?.btnConfirm?.setOnClickListener(this@PlayTimeWarningPopup)
        binding?.ivClose?.setOnClickListener(this@PlayTimeWarningPopup)
        binding?.layoutBanner?.setOnClickListener(this@PlayTimeWarningPopup)
        binding?.cancelBtn?.setOnClickListener(this@PlayTimeWarningPopup)
        binding?.btnMoreCards?.setOnClickListener(this@PlayTimeWarningPopup)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }
}

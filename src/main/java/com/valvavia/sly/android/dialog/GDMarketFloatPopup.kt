/*
 * Bubble popup, attached to another view, that shows one market game's logo, name and sale price,
 * plus an original price when that is positive. Clicking the close or buy view passes the view to
 * the listener set by setOnMyClickListener and then dismisses the popup. Every dismissal stores
 * the current time under mGameId in SharedPreferenceUtil.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.SharedPreferenceUtil

class GDMarketFloatPopup(
    context: Context,
    private val mGameId: Long,
    private val marketGameInfoBean: MarketGameInfoBean
) : BubbleAttachPopupView(context), View.OnClickListener {

    private var myClickListener: ClickListener? = null

    /**
     * Both clickable views end here, so the listener must tell close from buy by the view id; with
     * no listener set, the popup still closes.
     */
    override fun onClick(v: View?) {
        myClickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_buy).setOnClickListener(this)

        GlideImageLoader.getInstance().loadImage(
            context,
            marketGameInfoBean.logo,
            findViewById(R.id.riv_game_logo)
        )
        findViewById<TextView>(R.id.tv_game_name).text = marketGameInfoBean.name
        findViewById<TextView>(R.id.tv_sale_price).text = marketGameInfoBean.salePrice.toString()
        // The original-price row shows only for a value above zero: "12.5" shows it, "0" hides it.
        if (marketGameInfoBean.primePrice.toFloat() > 0) {
            findViewById<RelativeLayout>(R.id.rl_prime).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_prime_price).text = marketGameInfoBean.primePrice
        } else {
            findViewById<RelativeLayout>(R.id.rl_prime).visibility = View.GONE
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // 记录该游戏弹窗本次关闭的时间
        SharedPreferenceUtil.setMarketGameInfo(mGameId, System.currentTimeMillis())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gd_market_float
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        myClickListener = onClickListener
    }
}

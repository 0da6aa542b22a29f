/*
 * Shows a centred popup listing coupons that are about to expire, with each coupon's face value,
 * minimum-spend text and a countdown measured against a server time given in seconds. onCreate
 * sizes the middle container by coupon count and binds an inline adapter. It then starts a
 * one-second loop on the main looper that moves serverTime forward and redraws every row.
 * onDismiss removes the pending message, which ends the loop. The OK button and the close icon
 * both pass the click to the optional listener and then dismiss the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.CouponNoticeBean

class CouponExpireNoticePopup(context: Context,
    private val expireCoupons: List<CouponNoticeBean.NearExpBean>,
    private var serverTime:Long):CenterPopupView(context),View.OnClickListener{
    private var clickListener: ClickListener? = null
    /**
     * This id tags the refresh message, so onDismiss can remove exactly that message.
     */
    private val refreshMsgWhat = 17
    // Advances the server time every second and refreshes the countdowns
    private val refreshHandler = object :Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            if(msg.what == refreshMsgWhat) {
                // The adapter reads serverTime each time it binds a row, so adding one second here
                // before the redraw makes every countdown drop by one second.
                serverTime += 1
                // The message is scheduled again before the redraw, so the loop keeps running
                // until onDismiss removes it.
                sendEmptyMessageDelayed(refreshMsgWhat, 1000)
                findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
            }
        }
    }

    @Override
    override fun onClick(v: View?) {
        // The clicked view is passed on, so the listener can tell btn_ok from iv_close; either
        // click closes the popup.
        clickListener?.onClick(v)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_coupon_expire_notice
    }

    override fun getMaxWidth(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.real_name_auth_popup_width)
    }

    override fun onCreate() {
        super.onCreate()
        val middleLayout = findViewById<LinearLayout>(R.id.ll_middle)
        middleLayout.layoutParams.apply {
            this as LinearLayout.LayoutParams
            // One, two and three coupons each have their own height dimension, and more than three
            // share height_4; with no coupons the height from the layout is kept.
            if (expireCoupons.size == 1) {
                this.height =
                    resources.getDimensionPixelSize(R.dimen.coupon_expire_notice_popup_height_1)
            } else if (expireCoupons.size == 2) {
                this.height =
                    resources.getDimensionPixelSize(R.dimen.coupon_expire_notice_popup_height_2)
            } else if (expireCoupons.size == 3) {
                this.height =
                    resources.getDimensionPixelSize(R.dimen.coupon_expire_notice_popup_height_3)
            } else if (expireCoupons.size > 3) {
                this.height =
                    resources.getDimensionPixelSize(R.dimen.coupon_expire_notice_popup_height_4)
            }
            // Setting the params again makes the view lay out with the changed height.
            middleLayout.layoutParams = this
        }
        findViewById<TextView>(R.id.tv_number).setText(expireCoupons.size.toString())
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object :StBaseAdapter<CouponNoticeBean.NearExpBean,BaseViewHolder>(
            R.layout.item_coupon_expire, expireCoupons.toMutableList()){
            override fun convert(holder: BaseViewHolder, item: CouponNoticeBean.NearExpBean) {
                // Both branches set the tag's visibility because row holders are recycled and may
                // still show a state from an earlier item.
                if(item.goods_type == 25){
                    holder.getViewOrNull<TextView>(R.id.tv_third_market_tag)?.visibility = View.VISIBLE
                }else{
                    holder.getViewOrNull<TextView>(R.id.tv_third_market_tag)?.visibility = View.GONE
                }
                holder.getViewOrNull<TextView>(R.id.tv_good_title)?.text = item.goods_title
                // The decimal part is hidden on each bind and shown again only when a non-zero
                // fraction is found.
                holder.getViewOrNull<TextView>(R.id.tv_face_value_point)?.visibility = View.GONE
                // For "10.50" the parts are "10" and "50", so the text reads "10." with "50"
                // beside it; "10.00" and "10" both show just "10".
                val values = item.getFaceValue().split(".")
                if(values.size > 1 && values[1].toInt() != 0){
                    holder.getViewOrNull<TextView>(R.id.tv_face_value)?.text = values[0]+"."
                    holder.getViewOrNull<TextView>(R.id.tv_face_value_point)?.visibility = View.VISIBLE
                    holder.getViewOrNull<TextView>(R.id.tv_face_value_point)?.text = values[1]
                }else{
                    holder.getViewOrNull<TextView>(R.id.tv_face_value)?.text = values[0]
                }
                // A positive minimum order amount shows a spend threshold; zero or less shows the
                // no-threshold text.
                if(item.min_order_money > 0){
                    holder.getViewOrNull<TextView>(R.id.tv_min_order_money)?.text = "满¥"+item.min_order_money+"可用"
                }else{
                    holder.getViewOrNull<TextView>(R.id.tv_min_order_money)?.text = "无门槛"
                }
                // The date is parsed at the start of that day, and one day in milliseconds is
                // added so the coupon counts as valid to the end of that day; dividing by 1000
                // gives seconds to compare with serverTime.
                val expireTimeS = (TimeUtils.string2Millis(item.expires_at,"yyyy-MM-dd")+86400000)/1000
                LogUtils.d("CouponExpireNoticePopup,expiretime(s):$expireTimeS, serverTime:$serverTime")
                if(expireTimeS > serverTime){
                    val spanTime = expireTimeS - serverTime
                    LogUtils.d("CouponExpireNoticePopup,spanTime:$spanTime")
                    // Under 86400 seconds the countdown shows as hours, minutes and seconds, for
                    // example 3725 gives 01:02:05; longer spans show as days and hours, for
                    // example 90000 gives 1天1小时.
                    if(spanTime < 24 * 3600){
                        holder.getViewOrNull<TextView>(R.id.tv_expire_time)?.text = formatHms(spanTime) + " 后到期"
                    }else{
                        holder.getViewOrNull<TextView>(R.id.tv_expire_time)?.text = formatDayHour(spanTime) + " 后到期"
                    }
                }else{
                    // When the expiry time is at or before serverTime, the row shows the expired
                    // text.
                    holder.getViewOrNull<TextView>(R.id.tv_expire_time)?.text = "已过期"
                }
            }

        }

        // The first tick runs one second after creation.
        refreshHandler?.sendEmptyMessageDelayed(refreshMsgWhat,1000)

        findViewById<Button>(R.id.btn_ok).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removing the pending message stops the handler from redrawing and moving the time
        // forward once the popup is gone.
        refreshHandler?.removeMessages(refreshMsgWhat)
    }

    /**
     * Returns an empty string for zero or less; hours are not wrapped at 24. For 3725 the values
     * are hour 1, minute 2 (125 / 60) and second 5.
     */
    fun formatHms(timeS:Long):String{
        var mTime:String = ""
        if (timeS> 0) {
            val hour = timeS / 3600
            val minute = (timeS - hour * 3600) / 60
            val second = timeS - hour * 3600 - minute * 60
            mTime = String.format("%02d:%02d:%02d", hour, minute, second)
        }
        return mTime
    }

    /**
     * Leftover minutes are dropped: 90061 gives 1 day and 1 hour. Returns an empty string for zero
     * or less.
     */
    fun formatDayHour(timeS:Long):String{
        var mTime:String = ""
        if(timeS > 0){
            val days = timeS/(24*3600)
            val hours = (timeS-days*24*3600)/3600
            mTime = String.format("%d天%d小时",days,hours)
        }
        return mTime
    }

    fun setOnMyClickListener(listener: ClickListener){
        this.clickListener = listener
    }
}

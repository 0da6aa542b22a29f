/*
 * Binds one gift goods item into a grid cell: image, name, optional point reward, remaining count
 * and pack label, type badge, lock, exclusive tag, fans marker and a price area chosen by
 * giftType. lastPosition marks the selected cell, and binding that cell plays a scale pulse and
 * pushes a label into the popup through setGiftName. Later steps in convert can overwrite a label
 * an earlier step set, so the order of the checks decides the text. For a pending free gift
 * (giftType 2), a FreeGiftTimer is stored on popup.mCountDownTimer and updates the cell and popup
 * each second.
 */
package com.valvavia.sly.android.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorRes
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseGiftPopup
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import java.math.BigDecimal

/**
 * The fan flag switches fan-group mode: it hides the fans marker and changes which label the
 * type-6 branch and the lock check push to the popup.
 */
class GiftGoodsAdapter constructor(layoutResId: Int, data: MutableList<SectionGoodBean.GoodsBean>?, @param:ColorRes private val nameColorRes: Int,private val popup: BaseGiftPopup?,private val fan:Boolean = false) : BaseQuickAdapter<SectionGoodBean.GoodsBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * Holds the last pulse so a new one can stop it first; one field is shared by all cells.
     */
    private var scaleAnimator: Animator? = null
    /**
     * The layout position of the selected cell; -1 matches no position, so nothing is selected. It
     * is compared with layoutPosition, which counts header rows.
     */
    var lastPosition = -1
    override fun convert(helper: BaseViewHolder, item: SectionGoodBean.GoodsBean) {
        val view = helper.getViewOrNull<AnimViewWrapper>(R.id.item_img)
        view?.mRelease=false
        // Every bind of the selected cell replays the 400 ms pulse and first sets the popup label;
        // branches below may replace it.
        if (helper.layoutPosition==lastPosition){
            helper.itemView.isSelected =true
            playScaleAnimation(view,400)
            popup?.setGiftName("赠送")
        }else {
            helper.itemView.isSelected =false
        }
        // The tag holds the image URL last loaded into this view, so rebinding the same item skips
        // a reload. A recycled view showing a different URL loads again.
        if (!TextUtils.equals(item.image, view?.tag as String?)) {
            GlideImageLoader.instance.loadImage(view, context.applicationContext, item.image, R.mipmap.place_holder, 0, bundle = Bundle().apply {
                putBoolean("fitCenter", true)
                putBoolean("ninepatch", false)
            })
            view?.tag =  item.image
        }
        helper.setText(R.id.item_name, item.title)
        helper.setTextColorRes(R.id.item_name,nameColorRes)
        // The point reward row is updated only when a popup is attached.
        if (null != this.popup) {
            // The pair's first value picks the string: 0 selects the old-asset text, any other
            // value the new one. For example, (1, "20") shows the new-asset text followed by
            // "+20".
            val point = item.getPoint_2()
            if (!TextUtils.isEmpty(point.second)) {
                // A non-numeric string parses to 0, so the row is hidden. So is "0" or a negative
                // value.
                val score = if (point.second.isNullOrEmpty()) 0f else point.second?.toFloatOrNull() ?: 0f
                if (score > 0) {
                    helper.setGone(R.id.item_integral, false)
                    if( point.first==0){
                        helper.setText(R.id.item_integral, context.resources.getString(R.string.asset_point_old) + "+" + point.second)
                    }else {
                        helper.setText(R.id.item_integral, context.resources.getString(R.string.asset_point_new) + "+" + point.second)
                    }
                } else {
                    helper.setGone(R.id.item_integral, true)
                }
            } else {
                helper.setGone(R.id.item_integral, true)
            }
        }
        // The pack row is hidden once nothing remains, except for giftType 4, which keeps it for
        // its relation label even at remain 0.
        if ((item.remain <= 0) && item.giftType!=4) {
            helper.setGone(R.id.item_pack_ll, true)
        } else {
            helper.setGone(R.id.item_pack_ll, false)
            if (item.remain > 0) {
                helper.setGone(R.id.item_remain_num, false)
                helper.setText(R.id.item_remain_num, "余" + item.remain)
            } else {
                helper.setGone(R.id.item_remain_num, true)
            }

            // A face value outside 1..6 maps to an empty label, which hides the label view.
            if (item.giftType == 4){
                //面值 1 好友、2 CP、3 兄弟、4 闺蜜、5 知己、6 师徒
                val packLabel = when (item.faceValue) {
                    1 -> "好友"
                    2 -> "CP"
                    3 -> "兄弟"
                    4 -> "闺蜜"
                    5 -> "知己"
                    6 -> "师徒"
                    else -> ""
                }
                if (packLabel.isEmpty()) {
                    helper.setGone(R.id.item_pack_label, true)
                } else {
                    helper.setGone(R.id.item_pack_label, false)
                    helper.setText(R.id.item_pack_label, packLabel)
                }
            }else {
                helper.setGone(R.id.item_pack_label, true)
            }
        }
        // The top row is hidden for available items unless their type is 13, 16, 24, 28 or 29.
        // Type 30 is not in that list, so its icon shows only when able <= 0.
        if ((item.able > 0) && (item.type!=13)&& (item.type!=16) && (item.type!=24) && (item.type!=28) && (item.type!=29)) {
            helper.setGone(R.id.item_top_ll, true)
        } else {
            helper.setGone(R.id.item_top_ll, false)
            //13 头像框，16 名片，24 徽章 ,28 气泡,29 声波,30 座驾
            val packResId = when (item.type) {
                13 -> R.drawable.icon_profile_picture
                16 -> R.drawable.icon_business_card
                24 -> R.drawable.icon_badge
                28 -> R.drawable.icon_air_bubble
                29 -> R.drawable.icon_sound_wave
                30 -> R.drawable.icon_entrance
                else -> 0
            }
            if (packResId > 0) {
                helper.setGone(R.id.item_type_img, false)
                helper.setImageResource(R.id.item_type_img, packResId)
            } else {
                helper.setGone(R.id.item_type_img, true)
            }
            // The description is shown only for unavailable items.
            if ((item.able <= 0) && !TextUtils.isEmpty(item.description)) {
                helper.setGone(R.id.item_des_tv, false)
                helper.setText(R.id.item_des_tv, item.description)
            } else {
                helper.setGone(R.id.item_des_tv, true)
            }
        }


        // able <= 0 marks the item as locked.
        if (item.able<=0){
            helper.setGone(R.id.item_lock,false)
            // Type 6 outside fan mode is skipped because its own branch below sets the selection text.
            if (helper.layoutPosition==lastPosition && (item.giftType!=6 || fan)) {
                popup?.setGiftName("不可赠送")
            }
        }else{
            helper.setGone(R.id.item_lock,true)
        }
        // The exclusive tag applies to giftType values below 3 and to 7 and 8, and then only when
        // friendships is true.
        if (item.giftType< 3 || item.giftType==7 || item.giftType==8){
            if (item.friendships){
                helper.setGone(R.id.item_exclusive_ll,false)
                if (!TextUtils.isEmpty(item.description)) {
                    helper.setGone(R.id.item_exclusive_des, false)
                    helper.setText(R.id.item_exclusive_des, item.description)
                } else {
                    helper.setGone(R.id.item_exclusive_des, true)
                }
                helper.setGone(R.id.item_exclusive_label,false)
                helper.setText(R.id.item_exclusive_label,"专属")
            }else {
                helper.setGone(R.id.item_exclusive_ll,true)
            }
        }else {
            helper.setGone(R.id.item_exclusive_ll,true)
        }



        // isPur is true only when joinFansGroup equals 1. A missing external or field gives null,
        // which hides the marker.
        val isPur  = item.external?.joinFansGroup?.let {
            it==1
        }
        if (isPur == true && !fan){
            helper.setGone(R.id.item_fans,false)
        }else {
            helper.setGone(R.id.item_fans,true)
        }
        // These reset the money area and alpha on every bind, because type 3 below can hide the
        // money, show the not-send view and dim the cell, and views are recycled.
        helper.setGone(R.id.item_not_send, true)
        helper.setGone(R.id.item_money, false)
        helper.itemView.alpha =1f
        // The first value chooses the point icon: nonzero selects the new one. The second value is
        // the amount text used by types 5 through 8.
        val pointPrice = item.getPointPrice()
        val point = pointPrice.first
        val pointContent = pointPrice.second
        when(item.giftType){
            1->{
                helper.setGone(R.id.item_money_type, false)
                helper.setImageResource(R.id.item_money_type, R.drawable.icon_gift_yd)
                helper.setText(R.id.item_money, item.yoodoPrice.toString())
            }
            2->{
                // Binding any type-2 item cancels the popup's running timer before a new one may
                // be made.
                popup?.mCountDownTimer?.cancel()
                when(item.status){
                    1->{
                        helper.setText(R.id.item_money, "免费")
                        if (helper.layoutPosition==lastPosition) {
                            popup?.setGiftName("赠送")
                        }
                    }
                    2->{
                        helper.setText(R.id.item_money, "今日已送完")
                        if (helper.layoutPosition==lastPosition) {
                            popup?.setGiftName("今日已送完")
                        }
                    }
                    else->{
                        // The cache value takes priority over the item's own remaining time. Only
                        // a cached 0 skips the countdown and shows the obtaining text.
                        val time =  CacheMemoryStaticUtils.get("free_gift_remain_time") as Long?
                        //后台返回0的情况
                        if (time == null ||time != 0L){
                            // Reads the cached millis, or freeGiftRemainTime when nothing is
                            // cached, and formats whole seconds. For example, 90000 ms gives
                            // formatDurationHms(90).
                            helper. setText(R.id.item_money,  AppUtil.formatDurationHms(   (  (CacheMemoryStaticUtils.get("free_gift_remain_time",item.freeGiftRemainTime) as Long).toLong() /1000).toInt())+ "后可送")
                            popup?.let {
                                // The timer keeps this holder and item, so its ticks can check
                                // whether the holder still shows the same item.
                                it.mCountDownTimer = FreeGiftTimer(item,helper, this, (CacheMemoryStaticUtils.get("free_gift_remain_time",item.freeGiftRemainTime) as Long).toLong())
                            }
                            popup?.mCountDownTimer?.start()
                        }else {
                            helper.setText(R.id.item_money, "正在获得")
                            if (helper.layoutPosition==lastPosition) {
                                popup?.setGiftName("正在获得")
                            }
                        }
                    }
                }

                helper.setGone(R.id.item_money_type, true)
            }
            // A positive type shows the expiry date. Otherwise the cell is dimmed to 0.3 alpha and
            // marked as not sendable.
            3->{
                if (item.type>0) {
                    helper.setGone(R.id.item_money, false)
                    helper.setGone(R.id.item_not_send, true)
                    helper.setText(R.id.item_money, "${item.expiresAt}"+" 到期")
                    helper.itemView.alpha =1f
                } else {
                    helper.setGone(R.id.item_money, true)
                    helper.setGone(R.id.item_not_send, false)
                    helper.itemView.alpha =0.3f
                    if (helper.layoutPosition == lastPosition) {
                        popup?.setGiftName("不可赠送")
                    }
                }
                helper.setGone(R.id.item_money_type, true)
            }
            5->{
                if (TextUtils.isEmpty(item.validPeriod)) {
                    helper.setGone(R.id.item_valid_period, true)
                } else {
                    helper.setGone(R.id.item_valid_period, false)
                    helper.setText(R.id.item_valid_period, item.validPeriod)
                }

                helper.setGone(R.id.item_money_type, TextUtils.isEmpty(item.retailPrice))
                // compareTo against ZERO treats "0.00" as zero, so a zero retail price falls
                // through to the point price.
                if (!TextUtils.isEmpty(item.retailPrice) && BigDecimal(item.retailPrice).compareTo(BigDecimal.ZERO) != 0) {
                    helper.setImageResource(R.id.item_money_type, R.drawable.icon_gift_ayb)
                    helper.setText(R.id.item_money, item.retailPrice.toString())
                } else if (!pointContent.isNullOrEmpty() && BigDecimal(pointContent).compareTo(BigDecimal.ZERO) != 0) {
                    helper.setImageResource(R.id.item_money_type, if (point!=0)R.drawable.ic_asset_xyg else R.drawable.ic_asset_xyg_old)
                    helper.setText(R.id.item_money, pointContent.toString())
                }
            }
            6->{
                helper.setGone(R.id.item_money_type, TextUtils.isEmpty(item.retailPrice))

                if (!TextUtils.isEmpty(item.retailPrice) && BigDecimal(item.retailPrice).compareTo(BigDecimal.ZERO) != 0) {
                    helper.setImageResource(R.id.item_money_type, R.drawable.icon_gift_ayb)
                    helper.setText(R.id.item_money, item.retailPrice.toString())
                } else if (!pointContent.isNullOrEmpty() && BigDecimal(pointContent).compareTo(BigDecimal.ZERO) != 0) {
                    helper.setImageResource(R.id.item_money_type, if (point!=0)R.drawable.ic_asset_xyg else R.drawable.ic_asset_xyg_old)
                    helper.setText(R.id.item_money, pointContent.toString())
                }
                // Outside fan mode, the selected type-6 cell always ends with the join-fan-group
                // label. This is why the lock check above skips it.
                if (!fan && helper.layoutPosition==lastPosition) {
                    popup?.setGiftName("加入粉丝团")
                }
            }
            // Types 7 and 8 always show the point icon and amount, with no retail fallback.
            7,8->{
                helper.setGone(R.id.item_money_type, false)
                helper.setImageResource(R.id.item_money_type, if (point!=0)R.drawable.ic_asset_xyg else R.drawable.ic_asset_xyg_old)
                helper.setText(R.id.item_money, pointContent.toString())
            }
            else ->{
                helper.setGone(R.id.item_money_type, TextUtils.isEmpty(item.retailPrice))
                helper.setImageResource(R.id.item_money_type, R.drawable.icon_gift_ayb)
                helper.setText(R.id.item_money, if (TextUtils.isEmpty(item.retailPrice)) "" else item.retailPrice.toString())
            }
        }

    }


    /**
     * Shrinks the view through 0.95, 0.9, 0.85 and 0.8, then snaps back to 1 over the given
     * duration, on both axes together.
     */
    fun playScaleAnimation(view: View?, duration: Long) {
        // Listeners are removed before end(), so ending the old pulse fires no callbacks. After
        // that, only the new set runs.
        scaleAnimator?.apply {
            removeAllListeners()
            end()
            cancel()
        }
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.95f, 0.9f, 0.85f,0.8f,1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.95f, 0.9f, 0.85f,0.8f,1f)
        scaleAnimator = AnimatorSet().apply {
            setDuration(duration)
            playTogether(scaleX, scaleY)
            start()
        }

    }

    /**
     * Ticks once a second. It writes to the holder it was made with and does nothing unless the
     * holder still shows that item and the item is still type 2.
     */
    class FreeGiftTimer ( private val bean: SectionGoodBean.GoodsBean,private val holder: BaseViewHolder, private val adapter: GiftGoodsAdapter, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Resolves the holder's current item by subtracting header rows from layoutPosition,
            // for example position 3 with 1 header gives data[2]. A recycled holder showing
            // another item fails the identity check, and a negative index gives null, so both
            // return early.
            if (bean.giftType != 2 || adapter.data.getOrNull(holder.layoutPosition - adapter.headerLayoutCount) !== bean)
                return
            // Integer division truncates, so 59999 ms shows as 59 seconds.
            val time =  (millisUntilFinished / 1000).toInt()
            holder.setText(R.id.item_money,  AppUtil.formatDurationHms(time)+ "后可送")
            if (holder.layoutPosition==adapter.lastPosition) {
                adapter.popup?.setGiftName( AppUtil.formatDurationHms(time)+ "后可送")
            }
        }
        /**
         * After the same guard, shows the obtaining text that the cached-zero case uses at bind
         * time.
         */
        override fun onFinish() {
            if (bean.giftType != 2 || adapter.data.getOrNull(holder.layoutPosition - adapter.headerLayoutCount) !== bean)
                return
            holder.setText(R.id.item_money, "正在获得")
            if (holder.layoutPosition==adapter.lastPosition) {
                adapter.popup?.setGiftName("正在获得")
            }
        }
    }
}

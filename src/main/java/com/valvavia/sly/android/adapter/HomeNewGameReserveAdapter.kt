/*
 * Binds each upcoming-game reserve entry into a horizontal card showing a cover, an optional mark
 * badge, the name, the reserve count, the formatted release time, a member-type icon and a reserve
 * button. The button's look and behaviour depend only on reserveStatus. A tap reaches the
 * ReserveClickListener passed to setOnMyClickListener only if it is not 1 and only after a
 * one-second debounce kept in lastClickTime. The first card also gets a 12dp start margin.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ReserveClickListener
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NewGameReserveBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

class HomeNewGameReserveAdapter(layoutResId: Int, data: List<NewGameReserveBean.ReserveBean>?) :
    BaseQuickAdapter<NewGameReserveBean.ReserveBean, BaseViewHolder>(layoutResId, data?.toMutableList()), LoadMoreModule {
    /**
     * Read when a tap happens, not at bind time, so setting it later still affects cards that are
     * already bound; while it is null, accepted taps are dropped.
     */
    private var clickListener: ReserveClickListener? = null
    /**
     * One value shared by every card, so the debounce covers the whole adapter: a tap on one card
     * blocks taps on any other card for a second. At 0, the first tap always passes because
     * currentTime minus 0 is far above 1000.
     */
    private var lastClickTime: Long = 0
    
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: NewGameReserveBean.ReserveBean) {
        GlideImageLoader.getInstance().loadImage(
            context,
            dataBean.imageVertical,
            baseViewHolder.getView(R.id.item_img)
        )
        val flag = baseViewHolder.getView<ImageView>(R.id.item_flag)
        // Holders are recycled, so the badge must be hidden explicitly when markImage is null or
        // empty, or a previous entry's badge would stay visible.
        if (!TextUtils.isEmpty(dataBean.markImage)) {
            flag.visibility = View.VISIBLE
            GlideImageLoader.getInstance().displayImage(context, dataBean.markImage, flag)
        } else flag.visibility = View.GONE

        baseViewHolder.setText(
            R.id.item_name,
            dataBean.name
        ).setText(
            R.id.item_count_reserve,
            dataBean.reserveCount.toString() + " 人预约"
        )
            .setText(R.id.item_time, AppUtil.formatReleaseDate(dataBean.reserveTime))

        val imageView = baseViewHolder.getView<ImageView>(R.id.member_type_icon)
        // "vip" gets one icon, "hvip" and "vvip" share a second, and any other value, including
        // null, hides the icon.
        when (dataBean.memberType) {
            "vip" -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.icon_vip_54)
            }

            else -> if ("hvip" == dataBean.memberType
                || "vvip" == dataBean.memberType
            ) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.icon_vvip_54)
            } else {
                imageView.visibility = View.GONE
            }
        }

        val textView = baseViewHolder.getView<TextView>(R.id.item_reserve_btn)
        // The reserved state removes the click listener, so a recycled view bound earlier to an
        // unreserved entry can no longer fire for this one.
        if (dataBean.reserveStatus == 1) {
            textView.text = "已预约"
            textView.setTextColor(context.resources.getColor(R.color.sign_plan_gray_color))
            textView.setBackgroundResource(R.drawable.shape_reserve_finish_btn)
            textView.setOnClickListener(null)
            textView.isClickable = false
        } else {
            textView.text = "预约"
            textView.setTextColor(context.resources.getColor(R.color.white))
            textView.setBackgroundResource(R.drawable.bg_button_rank_shape)
            // Example: taps at 5000 ms and 5600 ms give a gap of 600, under 1000, so the second is
            // ignored and lastClickTime stays 5000; a tap at 6100 passes. lastClickTime is updated
            // even when no listener is set.
            textView.setOnClickListener { view -> 
                val currentTime = System.currentTimeMillis()
                // 设置防抖间隔为1秒
                val debounceInterval: Long = 1000
                if (currentTime - lastClickTime >= debounceInterval) {
                    lastClickTime = currentTime
                    // 处理点击事件的逻辑
                    if (clickListener != null) {
                        clickListener?.onReserveClick(dataBean)
                    }
                }
            }
        }

        val linearLayout = baseViewHolder.getView<LinearLayout>(R.id.ll_item)
        // The cast assumes ll_item is the item's root view, whose params come from the
        // RecyclerView.
        val marginLayoutParams = linearLayout.layoutParams as RecyclerView.LayoutParams
        // Every other position resets the margin to 0, so a recycled holder that once showed the
        // first card does not keep the inset.
        if (baseViewHolder.bindingAdapterPosition == 0) {
            marginLayoutParams.marginStart = SizeUtils.dp2px(12f)
        } else {
            marginLayoutParams.marginStart = 0
        }
        // The params must be assigned back for the margin change to trigger a new layout.
        linearLayout.layoutParams = marginLayoutParams
    }
    
    /**
     * 设置点击监听器
     */
    fun setOnMyClickListener(onClickListener: ReserveClickListener) {
        clickListener = onClickListener
    }
}

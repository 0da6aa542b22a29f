/*
 * Binds one reserve entry in a group's nested list: the image, an optional mark badge, the name,
 * the raw reserve count, up to three tag chips in a horizontal list, a reserve button and a
 * member-type icon. Tags come from the comma-separated tagNames and are shown through a new
 * TagAdapter on each bind. The reserve button is active only when reserveStatus is not 1. Its taps
 * pass a one-second debounce, shared across the adapter, before reaching
 * ReserveClickListener.onReserveClick.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ReserveClickListener
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NewGameReserveBean
import com.valvavia.sly.android.common.GlideImageLoader

class HomeReserveListAdapter(layoutResId: Int, data: MutableList<NewGameReserveBean.ReserveBean>?) :
    BaseQuickAdapter<NewGameReserveBean.ReserveBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * Read at tap time and null until setOnMyClickListener runs; while it is null, accepted taps
     * are dropped.
     */
    private var clickListener: ReserveClickListener? = null
    /**
     * One timestamp shared by all rows, so a tap on one row's button blocks every other row's
     * button for a second.
     */
    private var lastClickTime: Long = 0
    
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: NewGameReserveBean.ReserveBean) {
        GlideImageLoader.getInstance().displayImage(
            context,
            dataBean.image,
            baseViewHolder.getView(R.id.item_game_img)
        )
        val flag = baseViewHolder.getView<ImageView>(R.id.item_flag)
        // Hiding the badge when markImage is null or empty stops a recycled row from showing the
        // badge of its previous entry.
        if (!TextUtils.isEmpty(dataBean.markImage)) {
            flag.visibility = View.VISIBLE
            GlideImageLoader.getInstance().displayImage(
                context,
                dataBean.markImage,
                flag
            )
        } else flag.visibility = View.GONE
        baseViewHolder.setText(R.id.item_name, dataBean.name).setText(
            R.id.reserve_count,
            dataBean.reserveCount.toString()
        )

        // Logs the name and the raw tagNames on every bind, so scrolling logs repeatedly.
        LogUtils.d("HomeReserveListAdapter --> convert, name:" + dataBean.name + ", tagNames:" + dataBean.tagNames)
        val dataBeanTagNames = dataBean.tagNames ?: ""
        // Example: "RPG, ,Action,,Co-op,Puzzle" splits into six parts, the blank and empty ones
        // are dropped, and take(3) keeps RPG, Action and Co-op. Parts are not trimmed, so "
        // Action" would keep its space. A null value becomes "", which splits into one empty part
        // and ends up empty.
        val tagNames = dataBeanTagNames.split(",").filter { it.isNotBlank() }.take(3).toMutableList()
        // INVISIBLE rather than GONE keeps the tag row's space, so rows with and without tags take
        // the same height.
        if (tagNames.isEmpty()) baseViewHolder.getView<RecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
        else {
            val recyclerView = baseViewHolder.getView<RecyclerView>(R.id.recycler_view)
            recyclerView.visibility = View.VISIBLE
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            var tagResourceId = R.drawable.tag_bg_shape
            val textColor = recyclerView.resources.getColor(R.color.font_color_hit)
            // A new TagAdapter is built on every bind with this row's tags, background and text
            // colour, so no tags from an earlier entry remain.
            recyclerView.adapter = TagAdapter(R.layout.tag_item_view, tagNames, tagResourceId, textColor)
        }

        val textView = baseViewHolder.getView<TextView>(R.id.item_reserve_btn)
        // The reserved state removes the listener and disables clicks, so a recycled view bound
        // earlier to an unreserved entry cannot fire for this one.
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
            textView.setOnClickListener { view -> 
                val currentTime = System.currentTimeMillis()
                // 设置防抖间隔为1秒
                val debounceInterval: Long = 1000
                // Example: taps at 2000 ms and 2400 ms differ by 400, so only the first passes;
                // the next accepted tap must come at 3000 ms or later.
                if (currentTime - lastClickTime >= debounceInterval) {
                    lastClickTime = currentTime
                    // 处理点击事件的逻辑
                    if (clickListener != null) {
                        clickListener?.onReserveClick(dataBean)
                    }
                }
            }
        }

        val imageView = baseViewHolder.getView<ImageView>(R.id.member_type_icon)
        // "vip" gets one icon, "hvip" and "vvip" share a second, and any other value, including
        // null, hides the icon.
        when (dataBean.memberType) {
            "vip" -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.icon_vip_54)
            }

            else -> if ("hvip" == dataBean.memberType || "vvip" == dataBean.memberType) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.icon_vvip_54)
            } else {
                imageView.visibility = View.GONE
            }
        }
    }
    
    /**
     * 设置点击监听器
     */
    fun setOnMyClickListener(onClickListener: ReserveClickListener) {
        clickListener = onClickListener
    }
}

/*
 * Binds each collected entry of a paged list into its row, swapping the whole content block for a
 * placeholder when the entry is flagged deleted. For a live entry, convert loads the image, name
 * and optional intro. It then picks the left corner badge and the unsupported-device label from
 * status, and fills a horizontal tag strip through TagAdapter. The member tier icon is set after
 * that branch, so deleted rows show it as well. LoadMoreModule lets the hosting screen page more
 * entries into the same list.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.CollectBean
import com.valvavia.sly.android.common.GlideImageLoader

class MyCollectAdapter(layoutResId: Int, data: MutableList<CollectBean.DataBean>?) :
    BaseQuickAdapter<CollectBean.DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * Most views here are set both ways in each branch, because holders are recycled and a view
     * left alone keeps whatever the previous row gave it.
     */
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: CollectBean.DataBean) {
        if (dataBean.deleted) {
            baseViewHolder.getView<LinearLayout>(R.id.iv_content).visibility = View.GONE
            baseViewHolder.getView<RelativeLayout>(R.id.iv_delete_view).visibility = View.VISIBLE
        } else {
            baseViewHolder.getView<LinearLayout>(R.id.iv_content).visibility = View.VISIBLE
            baseViewHolder.getView<RelativeLayout>(R.id.iv_delete_view).visibility = View.GONE
            GlideImageLoader.getInstance().loadImage(context, dataBean.image, baseViewHolder.getView<ImageView>(R.id.item_game_img))
            baseViewHolder.setText(R.id.item_name, dataBean.name)

            if (!TextUtils.isEmpty(dataBean.info)) {
                baseViewHolder.getView<TextView>(R.id.item_introduction).visibility = View.VISIBLE
                baseViewHolder.setText(R.id.item_introduction, dataBean.info)
            } else {
                baseViewHolder.getView<TextView>(R.id.item_introduction).visibility = View.GONE
            }

            if (dataBean.is_sub) {
                baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.VISIBLE
            } else {
                baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.GONE
            }

            // Only status 0, 1, 2 and 10 are handled, and any other value leaves the badge and
            // label as the recycled holder last had them. Status 0 and 2 differ only in the badge
            // drawable, while 10 hides the badge and shows the label instead.
            val imageViewLeft = baseViewHolder.getView<ImageView>(R.id.item_flag_left)
            if (dataBean.status == 1) {
                imageViewLeft.visibility = View.GONE
                baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.GONE
            } else if (dataBean.status == 0) {
                imageViewLeft.visibility = View.VISIBLE
                baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.GONE
                imageViewLeft.setImageResource(R.mipmap.setting_collection_game_soon)
            } else if (dataBean.status == 2) {
                imageViewLeft.visibility = View.VISIBLE
                baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.GONE
                imageViewLeft.setImageResource(R.mipmap.setting_collection_game_down)
            } else if (dataBean.status == 10) {
                imageViewLeft.visibility = View.GONE
                baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(dataBean.tags)) {
                // INVISIBLE rather than GONE keeps the strip's space reserved in the row layout
                // when there are no tags.
                baseViewHolder.getView<RecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
            } else {
                val recyclerView = baseViewHolder.getView<RecyclerView>(R.id.recycler_view)
                recyclerView.visibility = View.VISIBLE
                recyclerView.setHasFixedSize(true)
                // A new layout manager and TagAdapter are built on every bind, so no tag list
                // carries over between recycled rows.
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                // Tags arrive as one comma-separated string, so "a,b,c" becomes three chips, and a
                // trailing comma as in "a," yields an empty last chip.
                val tags = dataBean.tags?.split(",")?.toMutableList()
                val textColor = recyclerView.resources.getColor(R.color.font_color_hit)
                recyclerView.adapter = TagAdapter(
                    R.layout.tag_item_view, tags,
                    R.drawable.tag_bg_shape, textColor
                )
            }
        }

        val icon = baseViewHolder.getView<ImageView>(R.id.member_type_icon)
        // A null or unknown tier hides the icon, and "hvip" reuses the vvip drawable.
        when (dataBean.member_type) {
            "vip" -> {
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.icon_vip_54)
            }
            "vvip" -> {
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.icon_vvip_54)
            }
            "hvip" -> {
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.icon_vvip_54)
            }
            else -> {
                icon.visibility = View.GONE
            }
        }
    }

    /**
     * Delegates to the base adapter's remove by item, so the bean is found by equality in the
     * current list.
     */
    fun removeItem(dataBean: CollectBean.DataBean) {
        remove(dataBean)
    }
}

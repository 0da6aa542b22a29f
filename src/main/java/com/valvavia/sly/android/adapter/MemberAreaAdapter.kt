/*
 * Binds game entries for a horizontal list: image, name, score text and info. It also sets
 * per-position start and end margins on the item's root layout, so the list has wider padding at
 * its two ends.
 */
package com.valvavia.sly.android.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GlideImageLoader

class MemberAreaAdapter(layoutResId: Int, data: MutableList<SectionGameBean.Game>?) :
    BaseQuickAdapter<SectionGameBean.Game, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: SectionGameBean.Game) {
        GlideImageLoader.getInstance().loadImage(context, dataBean.image, baseViewHolder.getView(
            R.id.itemImg))
        baseViewHolder.setText(R.id.itemName,dataBean.name)
        // A score below 6 shows placeholder text instead of the number. For example, 5.9 shows the
        // placeholder, and 6 shows "评分 6".
        if(dataBean!!.score.toFloat()<6){
            baseViewHolder.setText(R.id.itemScore,"评测较少")
        }else{
            baseViewHolder.setText(R.id.itemScore,"评分 "+dataBean.score)
        }
        baseViewHolder.setText(R.id.itemInfo,dataBean.info)

        // wider margins at both ends of the horizontal list
        var layoutParams=baseViewHolder!!.getView<LinearLayout>(R.id.itemLl).layoutParams as RecyclerView.LayoutParams
        if(baseViewHolder.bindingAdapterPosition==0){
            layoutParams.setMarginStart(SizeUtils.dp2px(13f))
        }else{
            layoutParams.setMarginStart(0)
        }

        // With 4 items, position 0 gets 13dp start and 11dp end, and position 3 gets 0 start and
        // 13dp end. A single item gets 13dp on both sides.
        if(baseViewHolder.bindingAdapterPosition==itemCount-1){
            layoutParams.setMarginEnd(SizeUtils.dp2px(13f))
        }else{
            layoutParams.setMarginEnd(SizeUtils.dp2px(11f))
        }
        // Assigning layoutParams back to the view requests a new layout, so the changed margins
        // take effect.
        baseViewHolder!!.getView<LinearLayout>(R.id.itemLl).layoutParams=layoutParams
    }
}

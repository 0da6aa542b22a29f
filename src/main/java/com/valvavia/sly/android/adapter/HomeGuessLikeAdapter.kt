/*
 * Binds game cards showing an image, a name and tags. Margins are set by position so the list has
 * 12dp of padding at both ends. The first item gets a 12dp start margin and the rest get none. The
 * last item gets a 12dp end margin and the others get 8dp.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GlideImageLoader

class HomeGuessLikeAdapter(layoutResId: Int) :
    BaseQuickAdapter<SectionGameBean.Game, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SectionGameBean.Game) {
        GlideImageLoader.getInstance().loadGameImage(context, item.image, holder.getView<ImageView>(R.id.itemImg))
        holder.getView<TextView>(R.id.itemName).text = item.name
        // Tags "a,b" display as "a｜b". Null tags leave the text null.
        holder.getView<TextView>(R.id.itemDes).text =
            item.tags?.split(",")?.joinToString("｜")

        // The cast requires the itemLl view's layout params to be RecyclerView.LayoutParams.
        val lp = holder.getView<LinearLayout>(R.id.itemLl).layoutParams as RecyclerView.LayoutParams
        // Both margins are set on every bind because recycled holders keep the values from their
        // previous position.
        if (holder.bindingAdapterPosition == 0) {
            lp.marginStart = SizeUtils.dp2px(12f)
        } else {
            lp.marginStart = 0
        }
        // A list with one item gives it 12dp on both sides.
        if (holder.bindingAdapterPosition == itemCount - 1) {
            lp.marginEnd = SizeUtils.dp2px(12f)
        } else {
            lp.marginEnd = SizeUtils.dp2px(8f)
        }
        // Reassigning the params makes the view lay out again with the new margins.
        holder.getView<LinearLayout>(R.id.itemLl).layoutParams = lp
    }
}

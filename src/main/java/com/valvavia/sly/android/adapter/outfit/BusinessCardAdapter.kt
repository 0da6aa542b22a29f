/*
 * Shows business-card outfits in a grid whose title rows span 2 columns. convert binds the card
 * image and stores the outfit id as the background view's tag. The selection lives in selectedId:
 * updateSelection stores it and marks the visible row with a matching tag, and
 * onViewAttachedToWindow applies it to rows attached later.
 */
package com.valvavia.sly.android.adapter.outfit

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.OutfitBean

class BusinessCardAdapter : StBaseAdapter<OutfitBean, BaseViewHolder> {

    constructor(layouts: SparseIntArray, data: MutableList<OutfitBean>?) : super(layouts, data)


    override fun convert(baseViewHolder: BaseViewHolder, item: OutfitBean) {
        if (item.itemType == Type.TITLE.ordinal) {
            baseViewHolder.getView<TextView>(R.id.business_card_title).text = item.itemDes
        } else {
            baseViewHolder.getView<TextView>(R.id.business_card_name).text = item.name
            baseViewHolder.getView<TextView>(R.id.business_card_validTxt).text = item.validTxt
            // A url made only of digits is used as a drawable resource id; null, empty or other
            // text goes to the image loader, and a digit string too long for Int sets nothing.
            if (item.url.isNullOrEmpty() || !TextUtils.isDigitsOnly(item.url)) {
                ImageLoader.getInstance().loadImage(context, item.url, baseViewHolder.getView(R.id.business_card))
            } else {
                item.url?.toIntOrNull()?.apply {
                    baseViewHolder.getViewOrNull<ImageView>(R.id.business_card)?.setImageResource(this)
                }
            }
            val status = baseViewHolder.getView<ImageView>(R.id.business_card_using)
            status.visibility = if (item.status == 2) View.VISIBLE else View.GONE

            val bg = baseViewHolder.getView<ViewGroup>(R.id.business_card_bg)
            bg.tag = item.id
        }
    }

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (getItemViewType(position)) {
                Type.TITLE.ordinal -> {
                    // Title rows take 2 spans here, against 3 in the other outfit grids; item rows
                    // take 1.
                    2
                }

                else -> {
                    1
                }
            }
        }
    }

    private var selectedId = -1

    fun updateSelection(id: Int, active: Boolean) {
        // Stored before the loop, so a card whose row is off screen still gets selected once that
        // row is attached. For example, updateSelection(9, true) with row 9 scrolled away leaves
        // selectedId at 9, and attaching row 9 marks it.
        if (active) {
            this.selectedId = id
        }
        for (view in recyclerView.children) {
            if (view.id == R.id.business_card_bg) {
                // Every visible card row is worked out again, so any row whose tag differs from id
                // is unselected.
                view.isSelected = active && id == view.tag as? Int
                if (view.isSelected) {
                    this.selectedId = id
                }
                // 对于所有被取消的装扮,将 selectedId 重置为-1,防止复用机制导到下一个同id的条目也会触发选中
                if (!active && this.selectedId == id) {
                    this.selectedId = -1
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val bg = holder.itemView
        // 复用时,设置选中状态
        if (bg.id == R.id.business_card_bg) {
            // A row never bound has no Int tag, so the cast gives null and the row is unselected.
            val isSelected = this.selectedId == (bg.tag as? Int)
            bg.isSelected = isSelected
        }
    }

}

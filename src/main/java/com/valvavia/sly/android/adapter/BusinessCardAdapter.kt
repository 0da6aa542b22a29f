/*
 * Binds business-card items into a grid where title rows span two columns and each card fills one
 * cell with a single image. Selection follows the same id-tag scheme as the avatar-frame adapter.
 * convert tags the background view with the item id, and updateSelection marks matching attached
 * children while storing selectedId. onViewAttachedToWindow restores that state for views scrolled
 * back into sight.
 */
package com.valvavia.sly.android.adapter

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R.id as ViewId
import com.valvavia.sly.android.bean.BusinessCardBean
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

class BusinessCardAdapter(layouts: SparseIntArray, data: MutableList<BusinessCardBean>?) :
    StBaseAdapter<BusinessCardBean,BaseViewHolder>(layouts, data){
    /**
     * Titles return 2 and cards return 1, so a title fills a row only in a two-column grid.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return if (getItemViewType(position) == Type.TITLE.ordinal)
                2
            else
                1
        }
    }

    /**
     * Titles get only their text; cards get name, validity text, image, in-use marker and id tag.
     */
    override fun convert(holder: BaseViewHolder, item: BusinessCardBean) {
        if (item.itemType == Type.TITLE.ordinal) {
            holder.getView<TextView>(ViewId.business_card_title).text = item.itemDes
        } else {
            holder.getView<TextView>(ViewId.business_card_name).text = item.name
            holder.getView<TextView>(ViewId.business_card_validTxt).text = item.validTxt
            val imageLoader = ImageLoader.getInstance()
            imageLoader.load(
                context,
                item.url,
                holder.getView<ImageView>(ViewId.business_card)
            )
            val usingImgView = holder.getView<ImageView>(ViewId.business_card_using)
            // A status of 2 shows the in-use icon, and any other status hides it with GONE.
            usingImgView.visibility = if (item.status == 2) View.VISIBLE else View.GONE
            // updateSelection and onViewAttachedToWindow read this Int tag to decide selection.
            holder.getView<ViewGroup>(ViewId.business_card_bg).tag = item.id
        }
    }

    private var selectedId: Int = -1

    /**
     * Only children currently in the RecyclerView are updated, and selectedId carries the choice
     * to the rest. Passing state false with the stored id resets selectedId to -1.
     */
    fun updateSelection(id: Int, state: Boolean) {
        recyclerView.children.forEach {
            if (it.id == ViewId.business_card_bg) {
                val tag = it.tag
                it.isSelected = state && tag is Int && id == tag
                if (it.isSelected) selectedId = id
                if (!state && selectedId == id) selectedId = -1
            }
        }
    }

    /**
     * Views whose tag is not equal to selectedId are left unselected on attach.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        with(holder.itemView) {
            if (id == ViewId.business_card_bg) {
                val tag = this.tag
                isSelected = selectedId == tag
            }
        }
    }
}

/*
 * Shows avatar-border outfits in a grid of title rows and item rows, using StBaseAdapter's
 * view-type layouts. convert fills each item row and leaves two tags: the frame url on the frame
 * image and the outfit id on the row's background view. updateSelection marks the on-screen row
 * whose tag matches and keeps that id in selectedId. onViewAttachedToWindow reads both tags back,
 * reloading the frame and restoring the selection on rows that come back on screen.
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
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.view.widget.Avatar

class AvatarBorderAdapter : StBaseAdapter<OutfitBean, BaseViewHolder>, LoadMoreModule {

    constructor(layouts: SparseIntArray, data: MutableList<OutfitBean>?) : super(layouts, data)

    override fun convert(baseViewHolder: BaseViewHolder, item: OutfitBean) {
        if (item.itemType == Type.TITLE.ordinal) {
            baseViewHolder.getView<TextView>(R.id.avatar_border_title)?.text = item.itemDes
        } else {
            baseViewHolder.getView<TextView>(R.id.avatar_border_name)?.text = item.name
            baseViewHolder.getView<TextView>(R.id.avatar_border_validTxt).text = item.validTxt
            val avatar = baseViewHolder.getView<Avatar>(com.valvavia.iyoucloud.R.id.avatar)
            // A demoUrl made only of digits is used as a drawable resource id, so "123" is set
            // directly. Null, empty or any other text goes to the image loader, and a digit string
            // too long for Int gives null and sets nothing.
            if (item.demoUrl.isNullOrEmpty() || !TextUtils.isDigitsOnly(item.demoUrl)) {
                ImageLoader.getInstance().loadImage(avatar.context, item.demoUrl, avatar.getImageView(1))
            } else {
                item.demoUrl?.toIntOrNull()?.apply {
                    val avatarImage: ImageView? = avatar.getImageView(1)
                    avatarImage?.setImageResource(this)
                }
            }
            val avatarBack: ImageView? = avatar.getImageView(2)
            avatarBack?.apply {
                setImageDrawable(null)
                // A frame's url (id not 0) is kept in the tag so onViewAttachedToWindow can load
                // it again.
                tag = if (item.id != 0) item.url else null
                // An id of 0 marks the entry that removes the frame, so nothing is loaded and the
                // slot is hidden; for other ids, onViewAttachedToWindow makes the slot visible.
                if (item.id != 0) {
                    ImageLoader.getInstance().loadImage(avatar.context, item.url, this, 0)
                } else { // 清除
                    visibility = View.INVISIBLE
                }
            }

            val avatarUsing = baseViewHolder.getView<ImageView>(R.id.avatar_border_using)
            avatarUsing.visibility =
                if (item.status == 2) View.VISIBLE else View.GONE

            val bg = baseViewHolder.getView<ViewGroup>(R.id.avatar_border_bg)
            // updateSelection and onViewAttachedToWindow compare against this Int tag.
            bg.tag = item.id
        }
    }

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Title rows take 3 spans and every other row takes 1.
            return when (getItemViewType(position)) {
                Type.TITLE.ordinal -> {
                    3
                }

                else -> {
                    1
                }
            }
        }
    }

    /**
     * The outfit id last marked as selected, or -1 for none.
     */
    private var selectedId = -1

    fun updateSelection(id: Int, active: Boolean) {
        // Only rows attached to the RecyclerView are visited. With row 7 on screen,
        // updateSelection(7, true) selects it, clears every other visible row and sets selectedId
        // to 7, while updateSelection(7, false) clears them all and resets selectedId to -1.
        for (view in recyclerView.children) {
            if (view.id == R.id.avatar_border_bg) {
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
        // Title rows have no Avatar, so getViewOrNull returns null and this part is skipped.
        holder.getViewOrNull<Avatar>(com.valvavia.iyoucloud.R.id.avatar)?.let { avatar ->
            val avatarBack: ImageView? = avatar.getImageView(2)
            avatarBack?.apply {
                setImageDrawable(null)
            }
            avatarBack?.apply {
                (tag as? String)?.let { url ->
                    ImageLoader.getInstance().loadImage(avatar.context, url, this, 0)
                    visibility = View.VISIBLE
                }
            }
        }
        val bg = holder.itemView
        // 复用时,设置选中状态
        if (bg.id == R.id.avatar_border_bg) {
            // A row whose tag is not selectedId is unselected, which clears a selected state left
            // on a reused view.
            val isSelected = this.selectedId == (bg.tag as? Int)
            bg.isSelected = isSelected
        }
    }

}

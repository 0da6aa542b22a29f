/*
 * Binds avatar-frame items into a grid. Title rows fill a whole row, and every other item is one
 * cell that shows a preview image plus a frame overlay inside an Avatar widget. convert stores
 * each item's id as the tag on its background view. updateSelection compares that tag against the
 * id it is given on the currently attached children, and records the winner in selectedId.
 * onViewAttachedToWindow then reapplies selectedId to views that come back on screen. It also
 * reloads the frame overlay from the URL that convert left in the overlay's tag.
 */
package com.valvavia.sly.android.adapter

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.R.id as ViewId
import com.valvavia.sly.android.bean.AvatarBorderBean
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

/**
 * 头像框adapter
 * */
class AvatarBorderAdapter(layouts: SparseIntArray, data: MutableList<AvatarBorderBean>?) :
    StBaseAdapter<AvatarBorderBean,BaseViewHolder>(layouts, data),LoadMoreModule{
    /**
     * Title rows return 3 and all other types return 1, so a title takes a full row only when the
     * grid has three columns.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (getItemViewType(position) == Type.TITLE.ordinal)
                3
            else
                1
        }
    }

    /**
     * Title items set only their heading text; all other items fill in their name, validity text,
     * images, in-use marker and id tag.
     */
    override fun convert(holder: BaseViewHolder, item: AvatarBorderBean) {
        if (item.itemType == Type.TITLE.ordinal) {
            holder.getView<TextView>(ViewId.avatar_border_title).text = item.itemDes
        } else {
            holder.getView<TextView>(ViewId.avatar_border_name).text = item.name
            holder.getView<TextView>(ViewId.avatar_border_validTxt).text = item.validTxt
            val imageView = holder.getView<Avatar>(R.id.avatar)
            val imageLoader = ImageLoader.getInstance()
            // The preview image goes into layer 1 of the Avatar, and the frame overlay goes into
            // layer 2 below.
            imageLoader.load(
                imageView.context,
                item.demoUrl,
                imageView.getImageView(1) as ImageView
            )

            (imageView.getImageView(2) as ImageView?)?.run {
                // The tag is what onViewAttachedToWindow reloads from, so it is set before
                // loading. An id of 0 leaves the tag null, which makes the attach step skip this
                // overlay.
                tag = if (item.id != 0) item.url else null
                if (item.id != 0) {
                    ImageLoader.getInstance().load(
                        imageView.context,
                        item.url,
                        this,
                        0
                    )
                } else {
                    // An id of 0 gets no frame load and is hidden, and the tag holds no
                    // URL.
                    visibility = View.INVISIBLE
                }
            }


            val usingImgView = holder.getView<ImageView>(ViewId.avatar_border_using)
            // A status of 2 shows the in-use marker; any other status removes it from layout with
            // GONE.
            usingImgView.visibility = if (item.status == 2) View.VISIBLE else View.GONE
            // The Int tag is how updateSelection and onViewAttachedToWindow match a cell to a
            // selected id.
            holder.getView<ViewGroup>(ViewId.avatar_border_bg).tag = item.id
        }
    }

    /**
     * -1 means nothing is selected.
     */
    private var selectedId: Int = -1

    /**
     * Only attached children are touched; off-screen cells pick up the state from selectedId when
     * attached. Example: (5, true) selects the cell tagged 5, deselects the rest and sets
     * selectedId to 5. A later call with (5, false) deselects every cell and resets selectedId to
     * -1.
     */
    fun updateSelection(id: Int, state: Boolean) {
        recyclerView.children.forEach {
            if (it.id == ViewId.avatar_border_bg) {
                val tag = it.tag
                it.isSelected = state && tag is Int && id == tag
                if (it.isSelected) selectedId = id
                // selectedId is cleared only when the deselected id is the one currently stored.
                if (!state && selectedId == id) selectedId = -1
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The overlay is made VISIBLE only here, so a recycled overlay hidden for an id of 0
        // reappears only once a later bind gives it a URL tag.
        holder.getViewOrNull<Avatar>(R.id.avatar)?.let { view ->
            (view.getImageView(2) as ImageView?)?.run {
                (tag as? String)?.let { url ->
                    ImageLoader.getInstance().load(
                            view.context,
                            url,
                            this,
                            0
                    )
                    visibility = View.VISIBLE
                }
            }
        }

        with(holder.itemView) {
            if (id == ViewId.avatar_border_bg) {
                val tag = this.tag
                // A null or non-Int tag never equals selectedId, so such views end up unselected.
                isSelected = selectedId == tag
            }
        }
    }
}

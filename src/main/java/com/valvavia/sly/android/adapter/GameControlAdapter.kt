package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.bean.GameControl
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

@Deprecated("old RoomControlSwitch")
class GameControlAdapter(
    layoutResId: Int,
    data: MutableList<GameControl>?,
    private val isMultiple: Boolean,
    private val roomModel: Int? = null,
) : BaseQuickAdapter<GameControl, BaseViewHolder>(layoutResId, data) {
    /**
     * -1 means no item is selected. Only single-choice mode reads this value.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, itemBean: GameControl) {
        val image = holder.getView<Avatar>(R.id.avatar).getItemView(1) as ImageView
        ImageLoader.instance.loadImage(context, itemBean.avatar, image)
        // Room model 4, or an item in mode 1, shows the type image instead of the "nP" text. For
        // example, type 2 reads "2P".
        if (roomModel == 4 || itemBean.mode == 1) {
            holder.setVisible(com.valvavia.sly.android.R.id.type_img, true)
            holder.setGone(com.valvavia.sly.android.R.id.type_tv, true)
        } else {
            holder.setVisible(com.valvavia.sly.android.R.id.type_tv, true)
            holder.setGone(com.valvavia.sly.android.R.id.type_img, true)
        }
        holder.setText(com.valvavia.sly.android.R.id.type_tv, "${itemBean.type}P")
        holder.setText(R.id.name_tv, itemBean.nickname)
        if (isMultiple) {
            holder.itemView.isSelected = itemBean.isSelected
            holder.setVisible(com.valvavia.sly.android.R.id.selected_img, itemBean.isSelected)
        } else {
            // In single-choice mode each bind rewrites the bean's flag from selectedPosition, so
            // at most one item stays selected.
            itemBean.isSelected = holder.adapterPosition == selectedPosition
            holder.itemView.isSelected = itemBean.isSelected
            holder.setVisible(com.valvavia.sly.android.R.id.selected_img, itemBean.isSelected)
        }
    }

    /**
     * 单选支持，多选支持
     */
    fun selectPosition(position: Int) {
        // position must be a valid index into data. Multiple mode toggles one item and rebinds
        // only that item. Single mode rebinds every item so the old choice clears.
        if (isMultiple) {
            val item = data[position]
            item.isSelected = !item.isSelected
            notifyItemChanged(position)
        } else {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
}

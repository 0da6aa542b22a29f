/*
 * Binds category rows, each showing a logo image, and tracks a single selected position.
 * setViewPosition only stores the value and does not notify the adapter, so callers must refresh
 * the list for later binds to mark the new row.
 */
package com.valvavia.sly.android.adapter.room

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.RoomParamBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 房间搜索-分类适配器
 */
class RoomParamAdapter(layoutResId:Int,data:MutableList<RoomParamBean.DataBean>?):
    BaseQuickAdapter<RoomParamBean.DataBean,BaseViewHolder>(layoutResId,data),LoadMoreModule {

    /**
     * -1 means nothing is chosen; while it is negative, convert leaves each image's selected state
     * untouched.
     */
    private var selectedPosition = -1

    fun getViewPosition(): Int {
        return selectedPosition
    }

    public fun setViewPosition(position: Int){
        this.selectedPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: RoomParamBean.DataBean) {
        GlideImageLoader.getInstance().loadImage(context,item.logo,helper.getView<ImageView>(R.id.item_img))
        if (selectedPosition>=0){
            // With selectedPosition 2, the row at layout position 2 gets true and every other
            // bound row gets false, which clears stale state on recycled views.
            helper.getView<ImageView>(R.id.item_img).isSelected = selectedPosition == helper.layoutPosition
        }
    }
}

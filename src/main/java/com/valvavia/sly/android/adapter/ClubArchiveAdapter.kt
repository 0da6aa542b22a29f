/*
 * Binds club archive entries to rows with load-more paging. Each row shows the game logo, name and
 * archive remark, and the uploader's avatar. Ownership decides whether the action button is shown,
 * and the status value sets that button's text and style.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.common.GlideImageLoader

/**
 *    archive
 */
class ClubArchiveAdapter : BaseQuickAdapter<RowX, BaseViewHolder>, LoadMoreModule {


    constructor(layoutResId: Int, data: MutableList<RowX>?) : super(layoutResId, data)

    override fun convert(holder: BaseViewHolder, item: RowX) {
        // Forced visible on every bind so a recycled row never stays hidden.
        holder.itemView.visibility = View.VISIBLE

        GlideImageLoader.getInstance().loadImage(context,item.gameLogo,holder.getView(R.id.game_img))

        holder.setText(R.id.game_name, item.gameName)
        holder.setText(R.id.archive_info, item.archiveRemark)

        // Owned archives show the myself label, and the button becomes invisible but still takes
        // up layout space.
        if(item.isOwner == 1){
            holder.setGone(R.id.myself_tv,false)
            holder.setVisible(R.id.btn_tv,false)
        }else{
            holder.setGone(R.id.myself_tv,true)
            holder.setVisible(R.id.btn_tv,true)
        }

        GlideImageLoader.getInstance().loadImage(context,item.userProfile?.avatar,holder.getView(R.id.head_img))

        // Status 1 gets the "使用" style; any other status gets the "获取" style.
        if(item.status == 1){
            holder.setText(R.id.btn_tv, "使用")
            holder.setTextColorRes(R.id.btn_tv,R.color.white)
            holder.setBackgroundResource(R.id.btn_tv,R.drawable.shape_club_archive_btn_01)
        }else{
            holder.setText(R.id.btn_tv, "获取")
            holder.setTextColorRes(R.id.btn_tv,R.color.get_club_archive)
            holder.setBackgroundResource(R.id.btn_tv,R.drawable.shape_club_archive_btn_02)
        }
    }
}

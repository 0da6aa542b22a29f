/*
 * Binds an archive row: game logo, name, remark, last update time, a pull_tv marker, and a public
 * or private badge.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.MyArchiveBean
import com.valvavia.sly.android.common.GlideImageLoader

class MyArchiveAdapter(layoutResId: Int, data: MutableList<MyArchiveBean>) :
    BaseQuickAdapter<MyArchiveBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: MyArchiveBean) {
        GlideImageLoader.getInstance().loadImage(
            context, item.gameLogo,
            holder.getView<ImageView>(R.id.game_img)
        )
        // pull_tv is shown only when gameStatus is 2 and hidden for every other value.
        if (item.gameStatus == 2) {
            holder.setGone(R.id.pull_tv, false)
        } else {
            holder.setGone(R.id.pull_tv, true)
        }
        holder.setText(R.id.game_name, item.gameName)
        holder.setText(R.id.archive_info, item.archiveRemark)
        // updateTime is read as epoch milliseconds and printed in TimeUtils' default format.
        holder.setText(R.id.archive_time, TimeUtils.millis2String(item.updateTime.toLong()))
        // Type 2 gets the public text, color and background. Any other type, including unknown
        // values, is shown as private.
        if (item.type == 2) {
            holder.setText(R.id.myself_tv, "已公开")
            holder.setTextColorRes(R.id.myself_tv, R.color.public_text_color)
            holder.setBackgroundResource(R.id.myself_tv, R.drawable.shape_my_archive_01)
        } else {
            holder.setText(R.id.myself_tv, "私密")
            holder.setTextColorRes(R.id.myself_tv, R.color.secret_text_color)
            holder.setBackgroundResource(R.id.myself_tv, R.drawable.shape_my_archive_02)
        }
    }
}

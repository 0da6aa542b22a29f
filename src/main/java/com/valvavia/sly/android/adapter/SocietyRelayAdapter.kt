/*
 * Binds one relay row: it loads the avatar, shows the remark-or-nickname and the game name, then
 * styles the optional room-mode badge from gameMode. Modes 2, 4 and 16 each pick their own
 * background shape, icon, label and the two sizes handed to setSize. Any other mode falls back to
 * the neutral button background, the relay status mipmap, the relay label and 12f for both sizes.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyRelayBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText

class SocietyRelayAdapter(layoutResId: Int, data: MutableList<SocietyRelayBean>) :
    BaseQuickAdapter<SocietyRelayBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: SocietyRelayBean) {
        //头像
        GlideImageLoader.getInstance().loadImage(context, item.avatar, holder.getView<Avatar>(R.id.avatar).getView<View>(256) as ImageView, R.drawable.place_holder_avatar)
        //标注
        val tv = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.userId, item.nickname)
        holder.getView<TextView>(R.id.tv_user_name).text = tv
        //游戏名称
        holder.getView<TextView>(R.id.tv_game_name).text = item.gameName

        //房间模式
        holder.getViewOrNull<DrawableText>(R.id.room_mode)?.let {

            // A type of 2 is written back into the bean as mode 16, so such rows always get the
            // race badge and any later read of item.gameMode sees 16 as well.
            if(item.type==2){
                item.gameMode=16
            }

            val background = when(item.gameMode){
                2-> R.drawable.shape_room_mode_relay
                4-> R.drawable.shape_room_mode_help
                16-> R.drawable.shape_room_mode_race
                else-> R.drawable.shape_person_other_btn_bg
            }

            val drawableId = when (item.gameMode) {
                2 -> R.drawable.society_room_mode_relay
                4 ->  R.drawable.society_room_mode_help
                16 -> R.drawable.society_room_mode_race
                else -> R.mipmap.society_relay_status_relay
            }

            val txt = when (item.gameMode) {
                2 -> "接力"
                4 ->  "搭手"
                16 -> "比赛"
                else -> "接力"
            }
            // Example: mode 4 gives the help icon, the label 搭手 and sizes dp2px(14f) and
            // dp2px(8f); an unknown mode such as 7 gives dp2px(12f) for both.
            val txtFont = when (item.gameMode) {
                2 -> 11f
                4 ->  14f
                16 -> 10f
                else -> 12f
            }
            val txtWidth = when (item.gameMode) {
                2 -> 9f
                4 ->  8f
                16 -> 10f
                else -> 12f
            }

            // txtFont is passed as the first size argument and txtWidth as the second, both
            // through SizeUtils.dp2px.
            val state = DrawableText.DrawableState(16).apply {
                isVisible = true
                drawable = ResourcesCompat.getDrawable(it.resources,drawableId,null)
                setSize(SizeUtils.dp2px(txtFont), SizeUtils.dp2px(txtWidth))
            }
            // Background, left state and text are all set on every bind, so a recycled badge never
            // keeps the previous row's mode.
            it.setBackgroundResource(background)
            it.setLeftState(state)
            it.text = txt
        }

    }
}

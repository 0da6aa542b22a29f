/*
 * Binds each GameMod to a row with an icon, a name, a type label and an action view. The label and
 * its selected state come from associated_mod_type, the value text is hidden, and the action view
 * is always marked activated.
 */
package com.valvavia.sly.android.adapter.game

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.GameMod
import com.valvavia.sly.android.common.GlideImageLoader

class GameModAdapter(layoutResId: Int, data: MutableList<GameMod>?): StBaseAdapter<GameMod, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: GameMod) {
        holder.getViewOrNull<ImageView>(R.id.game_mod_icon)?.run {
            GlideImageLoader.instance.loadIcon(context, item.image, this)
        }

        holder.getViewOrNull<TextView>(R.id.game_mod_name)?.run {
            text = item.name
        }

        holder.getViewOrNull<TextView>(R.id.game_mod_tag)?.run {
            // Only type 1 gets the "换肤类" label; every other value, including unknown ones, gets
            // "玩法类".
            text = when(item.associated_mod_type){
                1 -> "换肤类"
                else -> "玩法类"
            }

            // The selected state follows the same split as the label: type 1 is unselected and all
            // other types are selected.
            isSelected = when(item.associated_mod_type){
               1 -> false
               else -> true
           }
        }

        // The value text is hidden on every row, whatever the item holds.
        holder.getViewOrNull<TextView>(R.id.game_mod_value)?.run {
            visibility = View.GONE
        }

        holder.getViewOrNull<TextView>(R.id.game_mod_action)?.run {
            isActivated = true
        }

    }

}

/*
 * Binds each race record row: it sizes the row from the screen width, labels the red and blue
 * sides by whether item.userId is in them, shows both scores and the time, and fills up to two
 * avatars and names per side from the fragment's userMap. A profile missing from userMap leaves
 * that slot with placeholder data until the fragment batch-loads it and calls
 * notifyDataSetChanged, which runs convert again for every row. Tapping the comment icon opens
 * RoomRaceRecordCommentPopup anchored to the icon.
 */
package com.valvavia.sly.android.fragment.room

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.room.RoomRaceRecordBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import kotlin.math.roundToInt

class RoomRaceRecordAdapter(
    private val fragment: RoomRaceRecordFragment
) : StBaseAdapter<RoomRaceRecordBean.Data, BaseViewHolder>(R.layout.item_view_race_record, null) {
    override fun convert(holder: BaseViewHolder, item: RoomRaceRecordBean.Data) {
        holder.itemView.apply {
            ViewUtils.setItemSize(this, 0.93333334f, ViewUtils.getScreenWidth(), 0.33333334f)
            val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
            // The left margin is half of the 0.06666666 share of the screen width, and that share
            // plus the 0.93333334 passed to setItemSize add up to 1; on a 1080-px-wide screen it
            // is 1080 × 0.06666666 / 2 ≈ 36 px.
            layoutParams?.leftMargin = (ViewUtils.getScreenWidth() * 0.06666666f / 2).roundToInt()
            this.layoutParams = layoutParams
        }
        // The red header reads 我方 when item.userId is in redUserIds, 对方 when it is in blueUserIds,
        // and 红方 otherwise; a null userId is matched as 0L.
        holder.getViewOrNull<TextView>(android.R.id.text1)?.text = if (item.redUserIds?.contains(item.userId ?: 0L) == true) {
            "我方"
        } else if (item.blueUserIds?.contains(item.userId ?: 0L) == true) {
            "对方"
        } else {
            "红方"
        }
        holder.getViewOrNull<TextView>(android.R.id.text2)?.apply {
            // This is the red header's rule with the sides swapped, so when the user played on one
            // side only, the two headers show opposite labels.
            text = if (item.blueUserIds?.contains(item.userId ?: 0L) == true) {
                "我方"
            } else if (item.redUserIds?.contains(item.userId ?: 0L) == true) {
                "对方"
            } else {
                "蓝方"
            }
        }
        // The marker shows only when item.userId is found in either side's list.
        holder.getViewOrNull<TextView>(R.id.room_race_record_mine)?.isVisible =
            item.redUserIds?.contains(item.userId ?: 0L) == true
                    || item.blueUserIds?.contains(item.userId ?: 0L) == true
        holder.getViewOrNull<TextView>(R.id.race_record_red_score)?.text = "${item.redScore ?: 0}"
        holder.getViewOrNull<TextView>(R.id.race_record_blue_score)?.text = "${item.blueScore ?: 0}"
        holder.getViewOrNull<TextView>(R.id.race_record_date)?.text = item.updateTime
        holder.getViewOrNull<ImageView>(R.id.race_record_des)?.apply {

            // The icon is hidden when the comment is null or empty, so the popup opens only for
            // records that have text to show.
            isVisible = !TextUtils.isEmpty(item.comment)
            // The popup is built from this row's item, so it shows the comment of the tapped row,
            // and it is attached to the icon with no dimmed background.
            setOnClickListener { view ->
                XPopup.Builder(fragment.requireActivity())
                    .atView(view)
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .asCustom(RoomRaceRecordCommentPopup(item, fragment.requireActivity()))
                    .show()
            }
        }
        // All four avatars and names are reset before filling because row views are recycled;
        // without this a side with fewer than two ids would keep the previous row's avatars and
        // names.
        val redAvatar0 = holder.getViewOrNull<ImageView>(R.id.room_race_record_0_avatar)
            ?.apply {
                setImageResource(R.drawable.ic_room_race_avatar2)
            }
        val redName0 = holder.getViewOrNull<TextView>(R.id.room_race_record_0_name)
            ?.apply {
                text = ""
            }
        val redAvatar1 = holder.getViewOrNull<ImageView>(R.id.room_race_record_1_avatar)
            ?.apply {
                setImageResource(R.drawable.ic_room_race_avatar2)
            }
        val redName1 = holder.getViewOrNull<TextView>(R.id.room_race_record_1_name)
            ?.apply {
                text = ""
            }
        val blueAvatar0 = holder.getViewOrNull<ImageView>(R.id.room_race_record_2_avatar)
            ?.apply {
                setImageResource(R.drawable.ic_room_race_avatar2)
            }
        val blueName0 = holder.getViewOrNull<TextView>(R.id.room_race_record_2_name)
            ?.apply {
                text = ""
            }
        val blueAvatar1 = holder.getViewOrNull<ImageView>(R.id.room_race_record_3_avatar)
            ?.apply {
                setImageResource(R.drawable.ic_room_race_avatar2)
            }
        val blueName1 = holder.getViewOrNull<TextView>(R.id.room_race_record_3_name)
            ?.apply {
                text = ""
            }
        // Only indices 0 and 1 are shown and the when skips any further ids. If the id is not yet
        // in userMap, the avatar loads from a null url and the remark lookup gets null id and
        // name.
        item.redUserIds?.forEachIndexed { i, uid ->
            val profile = fragment.userMap[uid]
            val remark = RemarkDBManager.getInstance()
                ?.getRemarkOrDefault(profile?.userid, profile?.displayName)
            when (i) {
                0 -> {
                    GlideImageLoader.getInstance()
                        .loadAvatar(
                            context,
                            profile?.avatar,
                            redAvatar0
                        )
                    redName0?.text = remark
                }

                1 -> {
                    GlideImageLoader.getInstance()
                        .loadAvatar(
                            context,
                            profile?.avatar,
                            redAvatar1
                        )
                    redName1?.text = remark
                }
            }
        }
        // The blue side fills slots 2 and 3, which the fragment's avatar click handler maps back
        // to blueUserIds indices 0 and 1.
        item.blueUserIds?.forEachIndexed { i, uid ->
            val profile = fragment.userMap[uid]
            val remark = RemarkDBManager.getInstance()
                ?.getRemarkOrDefault(profile?.userid, profile?.displayName)
            when (i) {
                0 -> {
                    GlideImageLoader.getInstance()
                        .loadAvatar(
                            context,
                            profile?.avatar,
                            blueAvatar0
                        )
                    blueName0?.text = remark
                }

                1 -> {
                    GlideImageLoader.getInstance()
                        .loadAvatar(
                            context,
                            profile?.avatar,
                            blueAvatar1
                        )
                    blueName1?.text = remark
                }
            }
        }
    }
}

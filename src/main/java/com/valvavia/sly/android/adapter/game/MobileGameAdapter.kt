/*
 * Binds mixed recommendation items to ranked rows, each with a nested tag list and a download
 * status button. convert picks which fields to show from section_type, loads images through
 * GlideImageLoader, and takes the rank from the item's index in data. Download state is stored on
 * each item's downloadEntity. updateDownloadState writes new entities there and redraws the
 * buttons of visible rows. Off-screen rows pick up the stored entity the next time convert binds
 * them, so the two methods share that field as the source of download state.
 */
package com.valvavia.sly.android.adapter.game

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.helper.DownloadHelper
import com.valvavia.sly.android.view.LoadStatusButton

class MobileGameAdapter(layoutResId: Int, data: MutableList<RecommendHybridBean.HybridsBean>?) :
    BaseQuickAdapter<RecommendHybridBean.HybridsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecommendHybridBean.HybridsBean) {

        val memberTypeIcon = baseViewHolder.getViewOrNull<ImageView>(R.id.member_type_icon)
        val itemImgView = baseViewHolder.getViewOrNull<ImageView>(R.id.itemImg)
        val itemImgBg = baseViewHolder.getViewOrNull<ImageView>(R.id.itemImgBg)
        val iconView = baseViewHolder.getViewOrNull<ImageView>(R.id.logo)
        val itemName = baseViewHolder.getViewOrNull<TextView>(R.id.itemName)
        val itemScore = baseViewHolder.getViewOrNull<TextView>(R.id.itemScore)
        val itemDes = baseViewHolder.getViewOrNull<TextView>(R.id.itemDes)
        val itemFlag = baseViewHolder.getViewOrNull<TextView>(R.id.itemFlag)
        // Only "game" items show the score and the member badge. Any other section_type shows the
        // flag and prefers title over name.
        if (dataBean.section_type == "game") {
            // The vertical image is used when it is present; otherwise the code falls back to
            // image.
            GlideImageLoader.instance.loadImage(context, dataBean.image_vertical ?: dataBean.image, itemImgView)

            itemName?.text = dataBean.name

            itemScore?.visibility = View.VISIBLE
            // A null score counts as 0 and shows the few-reviews text. For example, 5.9 shows that
            // text, while 6.0 shows "评分 6.0".
            if ((dataBean.score?.toFloat() ?: 0f) < 6) {
                itemScore?.text = "评测较少"
            } else {
                itemScore?.text = "评分 ${dataBean.score}"
            }
            itemFlag?.visibility = View.GONE

            // vvip and hvip share one badge. A null, empty or unknown member_type hides the icon,
            // so a recycled row never keeps an old badge.
            if (!TextUtils.isEmpty(dataBean.member_type)) {
                when (dataBean.member_type) {
                    "vvip", "hvip" -> {
                        memberTypeIcon?.visibility = View.VISIBLE
                        memberTypeIcon?.setImageResource(R.drawable.icon_vvip_54)
                    }
                    "vip" -> {
                        memberTypeIcon?.visibility = View.VISIBLE
                        memberTypeIcon?.setImageResource(R.drawable.icon_vip_54)
                    }
                    else -> {
                        memberTypeIcon?.visibility = View.GONE
                    }
                }
            } else {
                memberTypeIcon?.visibility = View.GONE
            }
        } else {
            GlideImageLoader.instance.loadImage(context, dataBean.image, itemImgView)
            itemName?.text = dataBean.title ?: dataBean.name
            itemFlag?.visibility = View.VISIBLE
            itemScore?.visibility = View.GONE
            memberTypeIcon?.visibility = View.GONE
        }
        itemDes?.text = dataBean.info

        GlideImageLoader.instance.loadImage(context, dataBean.logo, iconView)
        // 标签
        val viewOrNull = baseViewHolder.getViewOrNull<RecyclerView>(R.id.tags)
        viewOrNull?.let {
            // A new layout manager and a new TagAdapter are created on every bind.
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            // Tags are split on commas, so "a,b" gives ["a","b"] and an empty string gives one
            // empty tag. Null tags pass a null list to TagAdapter.
            val flow = dataBean.tags?.split(",")?.toMutableList()
            it.adapter = TagAdapter(
                R.layout.item_view_society_play_tag,
                flow,
                R.drawable.shape_black_4_4,
                it.resources.getColor(R.color.color_666666)
            )
        }

        // The rounded background always uses image with a 6 radius, for every section type.
        GlideImageLoader.instance.loadRounded(context, dataBean.image, itemImgBg, radius = 6f)

        val rank = baseViewHolder.getViewOrNull<TextView>(R.id.rank)

        rank?.let{ v->
            val index = data.indexOf(dataBean)
            // Indexes 0 to 2 get their own badge drawable and text colour. For example, index 3
            // falls to the default badge and shows "4".
            when(index) {
                0 -> {
                    v.setBackgroundResource(R.drawable.ic_mobile_game_rank1)
                    v.text = "1"
                    v.setTextColor(Color.parseColor("#FF8B4500"))
                }
                1 -> {
                    v.setBackgroundResource(R.drawable.ic_mobile_game_rank2)
                    v.text = "2"
                    v.setTextColor(Color.parseColor("#FF003884"))
                }
                2 -> {
                    v.setBackgroundResource(R.drawable.ic_mobile_game_rank3)
                    v.text = "3"
                    v.setTextColor(Color.parseColor("#FF71210A"))
                }
                else-> {
                    v.setBackgroundResource(R.drawable.ic_mobile_game_rank_default)
                    v.text = (index + 1).toString()
                    v.setTextColor(Color.parseColor("#FF5A5A5A"))
                }
            }
        }

        // 更新下载状态
        val downloadEntity = dataBean.downloadEntity
        // With no entity the button is reset. Otherwise it gets the state, the percent and game
        // info parsed from the entity's JSON str.
        if (downloadEntity == null) {
            baseViewHolder.getViewOrNull<LoadStatusButton>(R.id.load_status_btn)?.resetState()
        } else {
            val downloadStatus = downloadEntity.state
            val downloadProgress = downloadEntity.percent
            val viewOrNull1 = baseViewHolder.getViewOrNull<LoadStatusButton>(R.id.load_status_btn)
            viewOrNull1?.let {
                var gameInfo: GameInfoExt? = null
                try {
                    // If parsing fails, gameInfo stays null and the button is still updated with
                    // state and progress.
                    gameInfo = GsonUtils.fromJson(dataBean.downloadEntity?.str, GameInfoExt::class.java)
                } catch (e: Exception) {
                    // 解析失败时保持为 null
                }
                it.updateStatus(downloadStatus, downloadProgress, gameInfo, false)
            }
        }

    }


    /**
     * 更新下载变化
     */
    fun updateDownloadState(entity: DownloadEntity?, isFinished: Boolean = false) {
        // A null entity is ignored.
        entity ?: return

        // The loop does not stop at the first match, so every item matching by download id or by
        // parsed gameId is updated.
        data.forEachIndexed { index, checkGameInfo ->
            if (checkGameInfo.downloadEntity?.id == entity.id || DownloadHelper.parseGameInfo(entity)?.gameId == checkGameInfo.id) {
                // State 7 clears the stored entity, so the button is reset both here and on later
                // binds.
                checkGameInfo.downloadEntity = if (entity.state == 7) {
                    null
                } else {
                    entity
                }
                // This returns null for rows that are not laid out; those rows rely on convert
                // reading the stored downloadEntity.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                viewHolder?.let {
                    // Rows whose layout has no status button are skipped.
                    if (it.itemView.findViewById<LoadStatusButton>(R.id.load_status_btn) == null) {
                        return@let
                    }

                    val downloadEntity = checkGameInfo.downloadEntity
                    if (downloadEntity == null) {
                        it.itemView.findViewById<LoadStatusButton>(R.id.load_status_btn)?.resetState()
                    } else {
                        val downloadStatus = checkGameInfo.downloadEntity!!.state
                        val downloadProgress = checkGameInfo.downloadEntity!!.percent
                        var gameInfo: GameInfoExt? = null
                        try {
                            gameInfo = GsonUtils.fromJson(
                                checkGameInfo.downloadEntity?.str,
                                GameInfoExt::class.java
                            )
                        } catch (e: Exception) {
                            // 解析失败时保持为 null
                        }
                        // This repeats convert's button logic so that visible rows change without
                        // a full rebind.
                        it.itemView.findViewById<LoadStatusButton>(R.id.load_status_btn)
                            ?.updateStatus(downloadStatus, downloadProgress, gameInfo, false)
                    }
                }
            }
        }

    }
}

/*
 * Lists hot mobile games with a logo, a name and a LoadStatusButton that shows the item's
 * download. convert draws the button from item.downloadEntity. updateDownloadStatus stores an
 * incoming download entity in every matching item and redraws only the buttons of holders
 * currently on screen, calling the button directly instead of notifying the adapter. Rows that are
 * off screen pick up the stored entity through convert when they are bound again. The adapter
 * starts with no data.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.common.AbsEntity
import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.bean.GamePushBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.helper.DownloadHelper
import com.valvavia.sly.android.view.LoadStatusButton

class HotMobileGameAdapter(layoutResId: Int) :
    BaseQuickAdapter<GamePushBean, BaseViewHolder>(layoutResId, null) {

    init {
        // Registers both ids so taps on the logo and on the button go to the base adapter's
        // child-click listener instead of being handled here.
        this.addChildClickViewIds(R.id.iv_game_logo, R.id.load_status_btn)
    }

    override fun convert(holder: BaseViewHolder, item: GamePushBean) {
        GlideImageLoader.getInstance().displayImage(context, item.logo, holder.getView(R.id.iv_game_logo))
        holder.setText(R.id.tv_game_name, item.name)

        val downloadEntity = item.downloadEntity
        // With no download the button is reset, because a recycled holder may still show another
        // game's progress.
        if (null == downloadEntity) {
            holder.getView<LoadStatusButton>(R.id.load_status_btn).resetState()
        } else {
            val loadStatusButton: LoadStatusButton = holder.getView(R.id.load_status_btn)
            val `val` = downloadEntity.state
            val percent = downloadEntity.percent
            var gameInfoExt: GameInfoExt? = null
            try {
                // The entity's str is parsed as GameInfoExt JSON; if parsing throws, the button is
                // still updated with state and percent and a null info.
                gameInfoExt = GsonUtils.fromJson(downloadEntity.str, GameInfoExt::class.java)
            } catch (e: Exception) {
            }
            loadStatusButton.updateStatus(`val`, percent, gameInfoExt)
        }
    }

    /**
     * 更新下载状态
     */
    fun updateDownloadStatus(entity: DownloadEntity?) {
        // A null entity leaves everything unchanged.
        if (entity == null) return
        for ((index, element) in data.withIndex()) {
            val item = element
            // An item matches either by the stored download id or by the gameId that
            // DownloadHelper.parseGameInfo yields for the entity. The loop does not stop at the
            // first match, so every matching item is updated.
            if ((item.downloadEntity?.id == entity.id) ||
                (DownloadHelper.parseGameInfo(entity)?.gameId == item.id)
            ) {
                // 这里是修改列表数据 downloadEntity
                item.downloadEntity = if (entity.state == 7) null else entity

                // 这里是处理UI
                val holder = recyclerView.findViewHolderForAdapterPosition(index)
                // findViewHolderForAdapterPosition gives null for positions that are not laid out,
                // and those rows are left to convert.
                if (holder != null) {
                    val playButton: LoadStatusButton? = holder.itemView.findViewById(R.id.load_status_btn)
                    playButton?.let {
                        if (null == item.downloadEntity) {
                            playButton.resetState()
                        } else {
                            var gameInfoExt: GameInfoExt? = null
                            try {
                                gameInfoExt = GsonUtils.fromJson<GameInfoExt>(
                                    item.downloadEntity?.str,
                                    GameInfoExt::class.java
                                )
                            } catch (e: Exception) {
                            }
                            // item.downloadEntity was checked to be non-null just above in this
                            // branch.
                            playButton.updateStatus(
                                item.downloadEntity!!.state,
                                item.downloadEntity!!.percent,
                                gameInfoExt
                            )
                        }
                    }
                }
            }
        }
    }
}

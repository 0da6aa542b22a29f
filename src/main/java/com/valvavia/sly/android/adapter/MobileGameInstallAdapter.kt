/*
 * Shows download entries as rows with a game name and icon decoded from the entity's str JSON, a
 * progress bar, downloaded and total size, and a speed or status text chosen by state. A click on
 * the status button passes the button's current status type and the entity to moreClickListener.
 * iv_action_more is registered for the adapter's child-click handling. updateEntity copies a fresh
 * entity's progress fields onto the matching row and redraws only that row.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.util.CommonUtil
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.LoadStatusButton
import java.util.Locale

class MobileGameInstallAdapter : BaseQuickAdapter<DownloadEntity, BaseViewHolder>(R.layout.item_game_install_list) {

    var moreClickListener: ((type: Int, entity: DownloadEntity) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.iv_action_more)
    }

    override fun convert(holder: BaseViewHolder, item: DownloadEntity) {
        // If str does not parse to a GameInfoExt, the name and icon are not set in this bind.
        val gameInfoExt = GsonUtils.fromJson(item.str, GameInfoExt::class.java)
        gameInfoExt?.let {
            holder.setText(R.id.tv_game_name, it.gameName)
            GlideImageLoader.getInstance().loadImage(holder.itemView.context, it.gameIcon, holder.getView(R.id.iv_game_logo))
        }
        val pbView = holder.getView<ProgressBar>(R.id.progress_bar)
        pbView.progress = item.percent
        val statusBtn = holder.getView<LoadStatusButton>(R.id.load_status_btn)
        statusBtn.updateStatus(item.state, item.percent, gameInfoExt)
        statusBtn.setOnClickListener {
            moreClickListener?.invoke(statusBtn.loadStatus.type, item)
        }
        // Downloaded bytes are formatted, upper-cased and followed by a slash, so the two size
        // views read as downloaded/total.
        holder.setText(R.id.tv_file_size, CommonUtil.formatFileSize(item.currentProgress.toDouble()).uppercase(Locale.ROOT) + "/")
        // A null converted size shows as 0.
        holder.setText(R.id.tv_total_size, (item.getConvertFileSize()?.uppercase(Locale.ROOT) ?: 0).toString())
        holder.setTextColor(R.id.tv_total_size, ContextCompat.getColor(context, R.color.color_999999))
        // These views are made visible on every bind because state 1 hides them and rows are
        // reused.
        holder.setVisible(R.id.tv_file_size, true)
        holder.setVisible(R.id.tv_speed, true)
        pbView.visibility = View.VISIBLE
        // 1完成 2暂停 3等待 4下载中
        when (item.state) {
            3 -> holder.setText(R.id.tv_speed, "等待中")
            4 -> holder.setText(R.id.tv_speed, item.convertSpeed?.uppercase(Locale.ROOT) ?: "0")
            // Completed: speed, downloaded size and progress bar are hidden, and the total size
            // takes the 666666 color.
            1 -> {
                holder.setGone(R.id.tv_speed, true)
                holder.setGone(R.id.tv_file_size, true)
                holder.setTextColor(R.id.tv_total_size, ContextCompat.getColor(context, R.color.color_666666))
                pbView.visibility = View.GONE
            }
            2 -> holder.setText(R.id.tv_speed, "已暂停")
        }
    }

    /**
     * Entries are matched by id. A null entity changes nothing, and each matching entry is updated
     * and redrawn.
     */
    fun updateEntity(entity: DownloadEntity?) {
        data.forEachIndexed { index, self ->
            if (entity != null && self.id == entity.id) {
                self.state = entity.state
                self.currentProgress = entity.currentProgress
                self.percent = entity.percent
                self.convertFileSize = entity.convertFileSize
                self.convertSpeed = entity.convertSpeed
                self.isComplete = entity.isComplete
                self.str = entity.str
                notifyItemChanged(index)
            }
        }
    }
}

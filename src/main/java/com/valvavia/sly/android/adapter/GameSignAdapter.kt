/*
 * Lists daily sign-in rewards with one row per day. The day number comes from the row position,
 * and the status button is styled by GameSignBean.status: 0 is awaiting unlock, 1 can be claimed,
 * and 2 is already claimed. Taps on tv_sign_status are registered as child clicks, so the owning
 * screen handles claiming through the library's child click listener. The two button backgrounds
 * are built lazily on first use and shared by all rows.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameSignBean
import com.valvavia.sly.android.common.ImageLoader

/**
 * 游戏每日登录签到页，适配器
 */
class GameSignAdapter : BaseQuickAdapter<GameSignBean, BaseViewHolder>(R.layout.item_game_sign) {

    /**
     * Rounded gradient background shared by every claimable row.
     */
    private val mRewardEnableBg by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(SizeUtils.dp2px(8f).toFloat())
            .setGradientColor(Color.parseColor("#F56565"), Color.parseColor("#EF4D5E"))
            .setGradientAngle(0)
            .build()
    }
    /**
     * Rounded solid background shared by every claimed row.
     */
    private val mRewardUnEnableBg by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(SizeUtils.dp2px(8f).toFloat())
            .setSolidColor(Color.parseColor("#4F5B72"))
            .build()
    }

    init {
        addChildClickViewIds(R.id.tv_sign_status)
    }

    override fun convert(holder: BaseViewHolder, item: GameSignBean) {
        ImageLoader.loadImage(context, item.image, 0, 0, holder.getView(R.id.iv_reward))
        // Day labels follow list order: the first row reads 第1天, the second 第2天, and so on.
        holder.setText(R.id.tv_title, "第${holder.bindingAdapterPosition + 1}天")
        holder.setText(R.id.tv_reward_name, item.title)
        // The lock overlay is hidden on every bind and shown again only for status 0, so recycled
        // rows don't carry another day's lock.
        holder.setGone(R.id.fl_lock, true)
        // A status other than 0, 1 or 2 leaves the button's text, color and background as the
        // holder last had them.
        when (item.status) {
            0 -> {
                val tvStatusView = holder.getView<TextView>(R.id.tv_sign_status)
                tvStatusView.text = "待解锁"
                tvStatusView.setTextColor(Color.parseColor("#7E89A0"))
                // Clearing the background makes the locked state plain text rather than a button.
                tvStatusView.background = null
                holder.setVisible(R.id.fl_lock, true)
            }
            1 -> {
                val tvStatusView = holder.getView<TextView>(R.id.tv_sign_status)
                tvStatusView.text = "领取奖励"
                tvStatusView.setTextColor(Color.WHITE)
                tvStatusView.background = mRewardEnableBg
            }
            2 -> {
                // 已领取
                val tvStatusView = holder.getView<TextView>(R.id.tv_sign_status)
                tvStatusView.text = "已领取"
                tvStatusView.setTextColor(Color.parseColor("#8997B5"))
                tvStatusView.background = mRewardUnEnableBg
            }
        }
    }
}

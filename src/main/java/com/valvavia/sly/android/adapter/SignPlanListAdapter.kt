/*
 * Binds each task row of a load-more list: icon, title, description, a status button styled by the
 * task's status code, the first reward's amount and icon, and, when the adapter's taskClass is
 * "growthTask", a progress bar with a count. Clicks on a status button go to the listener stored
 * by setOnMyClickListener, along with the adapter's taskName. A single lastClickTime is shared by
 * all rows to throttle those clicks. If no listener has been set, accepted clicks do nothing.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.listener.OnTaskClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.common.GlideImageLoader
import kotlin.math.min

class SignPlanListAdapter(
    layoutResId: Int,
    data: List<SignPlanListBean.Tasks>?,
    private val taskClass: String? = "",
    private val taskName: String? = "",
) : BaseQuickAdapter<SignPlanListBean.Tasks, BaseViewHolder>(layoutResId, data?.toMutableList()), LoadMoreModule {

    /**
     * Shared across rows, so a tap on any row within 1000 ms of the last accepted tap on any row
     * is dropped.
     */
    var lastClickTime: Long = 0
    private var clickListener: OnTaskClickListener? = null

    override fun convert(holder: BaseViewHolder, data: SignPlanListBean.Tasks) {
        GlideImageLoader.getInstance().loadImage(
            context,
            data.icon,
            holder.getView(R.id.iv_icon)
        )
        holder.getView<TextView>(R.id.iv_title).text = data.name
        holder.getView<TextView>(R.id.iv_message).text = data.desc

        val statusTextView = holder.getView<TextView>(R.id.iv_status_btn)
        // 0:做任务 1：领取奖励 2：任务已完成
        when (data?.status) {
            0 -> {
                statusTextView.text = "去完成"
                statusTextView.setTextColor(context.resources.getColor(R.color.colorAccent))
                statusTextView.setBackgroundResource(R.drawable.shape_plan_status_start_btn)
            }
            1 -> {
                statusTextView.text = "领取奖励"
                statusTextView.setTextColor(context.resources.getColor(R.color.white))
                statusTextView.setBackgroundResource(R.drawable.shape_plan_status_action_btn)
            }
            2 -> {
                statusTextView.text = "已完成"
                statusTextView.setTextColor(context.resources.getColor(R.color.sign_plan_gray_color))
                statusTextView.setBackgroundResource(R.drawable.shape_plan_status_finish_btn)
            }
        }
        statusTextView.setOnClickListener {
            val time = System.currentTimeMillis()
            //1秒内忽略重复点击
            if (time - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = time
            // Passes the adapter-level taskName, not the task's own name.
            clickListener?.invoke(data, taskName)
        }

        val rewardsView = holder.getView<TextView>(R.id.iv_count)

        val rewards = data?.rewards?.firstOrNull()
        //显示奖励
        if (rewards?.faceValue ?: 0 > 0) {
            rewardsView.visibility = TextView.VISIBLE
            rewardsView.text = "+${rewards?.faceValue}"
        } else {
            rewardsView.visibility = TextView.GONE
        }
        val rewardsIconView = holder.getView<ImageView>(R.id.iv_reward_icon)
        // Only the first reward's icon is shown; later rewards are ignored.
        if (rewards?.icon != null) {
            rewardsIconView.visibility = ImageView.VISIBLE
            GlideImageLoader.getInstance().loadImage(
                context,
                rewards?.icon,
                rewardsIconView
            )
        } else {
            rewardsIconView.visibility = ImageView.GONE
        }


        // A null taskClass never matches, so the growth section is hidden. A match overrides the
        // reward count text and visibility set above.
        if (taskClass.equals("growthTask", true)) {
            if (!TextUtils.isEmpty(data?.growthConfig?.valueTxt)) {
                rewardsView.text = data?.growthConfig?.valueTxt
                rewardsView.visibility = TextView.VISIBLE
            } else {
                rewardsView.visibility = TextView.GONE
            }

            holder.getViewOrNull<View>(R.id.sign_growth)?.visibility = View.VISIBLE

            // A null taskType becomes empty, so the task is treated as a non-progress type.
            val type = data.taskType ?: ""
            val isProgressType =
                type.equals("order", true) ||
                        type.equals("pay", true) ||
                        type.equals("orderSuccess", true)

            val processBar = holder.getViewOrNull<ProgressBar>(R.id.sign_growth_progress_bar)

            processBar?.apply {
                // For order, pay and orderSuccess types the bar stops at half the target: with
                // progress 10 and finishProgress 8 it shows 5, while finishProgress 3 shows 3.
                max = data.progress

                progress = if (isProgressType) {
                    min(data.finishProgress, (data.progress * 0.5f).toInt())
                } else {
                    data.finishProgress
                }
            }

            val text = holder.getViewOrNull<TextView>(R.id.sign_growth_progress_des)
            text?.apply {
                // Progress types hide the target, for example "8/--"; other types show "8/10".
                this.text = if (isProgressType) {
                    "${data.finishProgress}/--"
                } else {
                    "${data.finishProgress}/${data.progress}"
                }
            }

        } else {
            // getViewOrNull lets layouts without the growth views bind without error.
            holder.getViewOrNull<View>(R.id.sign_growth)?.visibility = View.GONE
        }
    }


    /**
     * 设置任务item点击事件
     */
    fun setOnMyClickListener(onClickListener: OnTaskClickListener) {
        // Replaces any earlier listener; every row reads this field when it is tapped.
        clickListener = onClickListener
    }
}

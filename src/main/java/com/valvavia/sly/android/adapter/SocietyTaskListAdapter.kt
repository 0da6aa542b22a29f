/*
 * Binds task rows: icon, title, description, a status button whose text and style depend on
 * taskType and status, a reward line and an optional progress count. Button taps go through
 * dispatchClickThrottled, which forwards them to the callback registered with setClickListener at
 * most once per second. That limit applies across the whole adapter, because all rows share one
 * lastClickTime.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.listener.ItemClickCallback

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyTaskBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 社团任务列表
 */
class SocietyTaskListAdapter(layoutResId: Int, data: MutableList<SocietyTaskBean.TaskBean>?) :
    BaseQuickAdapter<SocietyTaskBean.TaskBean, BaseViewHolder>(
        layoutResId, data
    ), LoadMoreModule {
    private var clickListener: ItemClickCallback<SocietyTaskBean.TaskBean>? = null
    /**
     * Because this starts at 0, the first tap always passes the one-second check.
     */
    private var lastClickTime: Long = 0L //上次点击的时间戳

    override fun convert(holder: BaseViewHolder, data: SocietyTaskBean.TaskBean) {
        GlideImageLoader.getInstance().loadImage(context, data.icon, holder.getView<ImageView>(R.id.iv_icon))
        holder.getView<TextView>(R.id.iv_title).text = data.name
        holder.getView<TextView>(R.id.iv_message).text = data.desc

        val statusBtn = holder.getView<TextView>(R.id.iv_status_btn)

        // For the sign-in task, status 0 means not yet signed, 2 means signed and 99 means the
        // sign-in count is full.
        if (data.taskType == "societySign") {
            if (data.status == 0) {
                statusBtn.text = "签到"
                statusBtn.setTextColor(context.resources.getColor(R.color.white))
                statusBtn.setBackgroundResource(R.drawable.shape_society_task_btn_bg)
            } else if (data.status == 2) {
                statusBtn.text = "已签到"
                statusBtn.setTextColor(context.resources.getColor(R.color.sign_plan_gray_color))
                statusBtn.setBackgroundResource(R.drawable.shape_plan_status_finish_btn)
            } else if (data.status == 99) {
                statusBtn.text = "已满签"
                statusBtn.setTextColor(context.resources.getColor(R.color.sign_plan_gray_color))
                statusBtn.setBackgroundResource(R.drawable.shape_plan_status_finish_btn)
            }
        } else {
            if (data.status == 0) {
                statusBtn.text = "去完成"
                statusBtn.setTextColor(context.resources.getColor(R.color.white))
                statusBtn.setBackgroundResource(R.drawable.shape_society_task_btn_bg)
            } else if (data.status == 0 || data.reachLimit == 1 && data.status != 0) {
                statusBtn.text = "已达上限"
                statusBtn.setTextColor(context.resources.getColor(R.color.sign_plan_gray_color))
                statusBtn.setBackgroundResource(R.drawable.shape_plan_status_finish_btn)
            } else if (data.status == 2) {
                statusBtn.text = "已完成"
                statusBtn.setTextColor(context.resources.getColor(R.color.sign_plan_gray_color))
                statusBtn.setBackgroundResource(R.drawable.shape_plan_status_finish_btn)
            }
        }

        // The listener is replaced on every bind, so it always carries the bean of the row
        // currently shown.
        statusBtn.setOnClickListener {
            dispatchClickThrottled(statusBtn, data, it)
        }

        val levelBean = data.growthConfig

        //社团任务(societyTask)同时显示荣誉值
        var isTaskType = "societyTask".equals(data.taskClass, true)
        // taskClass is compared with ignoreCase set to true, so both "societyTask" and
        // "SOCIETYTASK" add the honour text after two spaces.
        holder.getView<TextView>(R.id.iv_count).text = if (isTaskType) {
            levelBean?.valueTxt + "  " + levelBean?.honorValTxt
        } else {
            levelBean?.valueTxt
        }

        // The elvis operator binds before the comparison, so a null growthConfig counts as 0 and
        // hides the reward line.
        if (levelBean?.value ?: 0 > 0) {
            holder.getView<TextView>(R.id.iv_count).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.iv_count).visibility = View.GONE
        }

        holder.getViewOrNull<TextView>(R.id.society_task_count)?.also { textView ->
            textView.visibility =
                if ((data.personalProgress > 0 && data.personalFinishProgress <= data.personalProgress)
                    || data.personalProgress < 0
                ) View.VISIBLE else View.GONE
            SpanUtils
                .with(textView)
                .append("已完成")
                .append("${data.personalFinishProgress}")
                .setForegroundColor(textView.resources.getColor(R.color.colorAccent))
                .append("/${data.personalProgress}")
                .create()
        }
    }

    /**
     * Until this is called, clickListener stays null and taps do nothing.
     */
    fun setClickListener(onClickListener: ItemClickCallback<SocietyTaskBean.TaskBean>) {
        this.clickListener = onClickListener
    }

    private fun dispatchClickThrottled(
        itemView: TextView, bean: SocietyTaskBean.TaskBean, view: View
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: taps at t, t+600 and t+1200 ms. The second is dropped, and the third passes
        // because 1200 is at least 1000 past t; dropped taps do not move lastClickTime.
        if (currentTimeMillis - lastClickTime >= 1000) {//间隔大于1.0秒
            lastClickTime = currentTimeMillis;
            clickListener?.onItemClick(itemView, bean)
        }
    }
}

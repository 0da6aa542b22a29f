/*
 * Binds sign-plan task rows: icon, title, description and a status button whose label, colour and
 * background follow the task's status and reachLimit. A click on the button is passed on, together
 * with that row's task, to the ItemClickCallback set through setItemClickListener. Until a
 * callback is set, clicks do nothing.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listener.ItemClickCallback
import app.listener.ViewClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.common.GlideImageLoader

class FanTeamPlanListAdapter(layoutResId: Int, data: MutableList<SignPlanListBean.Tasks>?) :
    BaseQuickAdapter<SignPlanListBean.Tasks, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * All rows share this field, and it is read when a click happens, so setting it after rows are
     * bound still takes effect.
     */
    private var itemClickListener: ItemClickCallback<SignPlanListBean.Tasks>? = null

    override fun convert(holder: BaseViewHolder, item: SignPlanListBean.Tasks) {
        GlideImageLoader.getInstance().loadImage(
            context,
            item.icon,
            holder.getView<ImageView>(R.id.iv_icon)
        )
        holder.getView<TextView>(R.id.iv_title).text = item.name
        holder.getView<TextView>(R.id.iv_message).text = item.desc
        val statusBtn = holder.getView<TextView>(R.id.iv_status_btn)

        // The checks run in order. Status 0 always shows "去完成". Any other status with reachLimit 1
        // shows "已达上限", so status 2 with reachLimit 1 gets the limit label, not "已完成".
        if(item.status == 0){
            statusBtn.text = "去完成"
            statusBtn.setTextColor(context.resources.getColor(R.color.white))
            statusBtn.setBackgroundResource(R.drawable.shape_society_task_btn_bg)
        }else if(item.status != 0 && item.reachLimit == 1){
            statusBtn.text = "已达上限"
            statusBtn.setTextColor(context.resources.getColor(R.color.sign_plan_gray_color))
            statusBtn.setBackgroundResource(R.drawable.shape_plan_status_finish_btn)
        }else if(item.status == 2){
            statusBtn.text = "已完成"
            statusBtn.setTextColor(context.resources.getColor(R.color.sign_plan_gray_color))
            statusBtn.setBackgroundResource(R.drawable.shape_plan_status_finish_btn)
        }

        // A new listener is attached on each bind, so a click carries the item the row currently
        // shows.
        statusBtn.setOnClickListener(object : ViewClickListener(){
            override fun onViewClick(v: View?) {
                if(itemClickListener == null){
                    return
                }
                itemClickListener?.onItemClick(statusBtn,item)
            }
        })
    }

    fun setItemClickListener(onClickListener: ItemClickCallback<SignPlanListBean.Tasks>) {
        this.itemClickListener = onClickListener
    }


}

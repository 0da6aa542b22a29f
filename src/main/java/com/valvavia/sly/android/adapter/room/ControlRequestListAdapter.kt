/*
 * Renders control requests, and gamePeople picks one of two button groups for pending entries. A
 * status 0 entry with surplusTime above 0 is pending. Status 0 without time left shows as expired,
 * and statuses 1 and 2 show accepted or rejected. Button clicks send a Pair of the entry and an
 * operation code to the listener from setOnOperateListener.
 */
package com.valvavia.sly.android.adapter.room

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.db.RemarkDBManager

/**
 * The incoming list is copied into a mutable list, and null stays null.
 */
class ControlRequestListAdapter(layoutResId: Int, data: List<ControlApplyListBean>?,
                                val gamePeople: Int)
    : BaseQuickAdapter<ControlApplyListBean, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    private var onOperateListener: ItemClickListener<Pair<ControlApplyListBean, Int>>? = null

    fun setOnOperateListener(listener: ItemClickListener<Pair<ControlApplyListBean, Int>>?) {
        onOperateListener = listener
    }


    override fun convert(baseViewHolder: BaseViewHolder, dataBean: ControlApplyListBean) {

        baseViewHolder.getView<TextView>(R.id.tv_user_name).run {
            // A non-numeric userId parses to null before the lookup. If the manager is null, the
            // name text becomes null.
            val remark = RemarkDBManager.getInstance()?.getRemarkOrDefault(
                dataBean.userId?.toLongOrNull(),
                dataBean.nickname)
            text = remark
        }
        // Everything starts hidden so a recycled view doesn't keep the previous row's buttons or
        // status.
        baseViewHolder.getView<LinearLayout>(R.id.ll_relay_oper).visibility = View.GONE
        baseViewHolder.getView<LinearLayout>(R.id.ll_union_oper).visibility = View.GONE
        baseViewHolder.getView<TextView>(R.id.tv_status).visibility = View.GONE

        if (dataBean.run { status == 0 }) {
            if (dataBean.run { surplusTime > 0 }) {
                // Codes overlap between groups: with more than one player, 0 rejects, 1 picks main
                // control and 2 sub control, while otherwise 0 rejects and 1 agrees. The listener
                // must know gamePeople to read code 1.
                if (gamePeople > 1) {
                    //联包
                    baseViewHolder.getView<LinearLayout>(R.id.ll_union_oper).visibility = View.VISIBLE
                    baseViewHolder.getView<TextView>(R.id.btn_union_reject).setOnClickListener {
                        onOperateListener?.onClick(it, Pair(dataBean, 0))
                    }
                    baseViewHolder.getView<TextView>(R.id.btn_union_main_control).setOnClickListener {
                        onOperateListener?.onClick(it, Pair(dataBean, 1))
                    }
                    baseViewHolder.getView<TextView>(R.id.btn_union_sub_control).setOnClickListener {
                        onOperateListener?.onClick(it, Pair(dataBean, 2))
                    }
                } else {
                    //单机
                    baseViewHolder.getView<LinearLayout>(R.id.ll_relay_oper).visibility = View.VISIBLE
                    baseViewHolder.getView<View>(R.id.btn_relay_reject).setOnClickListener {
                        onOperateListener?.onClick(it, Pair(dataBean, 0))
                    }
                    baseViewHolder.getView<View>(R.id.btn_relay_agree).setOnClickListener {
                        onOperateListener?.onClick(it, Pair(dataBean, 1))
                    }
                }
            } else {
                baseViewHolder.getView<TextView>(R.id.tv_status).visibility = View.VISIBLE
                baseViewHolder.getView<TextView>(R.id.tv_status).text = "已过期"
            }
        } else {
            baseViewHolder.getView<TextView>(R.id.tv_status).visibility = View.VISIBLE
            // Any status other than 1 or 2 leaves the status view visible with whatever text it
            // already held.
            when (dataBean.status) {
                1 ->
                    baseViewHolder.getView<TextView>(R.id.tv_status).text = "已接受"
                2 ->
                    baseViewHolder.getView<TextView>(R.id.tv_status).text = "已拒绝"
            }
        }



    }
}

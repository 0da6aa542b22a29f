/*
 * Bottom sheet showing society activity totals and a task list. onCreate sends close-icon clicks
 * to onClick and attaches the supplied adapter to a single-column grid. It then fills four
 * activity labels from the society info passed to the constructor. onClick passes each click to
 * the registered listener and then dismisses the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SocietyTaskListAdapter
import com.valvavia.sly.android.bean.society.SocietyInfoBean

import com.valvavia.sly.android.listener.ActionClickListener2
import com.valvavia.sly.android.util.AppUtil as UserManager
class SocietyTaskPopup(
    context: Context, 
    val mSocietyInfo: SocietyInfoBean, 
    val mSocietyTaskLisAdapter: SocietyTaskListAdapter
) : BottomPopupView(context), View.OnClickListener {
    private var clickListener: ActionClickListener2? = null

    /**
     * Shows the society's current and total activity and the member's activity for today and in
     * total. The member values use safe calls, so when societyMember is missing, formatNumber
     * receives null.
     */
    fun bindSocietyInfo(societyInfo: SocietyInfoBean) {
        findViewById<TextView>(R.id.tv_society_current_act).text = "社团当前活跃：${UserManager.instance.formatNumber(societyInfo.society.currentActiveVal)}"
        findViewById<TextView>(R.id.tv_society_sum_act).text = "社团累计活跃：${UserManager.instance.formatNumber(societyInfo.society.totalActiveVal)}"
        findViewById<TextView>(R.id.tv_my_current_act).text = "我今日活跃：${UserManager.instance.formatNumber(societyInfo.societyMember?.todayActiveVal)}"
        findViewById<TextView>(R.id.tv_my_sum_act).text = "我的累计活跃：${UserManager.instance.formatNumber(societyInfo.societyMember?.totalActiveVal)}"
    }

    /**
     * Dismisses after forwarding the click, even when no listener has been set.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        
        // Setup RecyclerView
        findViewById<RecyclerView>(R.id.recycler_society_task).run {
            // A span count of 1 lays the tasks out in one column.
            layoutManager = GridLayoutManager(this@SocietyTaskPopup.context, 1)
            adapter = mSocietyTaskLisAdapter
        }
        
        // Bind society info
        bindSocietyInfo(mSocietyInfo)
    }

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        this.clickListener = onClickListener
    }

    override fun getImplLayoutId(): Int = R.layout.popup_society_task
}

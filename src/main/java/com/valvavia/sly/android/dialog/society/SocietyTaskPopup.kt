/*
 * A bottom popup that lists society tasks through an adapter supplied by the caller and shows four
 * activity figures from a SocietyInfoBean. The view binding is created in onCreate, so
 * updateActivityTexts can refresh the figures only after that; calls made earlier change nothing.
 * Pressing the action button passes the click to the listener, if one is set, and always dismisses
 * the popup.
 */
package com.valvavia.sly.android.dialog.society

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SocietyTaskListAdapter
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.databinding.PopupSocietyTaskBinding
import com.valvavia.sly.android.util.AppUtil

class SocietyTaskPopup(context: Context, val mSocietyInfo: SocietyInfoBean, val mSocietyTaskLisAdapter: SocietyTaskListAdapter) : BottomPopupView(context), View.OnClickListener {

    private var onMyClickListener: ClickListener? = null
    private var binding: PopupSocietyTaskBinding? = null

    fun updateActivityTexts(societyInfo: SocietyInfoBean) {
        // Each label is a fixed prefix plus the count abbreviated by AppUtil; the two member
        // figures come from societyMember, which may be null.
        binding?.tvSocietyCurrentActive?.text = "社团当前活跃：" + AppUtil.formatCountAbbrev(societyInfo.society.currentActiveVal)
        binding?.tvSocietyTotalActive?.text ="社团累计活跃：" + AppUtil.formatCountAbbrev(societyInfo.society.totalActiveVal)
        binding?.tvTodayActive?.text = "我今日活跃：" + AppUtil.formatCountAbbrev(societyInfo.societyMember?.todayActiveVal)
        binding?.tvMyTotalActive?.text = "我的累计活跃：" + AppUtil.formatCountAbbrev(societyInfo.societyMember?.totalActiveVal)
    }

    override fun onClick(view: View?) {
        onMyClickListener?.let {
            onMyClickListener?.onClick(view)
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupSocietyTaskBinding.bind(popupImplView)
        binding?.actionButton?.setOnClickListener(this)
        // A one-column grid, so the tasks stack in a single vertical list.
        binding?.rvTask?.layoutManager = GridLayoutManager(context, 1)
        binding?.rvTask?.adapter = mSocietyTaskLisAdapter
        updateActivityTexts(mSocietyInfo)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        onMyClickListener = onClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_society_task
    }
}

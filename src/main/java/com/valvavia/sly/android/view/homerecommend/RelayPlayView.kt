/*
 * Shows a relay-play section as a pager holding one RelayPlayViewFragment built from the fetched
 * rows. initData shows the placeholder and wires the title tap, then calls requestRelayList, which
 * passes this view to HttpUtil.getRelayList. updateRelayData takes a list of rows, wraps it in a
 * RoomRelayListBean and hands it to showRelayList. Tapping the title opens MainActivity on the
 * relay tab.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.databinding.RelayPlayViewBinding
import com.valvavia.sly.android.fragment.room.RelayPlayViewFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.view.VbFrameLayout

class RelayPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<RelayPlayViewBinding>(context, attrs) {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): RelayPlayViewBinding {
        return RelayPlayViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun initData() {
        setupClickListener()
        requestRelayList()
    }

    fun updateRelayData(responseData: ResponseItem<List<RoomRelayListBean.Rows>>?) {
        // Any non-null list, even an empty one, removes the placeholder and builds the pager
        // before the check below hides the view.
        responseData?.data?.let {
            removePlaceHolder()
            viewBinding?.root?.visibility = View.VISIBLE
            showRelayList(RoomRelayListBean().apply {
                rows = it
            })
        }
        // Null or empty data hides the whole view; a non-empty list leaves visibility to the steps
        // above.
        if (responseData?.data.isNullOrEmpty()) {
            visibility = View.GONE
        }
    }

    fun requestRelayList() {
        HttpUtil.getRelayList(this, 1)
    }

    fun setupClickListener() {
        showPlaceHolder()
        viewBinding?.tvTitle?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                val topActivity = ActivityUtils.getTopActivity() ?: return
                MainActivity.start(topActivity, false, false, true,
                    args = Bundle().apply {
                        // The target tab is passed by view id, and the tab name is read from
                        // string resources.
                        putInt("id", R.id.iv_selected_game)
                        putString("bundle_tab_name", resources.getString(R.string.tab_relay))
                    }
                )
            }
        })
    }

    fun setTitle(title: String?) {
        viewBinding?.tvTitle?.text = title
    }

    fun showRelayList(relayList: RoomRelayListBean) {
        // Needs the binding, its ViewPager2 and a FragmentActivity on top to host fragments;
        // without any of them nothing is shown.
        if (viewBinding == null || viewBinding?.viewPager == null) {
            return
        }
        val result = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        // A new adapter holding a single fragment replaces the pager's content on every call.
        val viewPagerAdapter = MyViewPager2Adapter(result)
        viewPagerAdapter.addFragment(RelayPlayViewFragment.newInstance(relayList, statisticsCategory))
        if (viewPagerAdapter.fragments.size > 0) {
            visibility = View.VISIBLE
            viewBinding?.viewPager?.adapter = viewPagerAdapter
        }
    }
}

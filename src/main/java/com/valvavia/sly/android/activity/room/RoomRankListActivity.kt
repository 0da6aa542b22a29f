/*
 * Shows four room rank lists as swipeable pages, each with a tab above it. onDataPrepared
 * registers the tab listener first, then sets the pager adapter, then links the tabs to the pages
 * with TabLayoutMediator. The adapter's page order (charm, power, intimate, played) must match the
 * tabTexts order and the positions in the background `when`. A single inflated tab view is shared:
 * it moves to whichever tab is selected and changes the page background to match.
 */
package com.valvavia.sly.android.activity.room

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityRoomRankListBinding
import com.valvavia.sly.android.fragment.room.RoomLiveRankFragment

class RoomRankListActivity : VbBaseActivity<ActivityRoomRankListBinding>() {
    //PagerAdapter
    private val viewPagerAdapter by lazy {
        playedRankFragment = RoomLiveRankFragment.newInstance(PLAYED_TYPE)
        powerRankFragment = RoomLiveRankFragment.newInstance(POWER_TYPE)
        charmRankFragment = RoomLiveRankFragment.newInstance(CHARM_TYPE)
        intimateRankFragment = RoomLiveRankFragment.newInstance(INTIMATE_TYPE)
        val fragmentAdapter = MyViewPager2Adapter(this)
        // Adapter positions 0 to 3 are charm, power, intimate and played. The type constants
        // differ from these positions: charm is position 0 but CHARM_TYPE is 2.
        fragmentAdapter.addFragments(
            charmRankFragment!!,
            powerRankFragment!!,
            intimateRankFragment!!,
            playedRankFragment!!
        )
        fragmentAdapter
    }

    private var playedRankFragment: RoomLiveRankFragment? = null
    private var powerRankFragment: RoomLiveRankFragment? = null
    private var charmRankFragment: RoomLiveRankFragment? = null
    private var intimateRankFragment: RoomLiveRankFragment? = null

    // 各榜单标签的文字
    private val tabTexts by lazy {
        arrayOf(
            getString(R.string.room_charm_rank),
            getString(R.string.room_power_rank),
            getString(R.string.room_intimate_rank),
            getString(R.string.room_played_rank)
        )
    }

    /**
     * One view is shared by all tabs, which works because onTabUnselected takes it off the old tab
     * before it is set on the new one.
     */
    private val tabItemView by lazy {
        LayoutInflater.from(this).inflate(R.layout.tab_layout_selected_text_room_rank, null)
    }

    companion object {

        fun launch(activity: Activity, bundle: Bundle? = null) {
            val intent = Intent(activity, RoomRankListActivity::class.java)
            // With a null bundle, no "args" extra is added to the intent.
            bundle?.apply {
                intent.putExtra("args", this)
            }
            activity.startActivity(intent)
        }

        val PLAYED_TYPE = 0

        /**
         * This has the same value as PLAYED_TYPE.
         */
        val DEFAULT_TYPE = 0//默认

        val POWER_TYPE = 1

        val CHARM_TYPE = 2

        val INTIMATE_TYPE = 3//亲密度

        val FIRST_TYPE = 1

        val SECOND_TYPE = 2


    }

    override fun onDataPrepared() {
        initTitleBar()
        initStatusBar(R.color.transparent, fitsSystemWindows = false, darkFont = false)

        // The listener is added before the mediator fills the tabs, so the first tab selection the
        // mediator makes already runs it.
        setupTabListener()
        binding?.viewPagerRank?.apply {
            adapter = viewPagerAdapter
        }

        // Each tab's label comes from tabTexts at the same position as its page.
        if (binding?.tabLayout != null && binding?.viewPagerRank != null) {
            TabLayoutMediator(binding?.tabLayout!!, binding?.viewPagerRank!!) { tab, position ->
                tab.text = tabTexts[position]
            }.attach()
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setSimpleName("RoomRankListActivity")
    }

    override fun onStatusReset() {
        super.onStatusReset()
        binding?.ivBackPress?.setOnClickListener {
            super.onBackPressed()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityRoomRankListBinding {
        return ActivityRoomRankListBinding.inflate(inflater, container, true)
    }

    private fun setupTabListener() {


        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected tab shows its own label in 20sp white text on the shared view.
                tabItemView.findViewById<TextView>(R.id.tv_top_item).text = tab?.text
                tabItemView.findViewById<TextView>(R.id.tv_top_item).textSize = 20f
                tabItemView.findViewById<TextView>(R.id.tv_top_item)
                    .setTextColor(resources.getColor(R.color.white))
                tab?.customView = tabItemView
                binding?.container?.setBackgroundResource(
                    when (tab?.position) {
                        0 -> R.mipmap.room_rank_mlb_bg
                        1 -> R.mipmap.room_rank_slb_bg
                        2 -> R.drawable.bg_rank_intimate
                        3 -> R.mipmap.room_rank_kbb_bg
                        else -> return
                    }
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

        })
    }
}

/*
 * Shows a three-tab PK ranking screen in which a ViewPager2 holds one RoomPkRankFragment per tab,
 * each built with its tab index, and a TabLayoutMediator links that pager to a TabLayout whose
 * tabs are custom TextViews. initView pushes the header bar below the status bar. applyEvent
 * registers a listener that restyles tab text and swaps the header image whenever the selection
 * changes. initData builds the fragments and attaches the mediator. Tab styling always goes
 * through setTabSelected, both when a tab is first built and on every selection change.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.databinding.ActivityRoomPkRankListBinding
import com.valvavia.sly.android.fragment.room.RoomPkRankFragment
import com.valvavia.sly.android.util.ViewUtils

/** PK 排行榜 */
class RoomPkRankListActivity : VbBaseActivity<ActivityRoomPkRankListBinding>() {

    /**
     * The TAB_ values are both pager positions and the argument given to
     * RoomPkRankFragment.create. TROOP_PAGE and TIMES_PAGE hold the same numbers as TAB_TROOP and
     * TAB_TIMES.
     */
    companion object {
        const val TAB_CONTRIBUTION = 0
        const val TAB_TROOP = 1
        const val TAB_TIMES = 2
        const val TROOP_PAGE = 1
        const val TIMES_PAGE = 2

        fun start(context: Context) {
            context.startActivity(Intent(context, RoomPkRankListActivity::class.java))
        }
    }

    /**
     * The order must match the TAB_ constants, because setupTabView indexes this array by
     * position; for example, position 1 gets "神兵榜".
     */
    private val tabTexts by lazy { arrayOf("贡献榜", "神兵榜", "场次榜") }

    private val pagerAdapter by lazy { MyViewPager2Adapter(this) }

    /**
     * These are null until initData creates them, and initData is the only place they are
     * assigned.
     */
    private var contributionFragment: RoomPkRankFragment? = null
    private var troopFragment: RoomPkRankFragment? = null
    private var timesFragment: RoomPkRankFragment? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = ActivityRoomPkRankListBinding.inflate(inflater, container, true)

    override fun initView() {
        setImmersionBar(R.color.transparent, 0, false, false)
        binding?.rlStatusBar?.let {
            // 顶部留出状态栏高度
            with(ViewUtils) {
                // Only the top margin is passed, set to the status bar height read through
                // ImmersionBar, so the bar's content starts below the status bar area made
                // transparent above.
                it.setViewMargin(top = ImmersionBar.getStatusBarHeight(this@RoomPkRankListActivity))
            }
        }
    }

    override fun applyEvent() {
        binding?.ivBack?.setOnClickListener { finish() }

        // The header image follows the selected position; a position outside 0..2 leaves the image
        // as it was.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabSelected(tab.customView as TextView, true)
                when (tab.position) {
                    TAB_CONTRIBUTION -> binding?.ivRankHeader?.setImageResource(R.drawable.ic_pk_rank_contribution)
                    TAB_TROOP -> binding?.ivRankHeader?.setImageResource(R.drawable.ic_pk_rank_troop)
                    TAB_TIMES -> binding?.ivRankHeader?.setImageResource(R.drawable.ic_pk_rank_times)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabSelected(tab.customView as TextView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun initData() {
        contributionFragment = RoomPkRankFragment.create(TAB_CONTRIBUTION)
        troopFragment = RoomPkRankFragment.create(TAB_TROOP)
        timesFragment = RoomPkRankFragment.create(TAB_TIMES)

        // The order of addFragments fixes the pager positions, so it must stay in step with
        // tabTexts and the TAB_ constants.
        pagerAdapter.addFragments(contributionFragment!!, troopFragment!!, timesFragment!!)
        // The adapter has to be set before the mediator below is attached, because
        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
        binding?.viewPager?.adapter = pagerAdapter

        binding?.tabLayout?.let { tabLayout ->
            binding?.viewPager?.let { pager ->
                TabLayoutMediator(tabLayout, pager) { tab, position ->
                    setupTabView(tab, position)
                }.attach()
            }
        }
    }

    /**
     * Each tab gets a fresh TextView. Only position 0 starts in the selected style, matching the
     * pager's default first page.
     */
    private fun setupTabView(tab: TabLayout.Tab, position: Int) {
        val tabView = TextView(this)
        tabView.text = tabTexts[position]
        tabView.gravity = Gravity.CENTER
        setTabSelected(tabView, position == TAB_CONTRIBUTION)
        tab.customView = tabView
    }

    /**
     * Both branches set the same white colour, so the two states differ only in size (20 dip
     * versus 16 dip) and bold weight.
     */
    private fun setTabSelected(textView: TextView, selected: Boolean) {
        if (selected) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.white))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.white))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            textView.typeface = Typeface.DEFAULT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // pagerAdapter is lazy, so this creates it if initData never ran; its pages are let go.
        pagerAdapter.clearFragments()
    }
}

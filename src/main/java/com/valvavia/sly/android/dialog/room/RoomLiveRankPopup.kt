/*
 * Shows a bottom popup with three room ranking lists (played, power and charm), each a
 * RoomLiveRankPopupFragment page in a ViewPager2 with a TabLayout strip. showRankDialog displays
 * the popup through XPopup. Its onCreate styles the tabs, attaches the lazily built adapter,
 * labels the tabs and opens on the page chosen by mType. A RoomRankPopListener reaches the
 * fragments only if it is set before the adapter is first built in onCreate. Clicks go to the
 * outer ClickListener first; the award-rule view leaves the popup open and other views dismiss it.
 */
package com.valvavia.sly.android.dialog.room

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.listener.ClickListener
import app.listener.RoomRankPopListener
import app.listener.ViewClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.room.RoomRankListActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.fragment.room.RoomLiveRankPopupFragment
import com.valvavia.sly.android.view.widget.DrawableText
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

/**
 * description: 房间排行榜
 */
class RoomLiveRankPopup(
    private val mHostActivity: BaseStartGameActivity,
    private val mGameRoomBean: GameRoomBean,
    val mType: Int = RoomRankListActivity.CHARM_TYPE
) : BottomPopupView(mHostActivity), View.OnClickListener {
    /**
     * Each fragment is created and stored when mAdapter is first read, so the listener can be
     * attached to it.
     */
    private var playedRankFragment: RoomLiveRankPopupFragment? =
        null
    private var powerRankFragment: RoomLiveRankPopupFragment? =
        null
    private var charmRankFragment: RoomLiveRankPopupFragment? =
        null

    private var myClickListener: ClickListener? = null
    /**
     * This is read only once, when mAdapter is first built, so a later setter call does not reach
     * the fragments.
     */
    private var onRoomRankPopListenerIn: RoomRankPopListener? = null


    fun setOnMyClickListener(onClickListener: ClickListener) {
        myClickListener = onClickListener
    }

    /**
     * Pages are added in the order played, power, charm; mTabTexts and the startIndex mapping in
     * onCreate use the same order, so all three must change together.
     */
    private val mAdapter by lazy {
        playedRankFragment =
            RoomLiveRankPopupFragment.createInstance(RoomRankListActivity.PLAYED_TYPE)
        playedRankFragment?.apply {
            roomBean = mGameRoomBean
            gameActivity = mHostActivity
        }
        powerRankFragment =
            RoomLiveRankPopupFragment.createInstance(RoomRankListActivity.POWER_TYPE)
        powerRankFragment?.apply {
            roomBean = mGameRoomBean
            gameActivity = mHostActivity
        }
        charmRankFragment =
            RoomLiveRankPopupFragment.createInstance(RoomRankListActivity.CHARM_TYPE)
        charmRankFragment?.apply {
            roomBean = mGameRoomBean
            gameActivity = mHostActivity
        }
        onRoomRankPopListenerIn?.let {
            playedRankFragment?.setOnRoomRankPopListener(it)
            powerRankFragment?.setOnRoomRankPopListener(it)
            charmRankFragment?.setOnRoomRankPopListener(it)
        }

        MyViewPager2Adapter(mHostActivity).apply {
            addFragments(
                *arrayOf<Fragment>(
                    playedRankFragment!!,
                    powerRankFragment!!,
                    charmRankFragment!!
                )
            )
        }
    }

    /**
     * Indexed by page position through the TabLayoutMediator callback, so entry i labels the
     * fragment at adapter index i.
     */
    private val mTabTexts by lazy {
        arrayOf(
            mHostActivity.getString(R.string.room_played_rank),
            mHostActivity.getString(R.string.room_power_rank),
            mHostActivity.getString(R.string.room_charm_rank)
        )
    }

    /**
     * One shared view is inflated once and moved onto whichever tab is selected; onTabUnselected
     * detaches it from the old tab so it is never in two tabs at once.
     */
    private val itemView by lazy {
        LayoutInflater.from(mHostActivity).inflate(
            R.layout.tab_layout_selected_text_room_rank,
            null
        )
    }

    /**
     * Dismisses the popup on any click it receives.
     */
    val onClickListener = object : ViewClickListener() {
        override fun onClick(view: View?) {
            dismiss()
        }
    }

    /**
     * The outer listener is called for every click, including the award rule, before the popup
     * decides whether to close.
     */
    override fun onClick(view: View?) {
        myClickListener?.onClick(view)
        if (view?.id == R.id.tv_award_rule) {
            return
        }
        dismiss()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_live_rank
    }

    override fun onCreate() {
        super.onCreate()
        // The tab listener is registered before the mediator attaches and the page is set, so the
        // first selection that happens there is styled too.
        addTabListener()
        // 本地配置ViewPager2
        findViewById<ViewPager2>(R.id.view_pager_rank)?.adapter = mAdapter
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        findViewById<ViewPager2>(R.id.view_pager_rank)?.let {
            TabLayoutMediator(
                tabLayout,
                it
            ) { tab: TabLayout.Tab, i: Int ->
                tab.text = mTabTexts[i]
            }.attach()
        }
        // Opens on the tab matching mType (charm by default), without a scroll animation.
        val startIndex = when (mType) {
            // Any value other than PLAYED_TYPE or POWER_TYPE falls through to index 2, the charm
            // page.
            RoomRankListActivity.PLAYED_TYPE -> 0
            RoomRankListActivity.POWER_TYPE -> 1
            else -> 2
        }
        findViewById<ViewPager2>(R.id.view_pager_rank).setCurrentItem(startIndex, false)
        // 查看排行榜规则
        val tvAwardRule = findViewById<DrawableText>(R.id.tv_award_rule)
        tvAwardRule.setOnClickListener(this)
    }

    /**
     * When a tab is selected, the shared itemView gets its text, 20sp size and white colour and
     * becomes that tab's custom view. The background of ll_main then follows the position:
     * positions 0 and 1 use the same image and position 2 uses another.
     */
    fun addTabListener() {
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                itemView.findViewById<TextView>(R.id.tv_top_item).text = tab?.text
                itemView.findViewById<TextView>(R.id.tv_top_item).textSize = 20F
                itemView.findViewById<TextView>(R.id.tv_top_item)
                    .setTextColor(resources.getColor(R.color.white))
                tab?.customView = itemView
                if (tab != null && tab.position == 0) {
                    findViewById<LinearLayout>(R.id.ll_main).setBackgroundResource(R.mipmap.room_rank_kbb_bg_popup)
                } else if (tab != null && tab.position == 1) {
                    findViewById<LinearLayout>(R.id.ll_main).setBackgroundResource(R.mipmap.room_rank_kbb_bg_popup)
                } else if (tab != null && tab.position == 2) {
                    findViewById<LinearLayout>(R.id.ll_main).setBackgroundResource(R.mipmap.room_rank_mlb_bg_popup)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Frees itemView so the next selected tab can take it.
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * isDestroyOnDismiss(false) keeps this popup alive after dismissal, so the same instance can
     * be shown again with the fragments it already built.
     */
    fun showRankDialog() {
        XPopup.Builder(mHostActivity)
            .hasShadowBg(false)
            .isDestroyOnDismiss(false)
            .enableFlag(true)
            .asCustom(this).show()
    }

    /**
     * Call this before the popup is first shown; the value is read only when mAdapter is built in
     * onCreate.
     */
    fun setOnRoomRankPopListener(onRoomRankPopListenerIn: RoomRankPopListener) {
        this.onRoomRankPopListenerIn = onRoomRankPopListenerIn
    }

}

/*
 * Shows the end-of-live summary screen. It is launched with either a room serial or a ready
 * LiveEndCountBean. onDataCleared sets up the statistics grid, onStatusReset wires the close
 * button, and onDataPrepared either binds the bean straight away or asks HttpUtilV2 for the counts
 * by serial. bindData fills the duration, the gift count, the icon grid and a one-page pager
 * holding LiveStatisticsFragment, and only then hides the loading view.
 */
package com.valvavia.sly.android.activity.room

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.LiveEndCountBean
import com.valvavia.sly.android.databinding.ActivityLiveEndBinding
import com.valvavia.sly.android.fragment.LiveStatisticsFragment
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.AppUtil

/**
 * 直播结束界面
 * Navigation:
 * startActivity
 *
 * Arguments:
 * ROOM_SERIAL: String
 * LIVE_END_DATA: LiveEndCountBean
 */
class RoomLiveEndActivity : VbBaseActivity<ActivityLiveEndBinding>() {

    /**
     * Each launcher sets only one of the two extras, and which one is present decides the branch
     * taken in onDataPrepared.
     */
    companion object Launcher {
        const val EXTRA_ROOM_SERIAL = "ROOM_SERIAL"
        const val EXTRA_LIVE_END_DATA = "LIVE_END_DATA"

        fun startWithRoomSerial(context: Context, roomSerial: String) {
            val intent = Intent(context, RoomLiveEndActivity::class.java)
            intent.putExtra(EXTRA_ROOM_SERIAL, roomSerial)
            context.startActivity(intent)
        }

        /**
         * The bean is read back with getSerializableExtra in mRoomLiveEndBean, so it has to travel
         * in the intent as a Serializable.
         */
        fun startWithLiveEnd(context: Context, liveEndBean: LiveEndCountBean) {
            val intent = Intent(context, RoomLiveEndActivity::class.java)
            intent.putExtra(EXTRA_LIVE_END_DATA, liveEndBean)
            context.startActivity(intent)
        }
    }

    private val mStatisticsAdapter by lazy { initStatisticsAdapter() }
    /**
     * This is an empty string when the activity was started through startWithLiveEnd; it is only
     * read when no bean was passed.
     */
    private val mRoomSerial by lazy { intent.getStringExtra(EXTRA_ROOM_SERIAL).orEmpty() }
    /**
     * The safe cast gives null when the extra is missing or is not a LiveEndCountBean, and that
     * null sends onDataPrepared down the network branch.
     */
    private val mRoomLiveEndBean by lazy {
        intent.getSerializableExtra(EXTRA_LIVE_END_DATA) as? LiveEndCountBean
    }

    /**
     * bindData assigns this, and every call to bindData replaces it with a new fragment instance.
     */
    private var statisticsFragment: LiveStatisticsFragment? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityLiveEndBinding {
        // Passing true attaches the inflated layout straight into the container the base class
        // supplies.
        return ActivityLiveEndBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        // bindData returns Unit, which is not null, so the run block only executes when no bean
        // was passed in.
        mRoomLiveEndBean?.let { bindData(it) } ?: run {
            // No statistics passed in, load them by room serial
            HttpUtilV2.requestLiveEndCount(this, mRoomSerial)
        }
        // The cached "isOpenLiveEndCount" entry is removed on both branches, even before any
        // requested data arrives.
        CacheMemoryStaticUtils.remove("isOpenLiveEndCount")
    }

    override fun onDataCleared() {
        initStatusBar(R.color.transparent, statusBarDarkFont = false)
        // With four columns, the five PK tiles lay out as 4 + 1, and the seven tiles of the other
        // room types lay out as 4 + 3.
        binding?.rvStatistics?.layoutManager = GridLayoutManager(this, 4)
        binding?.rvStatistics?.adapter = mStatisticsAdapter
    }

    override fun onStatusReset() {
        binding?.btnClose?.setOnClickListener(::onCloseClicked)
    }

    /**
     * Sets every view from one bean. The loading view stays visible until this runs, so on the
     * request path it remains shown until the counts are bound here.
     */
    fun bindData(liveData: LiveEndCountBean) {
        binding?.tvLiveDuration?.text = AppUtil.formatMinutesCn(liveData.liveDuration)
        // The gift count alone is coloured -0x1, an ARGB value of 0xFFFFFFFF (opaque white); the
        // text around it keeps the view's own colour.
        SpanUtils.with(binding?.tvGiftCount)
            .append("共收到 ")
                .append(liveData.giftNum.toString()).setForegroundColor(-0x1)
            .append(" 个礼物")
        .create()
        // isPkRoom is tested first, so a room flagged both PK and match gets the five-tile PK
        // list.
        when {
            liveData.isPkRoom -> {
                mStatisticsAdapter.setList(listOfNotNull(
                    Triple(R.drawable.ic_room_watch_count, "观看人数", liveData.audienceCount.toString()),
                    Triple(R.drawable.ic_room_new_fans, "新增粉丝", liveData.fansAddCount.toString()),
                    Triple(R.drawable.ic_room_give_reward_count, "打赏人数", liveData.giveGiftUserCount.toString()),
                    Triple(R.drawable.ic_room_coin_count, "获得金币", liveData.gold.toString()),
                    liveData.pointDisplay.let {
                        // A first value of 0 picks the old asset icon and label, and any other
                        // value picks the new ones. A null second value shows as empty count text.
                        if (it.first == 0) {
                            Triple(R.drawable.ic_asset_xyg_old, "获得${resources.getString(R.string.asset_point_old)}", it.second.orEmpty())
                        } else {
                            Triple(R.drawable.ic_asset_xyg, "获得${resources.getString(R.string.asset_point_new)}", it.second.orEmpty())
                        }
                    }
                ))
            }
            liveData.isMatchRoom -> {
                mStatisticsAdapter.setList(listOfNotNull(
                    Triple(R.drawable.ic_room_watch_count, "观看人数", liveData.audienceCount.toString()),
                    Triple(R.drawable.ic_room_mike_count, "上麦人数", liveData.mikeCount.toString()),
                    Triple(R.drawable.ic_room_match_count, "参赛人数", liveData.competitionCount.toString()),
                    Triple(R.drawable.ic_room_new_fans, "新增粉丝", liveData.fansAddCount.toString()),
                    Triple(R.drawable.ic_room_give_reward_count, "打赏人数", liveData.giveGiftUserCount.toString()),
                    Triple(R.drawable.ic_room_coin_count, "获得金币", liveData.gold.toString()),
                    liveData.pointDisplay.let {
                        if (it.first == 0) {
                            Triple(R.drawable.ic_asset_xyg_old, "获得${resources.getString(R.string.asset_point_old)}", it.second.orEmpty())
                        } else {
                            Triple(R.drawable.ic_asset_xyg, "获得${resources.getString(R.string.asset_point_new)}", it.second.orEmpty())
                        }
                    }
                ))
            }
            else -> {
                mStatisticsAdapter.setList(listOfNotNull(
                    Triple(R.drawable.ic_room_watch_count, "观看人数", liveData.audienceCount.toString()),
                    Triple(R.drawable.ic_room_mike_count, "上麦人数", liveData.mikeCount.toString()),
                    Triple(R.drawable.ic_room_gain_control_count, "获得控制权", liveData.controlCount.toString()),
                    Triple(R.drawable.ic_room_new_fans, "新增粉丝", liveData.fansAddCount.toString()),
                    Triple(R.drawable.ic_room_give_reward_count, "打赏人数", liveData.giveGiftUserCount.toString()),
                    Triple(R.drawable.ic_room_coin_count, "获得金币", liveData.gold.toString()),
                    liveData.pointDisplay.let {
                        if (it.first == 0) {
                            Triple(R.drawable.ic_asset_xyg_old, "获得${resources.getString(R.string.asset_point_old)}", it.second.orEmpty())
                        } else {
                            Triple(R.drawable.ic_asset_xyg, "获得${resources.getString(R.string.asset_point_new)}", it.second.orEmpty())
                        }
                    }
                ))
            }
        }

        // Every bind builds a fresh fragment and a fresh pager adapter, so the pager always holds
        // exactly one page.
        statisticsFragment = LiveStatisticsFragment.FACTORY.newInstance(liveData, 1)

        val pagerAdapter = MyViewPager2Adapter(this)
        pagerAdapter.addFragments(statisticsFragment!!)
        binding?.viewPager?.adapter = pagerAdapter
        // With a single page, this limit keeps that page's fragment alive without loading any
        // other pages.
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.loadingView?.isVisible = false
    }

    /**
     * Each Triple holds the icon drawable id, the label text and the count text, in that order,
     * and convert binds them to the three item views.
     */
    private fun initStatisticsAdapter() = object : BaseQuickAdapter<Triple<Int, String, String>, BaseViewHolder>(
        R.layout.item_live_end_statistics
    ) {
        override fun convert(holder: BaseViewHolder, item: Triple<Int, String, String>) {
            holder.run {
                setImageResource(R.id.iv_item_icon, item.first)
                setText(R.id.tv_item_text, item.second)
                setText(R.id.tv_item_count, item.third)
            }
        }
    }

    /**
     * Closing does nothing but finish the activity; no result is returned to the caller.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }
}

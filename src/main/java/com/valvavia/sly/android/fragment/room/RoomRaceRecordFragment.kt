/*
 * Pages through a room's race records ten per request and keeps the player profiles that the
 * adapter reads while binding rows. Each response adds its rows to the adapter, then takes each
 * positive player id from the loader cache or queues it. scheduleQuery passes the queue to a
 * main-thread handler, which loads the queued ids in one call, stores them in userMap and redraws
 * the list. Pull-to-refresh starts again from page 1, and load-more stops once the first page's
 * totalRows is passed.
 */
package com.valvavia.sly.android.fragment.room

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.room.RoomRaceRecordBean
import com.valvavia.sly.android.databinding.FragmentRecyclerViewBinding
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import app.listener.EntityListCallback

class RoomRaceRecordFragment : VbBaseFragment<FragmentRecyclerViewBinding>() {
    /**
     * Number of the last page requested; 0 means none yet, because requestData increments it
     * before sending.
     */
    private var page = 0
    private var roomSerial: String = ""
    /**
     * Profiles by user id, read by the adapter in convert and filled from the cache in updateData
     * and from batch loads in the handler.
     */
    var userMap = mutableMapOf<Long, UserProfile3>()
    /**
     * Ids waiting for a batch load, stored as strings for loadUsers; because it is a set, an id
     * seen in several rows is queued once.
     */
    private val pendingUserIds = mutableSetOf<String>()

    // Loads the profiles of all pending users in one batch and refreshes the list
    private val mQueryHandler by lazy {
        object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    // The set is copied and then cleared before loading, so ids queued while the
                    // load runs wait for the next batch.
                    val userIds = pendingUserIds.toMutableList()
                    pendingUserIds.clear()
                    UserInfoLoader.getInstance()
                        .loadUsers(
                            userIds,
                            object : EntityListCallback {
                                override fun onEntitiesLoaded(result: List<UserProfile3>) {
                                    result.forEach {
                                        userMap[it.userid] = it
                                    }
                                    // Rebinding every row lets convert pick up the new profiles.
                                    mAdapter.notifyDataSetChanged()
                                }
                            })
                }
            }

        }
    }
    /**
     * The adapter is built on first use, and the empty view is set only if the activity is a
     * BaseActivity at that moment.
     */
    private val mAdapter by lazy {
        RoomRaceRecordAdapter(this).apply {
            (activity as? BaseActivity)?.let { baseActivity ->
                setEmptyView(
                    baseActivity.createEmptyView(
                        R.mipmap.gd_comment_empty,
                        "暂无数据\n邀请好友参与比赛吧~"
                    )
                )
            }
            addChildClickViewIds(
                R.id.room_race_record_0_avatar,
                R.id.room_race_record_1_avatar,
                R.id.room_race_record_2_avatar,
                R.id.room_race_record_3_avatar,
            )
            // The four avatar ids map to redUserIds[0], redUserIds[1], blueUserIds[0] and
            // blueUserIds[1], the slots convert fills; an index past the list's end gives null and
            // nothing opens.
            setOnItemChildClickListener { adapter, view, position ->
                val item =
                    adapter.getItemOrNull(position) as? RoomRaceRecordBean.Data ?: return@setOnItemChildClickListener
                var userId: Long? = null
                when (view?.id) {
                    R.id.room_race_record_0_avatar -> {
                        userId = item.redUserIds?.getOrNull(0)
                    }

                    R.id.room_race_record_1_avatar -> {
                        userId = item.redUserIds?.getOrNull(1)
                    }

                    R.id.room_race_record_2_avatar -> {
                        userId = item.blueUserIds?.getOrNull(0)
                    }

                    R.id.room_race_record_3_avatar -> {
                        userId = item.blueUserIds?.getOrNull(1)
                    }
                }
                userId?.let {
                    PersonalPageActivity.start(
                        context = requireActivity(),
                        targetUserId = userId.toString()
                    )
                }
            }
        }
    }

    companion object {

        fun newInstance(bundle: Bundle? = null) = RoomRaceRecordFragment().apply {
            bundle?.let { arguments = it }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRecyclerViewBinding {
        return FragmentRecyclerViewBinding.inflate(inflater, container, attachToParent)
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the refresh indicator once a request finishes.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun initListener() {
        super.initListener()
        setTag("RoomRaceRecord")
        roomSerial = arguments?.getString("roomSerial", "") ?: ""
        binding?.refreshLayout?.setOnRefreshListener {
            // Resetting to 0 makes the next request ask for page 1, which updateData treats as a
            // fresh list.
            page = 0
            requestData()
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            adapter = mAdapter
        }
    }

    /**
     * Removes any queued batch message before sending a new one, so at most one waits in the
     * handler; nothing is sent when no ids are pending.
     */
    fun scheduleQuery() {
        if (pendingUserIds.isNotEmpty()) {
            mQueryHandler.removeMessages(1)
            mQueryHandler.sendEmptyMessage(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mQueryHandler.removeCallbacksAndMessages(null)
    }

    override fun initView() {
        requestData()
    }

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        // The page size of 10 must match the 10 in the load-more check in updateData.
        HttpUtil.getRoomRaceRecordList(this, roomSerial, ++page, 10)
    }

    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        when (requestCode) {
            0 -> {
                val item = response?.data as? RoomRaceRecordBean
                // Page 1 replaces the list and installs the load-more listener, which checks
                // against the totalRows of this response: with 25 rows, pages 2 and 3 are
                // requested because 10 and 20 are not above 25, and after page 3, 30 > 25 ends
                // loading.
                if (page == 1) {
                    mAdapter.setList(item?.rows)
                    mAdapter.loadMoreModule.setOnLoadMoreListener({
                        if (page * 10 > item?.totalRows ?: 0) {
                            mAdapter.loadMoreModule.loadMoreEnd(true)
                        } else {
                            // requestData() advances the page itself
                            requestData()
                        }
                    })
                } else {
                    // Later pages stop the load-more spinner and append their rows.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    item?.rows?.let { mAdapter.addData(it) }
                }
                // Ids of 0 or below and ids already in userMap are skipped; cache hits go straight
                // into userMap, and misses are queued for scheduleQuery.
                item?.rows?.forEach { info ->
                    info.redUserIds?.forEach { uId ->
                        if (uId > 0 && userMap[uId] == null) {
                            val profile = UserInfoLoader.getInstance().getCachedProfile(uId)
                            if (profile != null) {
                                userMap[uId] = profile
                            } else {
                                pendingUserIds.add("$uId")
                            }
                        }
                    }
                    info.blueUserIds?.forEach { uId ->
                        if (uId > 0 && userMap[uId] == null) {
                            val profile = UserInfoLoader.getInstance().getCachedProfile(uId)
                            if (profile != null) {
                                userMap[uId] = profile
                            } else {
                                pendingUserIds.add("$uId")
                            }
                        }
                    }
                }
                scheduleQuery()
            }

            else -> Log.e(logTag, "updateData unknown code=$requestCode")
        }
    }
}

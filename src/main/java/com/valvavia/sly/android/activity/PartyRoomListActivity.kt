/*
 * Shows a paged list of party rooms. onDataPrepared requests page 1 through HttpUtil, and
 * pull-to-refresh does the same after resetting page. updatePartyRoomList takes a page of results
 * and first fetches profiles for the room owners. It then either builds a new adapter with click
 * handlers (page 1) or appends the rows (later pages). The page, pageSize and lastRowCount fields
 * are shared state: handleLoadMore reads them to decide whether to request the next page or show
 * the end-of-list footer.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.game.PartyRoomListAdapter
import com.valvavia.sly.android.bean.game.PartyRoomListBean
import com.valvavia.sly.android.databinding.ActivityPartyGameListBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class PartyRoomListActivity : VbBaseActivity<ActivityPartyGameListBinding>() {
    private var adapter: PartyRoomListAdapter? = null

    /**
     * One-based page number. Only the refresh listener (reset to 1) and handleLoadMore (increment)
     * change it, and updatePartyRoomList reads it to choose between replacing the list and
     * appending to it.
     */
    private var page = 1

    private var pageSize = 20

    /**
     * Row count of the latest response, set to 0 when it was empty. A count below pageSize tells
     * handleLoadMore there is no further page.
     */
    private var lastRowCount = 0

    companion object {
        /**
         * The optional bundle travels under the "args" key, and onDataCleared reads its "title"
         * entry.
         */
        fun start(context: Activity, args: Bundle? = null) {
            val starter = Intent(context, PartyRoomListActivity::class.java)
            starter.putExtra("args", args)
            context.startActivity(starter)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityPartyGameListBinding = ActivityPartyGameListBinding.inflate(inflater, container, true)

    override fun onDataCleared() {
        val extras = intent.extras?.getBundle("args")
        // Falls back to the string resource when there is no args bundle or it has no title.
        val title = extras?.getString("title")
            ?: resources.getString(R.string.label_party_room)
        setTitleBar(title, true)
        binding?.headerView?.visibility = View.GONE
        binding?.recyclerView?.let {
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }
        // Resetting to page 1 makes the next response rebuild the adapter instead of appending
        // duplicates.
        binding?.refreshLayout
            ?.setOnRefreshListener { page = 1; requestPage() }
    }

    /**
     * Stops the refresh spinner for every finished request, whatever its requestCode.
     */
    override fun end(requestCode: Int) {
        super.end(requestCode)
        binding?.refreshLayout?.finishRefresh()
    }

    fun requestPage() {
        HttpUtil.getPartyRoomList(this, page, pageSize)
    }

    override fun onDataPrepared() {
        requestPage()
    }

    fun updatePartyRoomList(item: ResponseItem<PartyRoomListBean>?) {
        // On a null or empty result only the loading state is cleared. The adapter is left
        // untouched, so a refresh that returns nothing keeps the old rows on screen.
        if (item?.data?.rows.isNullOrEmpty()) {
            lastRowCount = 0
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        item?.data?.rows?.let {
            lastRowCount = it.size
            // Owner ids are collected so their profiles are fetched before the rows are bound.
            val uidList = it.map { any -> any.tempHownerId }.toMutableList()
            var version = ProfileVersion.V1
            // The full profile version is requested only when a login token is stored; otherwise
            // V1 is used.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                version = ProfileVersion.ALL
            }
            UserProfileUtil.getInstance().fetchProfiles(uidList,
                forceRefresh = false,
                forceUpgrade = true,
                version = version) { itSub ->
                if (page == 1) {
                    // Page 1 always creates a fresh adapter over this row list, which drops any
                    // rows shown before.
                    adapter = PartyRoomListAdapter(R.layout.item_party_room_list, it)
                    // Load-more is wired only when the total exceeds one page. For example,
                    // totalRows 35 with pageSize 20 attaches the listener, but exactly 20 does
                    // not. The listener keeps this first response, so later checks use its
                    // totalRows.
                    if ((item?.data?.totalRows ?: 0) > pageSize) {
                        adapter?.loadMoreModule?.setOnLoadMoreListener {
                            handleLoadMore(this,item)
                        }
                    }
                    adapter?.setOnItemClickListener(this::handleItemClick)
                    adapter?.addChildClickViewIds(R.id.avatar)
                    adapter?.setOnItemChildClickListener(this::handleChildClick)
                    adapter?.setEmptyView(createEmptyView(R.mipmap.empty_icon, "暂无派对房间", null, null, 2))
                    binding?.recyclerView?.adapter = adapter
                } else {
                    // Later pages are appended, then the loading indicator is released.
                    adapter?.addData(it)
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    private fun handleChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.let {
            // Without a stored token the tap leads to login instead of the profile.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                it.navigateToLogin()
                return
            }
            // Opens the personal page of the tapped row's owner, passing the id as a string.
            PersonalPageActivity.start(
                it,
                (adapter as PartyRoomListAdapter).data[i].tempHownerId.toString()
            )
        }
    }

    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Entering a room requires a stored token.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            navigateToLogin()
            return
        }
        val partyRoomListAdapter = (adapter as PartyRoomListAdapter)
        // The row's game id is put in the in-memory cache under "party_game_id" before the room is
        // entered using the row's ddRid.
        CacheMemoryStaticUtils.put("party_game_id", partyRoomListAdapter.data[i].gameId.toString())
        enterRoom("32", partyRoomListAdapter.data[i].ddRid)
    }

    // Requests the next page only while more rows exist and the last page came back full.
    private fun handleLoadMore(
        activity: PartyRoomListActivity,
        item: ResponseItem<PartyRoomListBean>?
    ) {
        LogUtils.d("PartyRoomListAdapter","mLastRowCount:${activity.lastRowCount}")
        // Another page is requested only if the shown rows are fewer than the total and the last
        // page was full. With 40 rows shown, totalRows 55 and lastRowCount 20, page goes to 3; if
        // lastRowCount were 15, the list ends here.
        if (((adapter?.data?.size
                ?: 0) < (item?.data?.totalRows ?: 0)) && activity.lastRowCount >= activity.pageSize
        ) {
            activity.page++
            activity.requestPage()
        } else {
            // Marks the list finished and adds a footer inflated against the current top activity.
            adapter?.loadMoreModule?.loadMoreEnd(true)
            ActivityUtils.getTopActivity()?.let {
                adapter?.setFooterView(
                    LayoutInflater.from(it).inflate(
                        R.layout.footer_view_v5, null, false
                    )
                )
            }
        }
    }
}

/*
 * Shows a paged list of party friends, each row enriched with that friend's latest post and with
 * profiles fetched through UserProfileUtil. The data goes through three steps: loadData requests
 * one page, updatePartyFriendList takes that page and asks for the listed users' latest posts, and
 * updateFriendPostList attaches those posts, fetches profiles and then fills the list. On page 1
 * it builds a fresh adapter; on later pages it appends rows. The fields page, partyFriendListBean
 * and lastRowCount carry paging state between these steps. Pull-to-refresh starts the cycle again
 * from page 1.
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
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.game.PartyFriendListPostAdapter
import com.valvavia.sly.android.bean.community.group.Data
import com.valvavia.sly.android.bean.game.PartyFriendListBean
import com.valvavia.sly.android.databinding.ActivityPartyGameListBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class PartyFriendListActivity : VbBaseActivity<ActivityPartyGameListBinding>() {

    companion object {
        /**
         * The optional bundle travels under the "args" extra; onDataCleared reads its "title" and
         * uses the default label when either is absent.
         */
        fun launch(activity: Activity, bundle: Bundle? = null) {
            val intent = Intent(activity, PartyFriendListActivity::class.java)
            intent.putExtra("args", bundle)
            activity.startActivity(intent)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityPartyGameListBinding = ActivityPartyGameListBinding.inflate(inflater, container, true)

    /**
     * Holds only the latest response's bean, so its rows are the current page, not every page
     * loaded so far.
     */
    private var partyFriendListBean: PartyFriendListBean? = null
    private var postAdapter: PartyFriendListPostAdapter? = null
    private var page = 1
    private val pageSize = 10
    /**
     * Size of the last page received; paging continues only while this is at least pageSize, so a
     * page of 7 rows with pageSize 10 stops further loads.
     */
    private var lastRowCount = 0

    override fun onDataCleared() {
        val bundle = intent.extras?.getBundle("args")
        val title = bundle?.getString("title") ?: resources.getString(R.string.label_party_friend)
        initTitleBar(title, true, showRight = false)
        binding?.topBar?.visibility = View.GONE
        binding?.recyclerView?.apply {
            setHasFixedSize(true)

            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // Refresh resets to page 1, which makes loadData clear the held rows before requesting
        // again.
        binding?.smartRefresh?.setOnRefreshListener {
            page = 1
            loadData()
        }
    }

    /**
     * Runs after any request ends, since requestCode is not checked, and stops the refresh
     * indicator.
     */
    override fun end(requestCode: Int) {
        super.end(requestCode)
        binding?.smartRefresh?.finishRefresh()
    }

    override fun onDataPrepared() {
        loadData()
    }

    fun loadData() {
        // Only the first page discards old rows; for later pages the bean stays until the next
        // response replaces it.
        if (page == 1) {
            partyFriendListBean?.rows?.clear()
        }
        HttpUtil.getPartyFriendList(this, page, pageSize)
    }

    fun updatePartyFriendList(bean: ResponseItem<PartyFriendListBean>?) {
        // An empty page sets lastRowCount to 0, so the next load-more attempt takes the end branch
        // instead of asking for another page.
        if (bean?.data?.rows?.isEmpty() == true) {
            lastRowCount = 0
            postAdapter?.loadMoreModule?.loadMoreComplete()
        }
        bean?.data?.rows?.let {
            partyFriendListBean = bean.data
            lastRowCount = it.size

            // The user ids are joined with commas, so ids 5 and 9 become "5,9".
            HttpUtil.getUserLatestPosts(
                this,
                it.map { row -> row.userId }.toMutableList().joinToString(","),
                0
            )
        }
        // With no bean or zero totalRows, this reuses the current adapter or installs a new one,
        // clears it and shows the empty view.
        if (partyFriendListBean == null || partyFriendListBean?.totalRows == 0) {
            val adapter = binding?.recyclerView?.adapter as? PartyFriendListPostAdapter
                ?: PartyFriendListPostAdapter().also { binding?.recyclerView?.adapter = it }
            adapter?.setList(null)
            adapter?.setEmptyView(createEmptyView(R.mipmap.empty_icon, "暂无玩友", emptyType = 2))
        }
    }

    fun updateFriendPostList(listBean: ResponseItem<List<Data>>?) {
        // Without rows there is nothing to attach posts to, so profiles are not fetched and the
        // list is left as it was.
        if (partyFriendListBean == null || partyFriendListBean?.rows?.isEmpty() == true) {
            return
        }
        // Attach each friend's latest post to the matching row
        listBean?.data?.forEach { data ->
            partyFriendListBean?.rows?.forEach { row ->
                if (row.userId == data.user_id) {
                    row.postBean = data
                }
            }
        }
        // Profiles are fetched for every row on the current page; the list is built only in the
        // callback.
        val uids = partyFriendListBean?.rows?.map { it.userId }?.toMutableList() ?: ArrayList()
        UserProfileUtil.instance.fetchProfiles(uids, version = ProfileVersion.ALL) {
            // First page builds a fresh adapter, later pages are appended
            if (page == 1) {
                val adapter = PartyFriendListPostAdapter()
                // The load-more listener is registered only when more than one page exists; 8
                // total rows with pageSize 10 gets none.
                if ((partyFriendListBean?.totalRows ?: 0) > pageSize) {
                    adapter.loadMoreModule?.setOnLoadMoreListener {
                        LogUtils.d("PartyFriendListPostAdapter", "mLastRowCount:${lastRowCount}")
                        // Ask for the next page only while rows remain and the last page came back full
                        if (adapter.data.size < (partyFriendListBean?.totalRows ?: 0) && lastRowCount >= pageSize) {
                            // With totalRows 25, after page 1 the adapter holds 10 rows and
                            // lastRowCount is 10, so page 2 is requested; a final page of 5 leaves
                            // lastRowCount below 10 and ends paging.
                            ++page
                            loadData()
                        } else {
                            // Ends load-more and adds a footer inflated from the current top
                            // activity.
                            adapter.loadMoreModule?.loadMoreEnd(true)
                            ActivityUtils.getTopActivity()?.let {
                                val footerView = LayoutInflater.from(it).inflate(R.layout.footer_view_v5, null, false)
                                adapter.setFooterView(footerView)
                            }
                        }
                    }
                }
                adapter.addChildClickViewIds(R.id.ll_living, R.id.avatar, R.id.ll_post_root, R.id.tv_comment)
                adapter.setOnItemChildClickListener { _, view, position ->
                    val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return@setOnItemChildClickListener
                    // Without a token, any child click sends the user to login first.
                    if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                        activity.toLogin()
                    } else if (view.id == R.id.avatar) {
                        val item = adapter.data.getOrNull(position)
                        PersonalPageActivity.start(activity, item?.userId.toString())
                    } else if (view.id == R.id.ll_living) {
                        val roomId = adapter.data.getOrNull(position)?.ddRid
                        // The game id is cached in memory under "party_game_id" before starting a
                        // game or joining a room.
                        CacheMemoryStaticUtils.put("party_game_id", adapter.data.getOrNull(position)?.gameId.toString())
                        if (activity is BaseStartGameActivity) {
                            activity.startGame("32", roomId)
                        } else {
                            activity.joinRoom("32", roomId)
                        }
                    } else {
                        // Clicks on ll_post_root or tv_comment open the post only when one was
                        // attached to the row.
                        adapter.data.getOrNull(position)?.postBean?.let { post ->
                            PostDetailActivity.start(activity, post.id)
                        }
                    }
                }
                // Each first-page load replaces the adapter, so its listeners and data start
                // fresh.
                postAdapter = adapter
                binding?.recyclerView?.adapter = postAdapter
                postAdapter?.setList(partyFriendListBean?.rows)
            } else {
                partyFriendListBean?.rows?.let {
                    // For later pages, the current page's rows are appended to the adapter's
                    // existing data.
                    postAdapter?.addData(it)
                }
                postAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }
}

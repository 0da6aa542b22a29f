/*
 * Shows a list of party friends six at a time, either as a horizontal strip or as a three-column
 * grid, and lets the user page through them, open profiles, follow a friend into a room or start a
 * chat. setHorizontal picks the active RecyclerView and adapter, then refreshList resets paging
 * and requests up to 36 rows, passing this view to HttpUtil. bindResponse splits returned rows
 * into pages and shows one through refreshData. refreshData and the refresh button share pages and
 * pageIndex. setHorizontal must run before refreshData, which casts the active recycler's adapter.
 */
package com.valvavia.sly.android.view.partygametab

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.PartyFriendListActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.adapter.game.PartyFriendListAdapter
import com.valvavia.sly.android.bean.game.PartyFriendListBean
import com.valvavia.sly.android.databinding.PartyFriendListViewBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.VbFrameLayout

class PartyFriendListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VbFrameLayout<PartyFriendListViewBinding>(context, attrs) {

    /**
     * Set only through setHorizontal. It picks which of the two recyclers is shown and which
     * layout manager it gets.
     */
    private var horizontal = false
    /**
     * Index of the next page refreshData shows. It wraps to 0 after the last page, so with 3 pages
     * it goes 0, 1, 2, 0.
     */
    private var pageIndex: Int = 0

    /**
     * Rows chunked into lists of six. It stays null until bindResponse sees non-null rows.
     */
    private var pages: List<List<PartyFriendListBean.PartyFriendListRowBean>>? = null

    /**
     * Whichever binding recycler initView made active. It is null before the first initView.
     */
    private var recyclerView: RecyclerView? = null

    override fun initData() {
        mTag = "PartyFriendListView"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): PartyFriendListViewBinding {
        return PartyFriendListViewBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Null counts as false. Each call rebuilds the adapter and listeners and reloads, so rows
     * already shown are replaced.
     */
    fun setHorizontal(horizontal: Boolean? = false) {
        this.horizontal = horizontal ?: false
        initView()
        refreshList()
    }

    fun setTitle(title: String?) {
        viewBinding?.tvTitle?.text = title
    }

    private fun initView() {
        updateCurrentVis(true)
        if (horizontal) {
            viewBinding?.hRecyclerView?.visibility = View.VISIBLE
            viewBinding?.recyclerView?.visibility = View.GONE
            recyclerView = viewBinding?.hRecyclerView
        } else {
            viewBinding?.hRecyclerView?.visibility = View.GONE
            viewBinding?.recyclerView?.visibility = View.VISIBLE
            recyclerView = viewBinding?.recyclerView
        }

        recyclerView?.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false

            // Horizontal mode scrolls in one row, while vertical mode lays rows out three per
            // line.
            layoutManager = if (horizontal) {
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                GridLayoutManager(context, 3)
            }

            // A fresh adapter is made on every call. Only avatar and tv_action child clicks reach
            // onItemChildClick.
            val adapter = PartyFriendListAdapter(horizontal)
            adapter.addChildClickViewIds(R.id.avatar, R.id.tv_action)
            adapter.setOnItemChildClickListener { _, view, position ->
                onItemChildClick(adapter, view, position)
            }
            this.adapter = adapter
        }

        viewBinding?.tvRightArrow?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val activity = ActivityUtils.getTopActivity() ?: return
                // Without a token, the user is sent to login. The cast assumes the top activity is
                // a BaseActivity.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    (activity as BaseActivity).toLogin()
                    return
                }
                val bundle = Bundle()
                // The list screen receives the current title text.
                bundle.putString("title", viewBinding?.tvTitle?.text.toString())
                PartyFriendListActivity.launch(activity, bundle)
            }
        })

        viewBinding?.refreshTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                spinRefreshIcon()
                refreshData()
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "派对主页", viewBinding?.tvTitle?.text.toString(), "换一批")
            }
        })
    }

    private fun refreshData() {
        // Returns when no rows have arrived or when pageIndex is past the end.
        val pages = pages ?: return
        if (pageIndex >= pages.size) return
        val pageData = pages[pageIndex]
        val uids = pageData.map { it.userId }.toMutableList()
        // Logged-out users request only V1 profiles.
        val requiredVersion = if (SharedPreferenceUtil.getToken().isNullOrEmpty()) ProfileVersion.V1 else ProfileVersion.ALL
        // The page is shown and the index advanced only inside this callback. The returned
        // profiles are not read here.
        UserProfileUtil.getInstance().fetchProfiles(
            uids,
            forceRefresh = true, version = requiredVersion
        ) { users: List<UserProfile3?> ->
            (recyclerView?.adapter as PartyFriendListAdapter).setList(pageData)
            // With 4 pages, index 3 goes back to 0, and any other index moves up by one.
            pageIndex = if (pageIndex == this.pages!!.size - 1) 0 else pageIndex + 1
        }
    }

    private fun refreshList() {
        pageIndex = 0
        // Asks for page 1 with 36 rows, which chunk into at most six pages of six.
        HttpUtil.requestPartyFriendList(this, 1, 36)
        // Only the horizontal recycler is scrolled back to its start.
        viewBinding?.hRecyclerView?.let {
            if (it.visibility == View.VISIBLE) {
                val rv = it
                rv.scrollToPosition(0)
            }
        }
    }

    private fun spinRefreshIcon() {
        val icon = viewBinding?.ivRefresh ?: return
        // Rotates to 360 and then resets to 0, so the next tap spins again. Without the reset,
        // animating to 360 while already at 360 would show no motion.
        icon.animate()
            .rotation(360f)
            .setDuration(800L)
            .withEndAction {
                resetRotation(icon)
            }
            .start()
    }

    private fun resetRotation(icon: ImageView) {
        icon.rotation = 0f
    }

    fun bindResponse(response: ResponseItem<PartyFriendListBean>?) {
        // Any non-null rows replace pages, even when the list is empty. Empty rows give no pages,
        // so refreshData stops at its index check.
        response?.data?.rows?.also {
            // 分页成六个一页
            pages = it.chunked(6)
            refreshData()
        }
        viewBinding?.refreshTv?.visibility = View.VISIBLE
        if (!response?.data?.rows.isNullOrEmpty()) {
            removePlaceHolder()
        }
        // The whole view is hidden when rows are null or empty.
        setVisibility(if (!response?.data?.rows.isNullOrEmpty()) VISIBLE else GONE)
    }

    private fun onItemChildClick(adapter: PartyFriendListAdapter, view: View, position: Int) {
        // Does nothing unless the top activity is a BaseActivity.
        val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            activity.toLogin()
        } else if (view.id == R.id.avatar) {
            // getOrNull guards against a stale position. A missing row passes the string "null".
            PersonalPageActivity.start(activity, adapter.data.getOrNull(position)?.userId.toString())
        } else if (view.id == R.id.tv_action) {
            // Following needs both ddRid and gamingName to be non-empty. Otherwise the user's chat
            // opens with the game panel requested.
            if (TextUtils.isEmpty(adapter.data.getOrNull(position)?.ddRid).not() && TextUtils.isEmpty(adapter.data.getOrNull(position)?.gamingName).not()) {
                // The room is entered only from the callback of preCheckAuthorizeWithCallback. The
                // row's game id is cached under "party_game_id" first.
                HttpUtilV2.preCheckAuthorizeWithCallback(this, 279) {
                    val roomId = adapter.data.getOrNull(position)?.ddRid
                    CacheMemoryStaticUtils.put("party_game_id", adapter.data.getOrNull(position)?.gameId.toString())
                    // A BaseStartGameActivity starts the party game, and any other activity joins
                    // the room.
                    if (activity is BaseStartGameActivity) {
                        activity.startPartyGame("32", roomId)
                    } else {
                        activity.joinRoom("32", roomId)
                    }
                    MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "派对主页", "玩友", "跟随")
                }
            } else {
                val bundle = Bundle()
                bundle.putBoolean("is_open_game_panel", true)
                P2PChatActivity.startWithUserId(activity, adapter.data.getOrNull(position)?.userId.toString(), bundle = bundle)
                MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "派对主页", "玩友", "约玩")
            }
        }
        // Runs after every branch, including the login redirect.
        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "派对主页", "玩友", "${adapter.data.getOrNull(position)?.userId}")
    }

}

/*
 * Searches users by keyword and shows them in a paged list, where each row has a follow or
 * unfollow button. Editing the text or pressing the search key resets page to 1 and calls
 * searchUsers, which sends HttpUtil.searchUser. Results arrive in handleSearchResult, which
 * replaces the list on page 1 and appends on later pages; error sends a failed later page back
 * through it. The followed ids in shieldedUsers come from requestFollowList and handleShieldList,
 * and are reloaded after a RefreshFollowsAndFansEvent with a 100 ms debounce. markFollowedUsers
 * copies that membership onto rows, while page and keyword are shared by every search entry point
 * and by load-more.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile2
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.bean.search.UserListBean
import com.valvavia.sly.android.databinding.ActivitySearchFriendsBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.view.RecycleViewDivider

class SearchFriendsActivity : VbBaseActivity<ActivitySearchFriendsBinding>() {

    /**
     * Only spaces are trimmed before this is stored, so tabs or newlines stay in the keyword.
     */
    var keyword: String? = null

    /**
     * Search pages start at 1; requestFollowList takes its own separate page argument.
     */
    private var page = 1
    private var pageSize = 20

    private val adapter by lazy {
        SearchFriendsAdapter().apply {
            setOnItemClickListener(itemClickListener)
            // 配置关注 Item 的点击、子项按钮点击
            addChildClickViewIds(R.id.iv_follows_btn)
            // 点击关注/取消关注
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_follows_btn) {
                    // If the item is not a UserProfile2, uid becomes the string "null".
                    val data = adapter.getItem(position) as? UserProfile2
                    val uid = data?.id.toString()
                    // The current flag decides the direction: a followed row sends 2 and an
                    // unfollowed row sends 1.
                    val followAction = if (isFollowedUser(uid)) {
                        2 // 已关注点击就是取消关注
                    } else {
                        1 // 未关注点击就是关注
                    }
                    HttpUtil.saveRoomFollow(this@SearchFriendsActivity, 0, uid, followAction)
                }
            }
        }
    }

    // 点击 item 进入详情
    val itemClickListener: StBaseAdapter.ItemClickListener = object : StBaseAdapter.ItemClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // getOrNull ignores a position that is no longer in the data, for example after
            // setList replaced the list.
            val item = adapter.data.getOrNull(position) ?: return
            // Without a stored token, the user goes to login instead of the profile page.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                toLogin()
                return
            }
            if (item is UserProfile2) {
                PersonalPageActivity.start(this@SearchFriendsActivity, item.id.toString())
            } else {
                Log.e(className, "unknown type on mOnUserItemClickListener")
            }
        }
    }

    companion object {
        fun start(context: Activity) {
            val intent = Intent(context, SearchFriendsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup): ActivitySearchFriendsBinding {
        return ActivitySearchFriendsBinding.inflate(layoutInflater, container, true)
    }

    override fun setupViews() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).fitsSystemWindows(false).init()
    }

    override fun onDataPrepared() {
        super.onDataPrepared()

        initTitleBar(showTitleBar = false)

        // The follow list is loaded before any search so that the first results can be marked.
        requestFollowList(0)
        binding?.let {
            it.etSearch.requestFocus()
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()

        binding?.run {
            recyclerView.run {
                // Turning off state saving keeps the list from restoring old rows when the
                // activity is recreated.
                isSaveEnabled = false
                layoutManager = LinearLayoutManager(this@SearchFriendsActivity)
                // Without an item animator, setList and addData show no change animations.
                itemAnimator = null

                setBackgroundResource(R.color.search_item_bg)

                // 映入自定义的分割线 drawable
                addItemDecoration(RecycleViewDivider.createForPage(context))
                adapter = this@SearchFriendsActivity.adapter
            }
        }
    }

    override fun onStatusReset() {
        // 统一配置所有 view 的点击事件
        binding?.run {
            // Every edit runs a new search. Clearing the text only hides the list and the clear
            // icon, and keeps the old keyword and rows.
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    if (TextUtils.isEmpty(binding?.etSearch?.text.toString())) {
                        binding?.recyclerView?.visibility = View.GONE
                        binding?.ivClean?.visibility = View.GONE
                    } else {
                        binding?.ivClean?.visibility = View.VISIBLE
                        page = 1
                        // For example, "  tom " becomes "tom".
                        keyword = binding?.etSearch?.text.toString().trim(' ')
                        searchUsers()
                    }
                }
            })

            tvCancel.setOnClickListener { onBackClick(it) }

            etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        page = 1
                        keyword = binding?.etSearch?.text.toString().trim(' ')
                        // 搜索功能
                        searchUsers()
                        // Returning true consumes the action so the IME does not handle it again.
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            ivClean.setOnClickListener { onClearClick(it) }

        }
    }

    private fun onBackClick(view: View) {
        // 先关闭软键盘
        KeyboardUtils.hideSoftInput(this)
        onBackPressed()
    }

    private fun onClearClick(view: View) {
        binding?.etSearch?.setText("")
    }

    fun requestFollowList(page: Int = 0) {
        // Logged-out users have no follow list, so no request is sent.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            // 请求关注列表
            HttpUtil.requestFollowUidList(this, page, 1, 500)
        }
    }

    /**
     * 标志关注状态
     */
    private fun markFollowedUsers(dataList: List<UserProfile2?>?) {
        // Null entries are skipped through the safe call.
        dataList?.forEach {
            it?.followedUser = isFollowedUser(it?.id.toString())
        }
    }


    fun searchUsers() {
        if (TextUtils.isEmpty(keyword)) {
            // 打开搜索栏一片空白，直接返回
            showToast("请输入您要搜索的内容")
            return
        }
        // The rejected characters are the ones listed in the toast.
        if (CommonUtil2.hasIllegalFileChars(keyword)) {
            showToast("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
            return
        }
        keyword?.let { HttpUtil.searchUser(this, it, page, pageSize) }
    }

    fun handleSearchResult(result: ResponseItem<UserListBean>?) {
        binding?.let {
            // The list becomes visible even when the result is null.
            it.recyclerView.visibility = View.VISIBLE
        }
        // A null result on a later page rolls page back so the next load-more asks for the same
        // page again. On page 1 the current list stays as it is.
        val data = result?.data ?: run {
            if (page > 1) {
                page--
                adapter.loadMoreModule.loadMoreFail()
            }
            return
        }
        // The signed-in user is removed from the results.
        val dataList = data.data?.filterNot { it.id == AppUtil.currentUser?.uid }
        markFollowedUsers(dataList)
        if (page == 1) {
            // The listener captures the first response, so its total decides when loading ends
            // until the next page-1 search replaces the listener.
            adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore(data) }
            // The empty view appears when setList receives an empty or null list.
            val empty = LayoutInflater.from(Utils.getApp()).inflate(R.layout.search_empty, null)
            if (empty != null) {
                val text = empty.findViewById<TextView>(R.id.content)
                text?.text = "暂无数据~"
                adapter.setEmptyView(empty)
            }
            adapter.setList(dataList)

        } else {
            dataList?.let { adapter.addData(it) }
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun error(e: Throwable?, requestId: Int) {
        super.error(e, requestId)
        // A failed load-more page (request 0) is handled as one without data, so it can be asked again.
        if (requestId == 0 && page > 1) handleSearchResult(null)
    }

    private fun onLoadMore(data: UserListBean) {
        // With page 2, pageSize 20 and total 35, 40 >= 35 ends loading; with total 50, page 3 is
        // requested. A null total counts as 0 and ends loading at once.
        if (page * pageSize >= (data.total ?: 0)) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            page++
            searchUsers()
        }
    }


    override fun onMessageEvent(event: MessageEvent) {
        if (event is RefreshFollowsAndFansEvent) {
            // Removing the pending task first merges events that arrive within 100 ms into one
            // request.
            mainHandler.removeCallbacks(refreshTask)
            mainHandler.postDelayed(refreshTask, 100L)
        }

    }


    fun refreshFollowList(event: SearchFriendsActivity) {
        Log.i(className, "onMessageEvent requestFollowList $event")
        // The debounced refresh passes 1 as the follow-list page.
        event.requestFollowList(1)
    }

    val refreshTask = Runnable {
        refreshFollowList(this@SearchFriendsActivity)
    }

    /**
     * This starts from the cached list in AppUtil until handleShieldList replaces it.
     */
    var shieldedUsers: List<String>? = AppUtil.getFollowList()

    fun isFollowedUser(userId: String): Boolean {
        // Ids are compared as strings, so callers pass id.toString().
        return shieldedUsers != null && shieldedUsers!!.contains(userId)
    }

    fun handleShieldList(result: ResponseItem<ShieldListBean>?, refresh: Int = 0) {
        // A response without rows keeps the current ids and row states.
        if (result == null || result.data == null || result.data?.rows == null) {
            return
        }
        shieldedUsers = result.data?.rows
        val dataList: List<UserProfile2?>? = adapter.data
        markFollowedUsers(dataList)
        // When refresh > 0, on-screen buttons are restyled directly without a rebind. Adding
        // headerLayoutCount turns a data index into an adapter position, and off-screen rows get
        // the new state from convert when they are bound again.
        if (refresh > 0) {
            dataList?.forEachIndexed { index, userProfile ->
                val btnView = adapter.getViewByPosition(index + adapter.headerLayoutCount, R.id.iv_follows_btn)
                if (btnView is TextView) {
                    if (userProfile!!.followedUser) {
                        btnView.isSelected = true
                        btnView.text = "已关注"
                    } else {
                        btnView.isSelected = false
                        btnView.text = "关注"

                    }
                }
            }

        }
    }

}

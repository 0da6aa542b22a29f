/*
 * Shows a paged list of headline entries in one of two modes chosen by an intent extra: the public
 * headline center or the user's own headlines. tryStartAction picks the mode, builds the adapter,
 * wires its listeners and asks HttpUtilV2 for the first page. When a HeadLineBean is passed to
 * handleResult, the nonzero user IDs are collected and their profiles loaded through
 * UserInfoLoader. Avatars and names are copied onto the entries, and then showData replaces or
 * appends rows. The shared page counter decides between replacing and appending. Tapping a row or
 * an avatar needs a stored token, and without one it goes to login.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.EntityListCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.HeadLineCenterAdapter
import com.valvavia.sly.android.bean.HeadLineBO
import com.valvavia.sly.android.bean.HeadLineBean
import com.valvavia.sly.android.databinding.ActivityHeadLineCenterBinding
import com.valvavia.sly.android.db.UserProfile3 as UserInfoEntity
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.SpacingDecoration

class HeadLineCenterActivity : VbBaseActivity<ActivityHeadLineCenterBinding>() {
    private var adapter: HeadLineCenterAdapter? = null
    /**
     * Read lazily from the intent and defaults to the center mode when the extra is absent;
     * tryStartAction sends any value other than TYPE_HEAD_LINE_CENTER to its "my headline" branch.
     */
    private val launchType: Int by lazy {
        this.intent.getIntExtra(EXTRA_LAUNCH_TYPE, TYPE_HEAD_LINE_CENTER)
    }
    /**
     * Current page, starting at 1; only onLoadMore changes it, and showData compares it with 1 to
     * choose between replacing and appending rows.
     */
    private var page = 1
    override fun setupViews() {
        // Transparent bars without fitsSystemWindows let content draw under the status bar, which
        // is why the title bar gets a top margin below.
        initStatusBar(android.R.color.transparent, android.R.color.transparent, fitsSystemWindows = false)
        // 设置标题栏上边距
        val lp = binding?.titleBar?.layoutParams as ViewGroup.MarginLayoutParams
        // 对状态栏进行适配，topMargin设置为状态栏高度
        lp.topMargin = ImmersionBar.getStatusBarHeight(this)

    }

    override fun initView() {
        binding?.recyclerView?.addItemDecoration(SpacingDecoration(0, SizeUtils.dp2px(10.0f), false))
    }

    override fun initListener() {
        binding?.ivBack?.setOnClickListener { onBackClicked(it) }
        binding?.tvMyHeadline?.setOnClickListener { onMyHeadlineClicked(it) }
    }

    override fun tryStartAction() {
        // The center mode hides the "my headline" entry for logged-out users, while the own-list
        // mode always hides it and adds an empty view.
        when (launchType) {
            TYPE_HEAD_LINE_CENTER -> {
                binding?.tvTitle?.text = getString(R.string.str_head_line_center)
                adapter = HeadLineCenterAdapter()
                binding?.recyclerView?.adapter = adapter


                setupAdapterListeners()
                loadData(false)
                // With no token the user has no own headlines to open, so the entry is hidden.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    binding?.tvMyHeadline?.visibility = View.GONE
                }

            }

            else -> {
                binding?.tvTitle?.text = getString(R.string.str_my_headline)
                binding?.tvMyHeadline?.visibility = View.GONE
                adapter = HeadLineCenterAdapter(true)
                adapter?.setEmptyView(
                    createEmptyView(
                        R.drawable.ic_record_empty,
                        "仅展示最近90天的头条记录"
                    )
                )
                binding?.recyclerView?.adapter = adapter


                setupAdapterListeners()
                loadData(true)

            }
        }


    }

    override fun buildViewBinding(inflater: LayoutInflater, container: ViewGroup): ActivityHeadLineCenterBinding {
        return ActivityHeadLineCenterBinding.inflate(inflater, container, true)
    }

    //=================================
    //region 逻辑处理
    //======= 	逻辑处理	=========
    private fun loadData(isMine: Boolean = false) {
        // Sends isMine together with the current page, so page must already be advanced before a
        // load-more request.
        HttpUtilV2.getHeadLineList(this, isMine, page)
    }

    private fun onLoadMore() {
        // Incremented before the request, so the next showData call sees a page above 1 and
        // appends instead of replacing.
        page++
        if (launchType == TYPE_HEAD_LINE_CENTER) loadData(false) else loadData(true)
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads from the activity's own typed adapter rather than the untyped one passed in, to
        // get a HeadLineBO.
        val item = this.adapter?.data?.get(position) ?: return
        // Entries without a ddRid have no room to enter, so the tap is ignored.
        if (TextUtils.isEmpty(item.ddRid)) {
            return
        }
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            toLogin()
            return
        }
        enterRoom("2", item.ddRid)
        // The tracking label is the screen title of the current mode.
        val param = when (launchType) {
            TYPE_HEAD_LINE_CENTER ->
                getString(R.string.str_head_line_center)

            else -> getString(R.string.str_my_headline)
        }
        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), binding?.recyclerView, "头条", param, item.toString())
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Tapping the other avatar opens the target user's page; any other child view opens the
        // entry's own user.
        var id = this.adapter?.data?.get(position)?.userID
        if (view.id == R.id.iv_other_avatar)
            id = this.adapter?.data?.get(position)?.targetUserId
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            toLogin()
        } else {
            PersonalPageActivity.start(this, id.toString())
        }
    }

    private fun setupAdapterListeners() {
        adapter?.loadMoreModule?.setOnLoadMoreListener { this@HeadLineCenterActivity.onLoadMore() }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(
                adapter,
                view,
                position
            )
        }
    }

    /**
     * On page 1 the list is replaced, and later pages are appended. Loading stops only when the
     * adapter's size reaches total: with total 25 and pages of 10, it ends after page 3
     * reaches 25.
     */
    private fun showData(total: Int, data: List<HeadLineBO>?) {
        if (page == 1) {
            adapter?.setList(data)
        } else {
            data?.let { adapter?.addData(it) }
        }
        // A null adapter counts as size 0, so with a positive total loading is not ended.
        val finishLoad = (adapter?.data?.size ?: 0) >= total
        if (finishLoad) adapter?.loadMoreModule?.loadMoreEnd(true) else adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * Adapts a Kotlin lambda to the EntityListCallback interface that UserInfoLoader expects.
     */
    class ProfileCallback(private val callback: (List<UserInfoEntity>) -> Unit) :
        EntityListCallback {
        override fun onEntitiesLoaded(result: List<UserInfoEntity>) {
            callback.invoke(result)

        }
    }

    fun handleResult(bean: HeadLineBean) {
        val data = bean.data
        // The set drops duplicate IDs and keeps their first order; an ID of 0 is skipped. For
        // example, entries (5, 7) and (5, 0) give ["5", "7"].
        val rStudioRids = LinkedHashSet<String>()
        data?.forEach {
            if (it.userID != 0L)
                rStudioRids.add(it.userID.toString())
            if (it.targetUserId != 0L)
                rStudioRids.add(it.targetUserId.toString())
        }
        if (rStudioRids.isNotEmpty())
            queryUserProfiles(rStudioRids.toList()) {
                it.forEach { result ->
                    data?.forEach { item ->
                        if (item.userID == result.userid) {
                            item.avatar = result.avatar
                            item.displayName = result.displayName
                        } else if (item.targetUserId == result.userid) {
                            item.otherAvatar = result.avatar
                            item.otherDisplayName = result.displayName
                        }
                    }
                }
                // The list is shown only after the profiles arrive, so the rows already carry
                // names and avatars.
                showData(bean.total, data)
            }
        else showData(bean.total, data)

    }

    private fun queryUserProfiles(rooms: List<String>, l: (List<UserInfoEntity>) -> Unit) {
        UserInfoLoader.getInstance().loadUsers(
            rooms,
            HeadLineCenterActivity.ProfileCallback(l)
        )
    }
    //======= 	END 逻辑处理	=========
    //=================================

    //=================================
    //region 监听
    //======= 	用户事件监听	=========
    fun onBackClicked(view: View) {
        finish()
    }

    fun onMyHeadlineClicked(view: View) {
        // Opens a new instance of this activity in own-list mode on top of the current one.
        Launcher.start(this, TYPE_MY_HEADLINE)
    }

    companion object Launcher {
        /**
         * Returns the companion object itself.
         */
        val launcher get() = this

        const val EXTRA_LAUNCH_TYPE = "LAUNCH_TYPE"
        const val TYPE_HEAD_LINE_CENTER = 0
        const val TYPE_MY_HEADLINE = 1

        /**
         * 启动头条页面，launchType 为 TYPE_HEAD_LINE_CENTER 或 TYPE_MY_HEADLINE
         */
        fun start(
            context: Context,
            launchType: Int = TYPE_HEAD_LINE_CENTER
        ) {
            // The launch type travels as an int extra that launchType reads back lazily.
            Intent(context, HeadLineCenterActivity::class.java).apply {
                putExtra(EXTRA_LAUNCH_TYPE, launchType)
            }.also {
                context.startActivity(it)
            }

        }
    }

    //======= 	END 用户事件监听	=========
    //=================================
}

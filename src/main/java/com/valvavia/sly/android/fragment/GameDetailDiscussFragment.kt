/*
 * Shows a paged, sortable list of discussion comments inside a game detail activity, with a header
 * that switches between time and hot order. requestCommentList sends a request for the current
 * page and sort. The replies come back through handleCommentList, and end(rid) runs when a request
 * finishes. The first page replaces the list, and later pages are appended by the adapter's
 * load-more module. The fields loadingMore and reloadAfterLoadMore hold a page-1 reload back while
 * a next-page request is still out, so that a late next-page reply is never taken for page 1.
 * Comment actions need a stored user token; without one they ask the hosting activity for a login
 * instead.
 */
package com.valvavia.sly.android.fragment

import com.lxj.xpopup.XPopup

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PersonMainActivity
import com.valvavia.sly.android.adapter.GameDetailDiscussAdapter
import com.valvavia.sly.android.bean.comment.GameCommentItemBean
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.ReportBottomPopup
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecycleViewDivider

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.listener.ActionClickListener2
import app.listener.CommentActionListener

class GameDetailDiscussFragment : BaseFragment() {

    companion object {
        fun create(): GameDetailDiscussFragment {
            return GameDetailDiscussFragment()
        }
    }

    private var adapter: GameDetailDiscussAdapter? = null
    /**
     * The total from the last page-1 reply, or 0 when that reply had none. It is shown in the
     * header and passed to the activity.
     */
    private var commentTotal = 0
    /**
     * The page requested next. It starts at 1, returns to 1 on every reload, refresh or sort
     * change, and goes up by one on each load-more trigger.
     */
    private var page = 1
    /**
     * Sent with every request. Only the header radio group changes it, and a pull-to-refresh puts
     * it back to time order.
     */
    private var sortType: String = GameDetailCommentFragment.SORT_TYPE_TIME
    private var headerView: View? = null
    private var typeGroup: RadioGroup? = null
    private var timeRadio: RadioButton? = null
    private var sumView: TextView? = null
    private var sortTypeView: View? = null
    /**
     * Holds only the popup opened last, so showReportPopup can dismiss it before building a new
     * one.
     */
    private var reportPopup: ReportBottomPopup? = null
    /**
     * True while a next-page request is out. A page-1 load asked for meanwhile waits for it.
     */
    private var loadingMore = false
    /**
     * Set when a page-1 load is asked for while loadingMore is true. Whichever of
     * handleCommentList or end sees both flags first runs that load.
     */
    private var reloadAfterLoadMore = false

    // ----------------------------- 自定义方法 --------------------------------

    private fun finishLoadMoreAndReload() {
        // Both flags are cleared before the new request. Otherwise the page-1 request would be put
        // off again by its own check, and the other callback would start a second reload.
        loadingMore = false
        reloadAfterLoadMore = false
        adapter?.loadMoreModule?.loadMoreComplete()
        requestCommentList()
    }

    private fun initHeaderView() {
        // The header is inflated with no parent and kept here. It is attached to the adapter only
        // when the first non-empty page arrives.
        headerView = LayoutInflater.from(activity).inflate(R.layout.gd_discuss_header_layout, null)
        typeGroup = headerView?.findViewById(com.valvavia.iyoucloud.R.id.rg_type)
        timeRadio = headerView?.findViewById(com.valvavia.iyoucloud.R.id.rb_type_time)
        sumView = headerView?.findViewById(com.valvavia.iyoucloud.R.id.tv_type_sum)
        sortTypeView = headerView?.findViewById(com.valvavia.iyoucloud.R.id.ll_sort_type)
    }

    private fun requestCommentList() {
        LogUtils.d("GameDetailDiscussFragment--> requestCommentList,mPage:${page}")
        // Page is already 1 here, so a next-page reply that comes in now would be handled as page
        // 1. The request is put off until that reply or end() clears the in-flight flag.
        if (page == 1 && loadingMore) {
            reloadAfterLoadMore = true
            return
        }
        if (activity!=null){
            // Only next-page requests mark themselves in flight. A page-1 request leaves the flag
            // false, so a later page-1 request is never put off behind it.
            loadingMore = page > 1
            // The room id falls back to 0 when the host is not a GameDetailActivity. Every request
            // in this class passes the same code 4105 as its last argument.
            ApiUrls.post_v2_moment_comment_list(this, (activity as? GameDetailActivity)?.getLastRoomId() ?: 0L, 1, sortType, page, GameDetailCommentFragment.PAGE_SIZE, 4105)
        }
    }

    /**
     * Every action except onDetailClick checks for a stored user token first, and asks the
     * activity for a login when the token is empty.
     */
    private fun bindCommentListener() {
        adapter?.setOnMyClickListener(object : CommentActionListener {
            override fun onReport(dataBean: GameCommentListBean.CommentBean) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    (activity as BaseStartGameActivity).requestOneLoginToken()
                } else {
                    showReportPopup(dataBean)
                }
            }

            override fun onContentClick(dataBean: GameCommentListBean.CommentBean) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    (activity as BaseStartGameActivity).requestOneLoginToken()
                } else {
                    if (dataBean.content == null || activity == null) return
                    if (activity is GameDetailActivity) {
                    }
                }
            }

            override fun onUserClick(dataBean: GameCommentListBean.CommentBean) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    (activity as? BaseStartGameActivity)?.requestOneLoginToken()
                } else {
                    if (activity == null || activity !is GameDetailActivity) return
                    PersonMainActivity.start((activity as GameDetailActivity), dataBean.user?.id.toString())
                }
            }

            override fun onLike(dataBean: GameCommentListBean.CommentBean) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    (activity as BaseStartGameActivity).requestOneLoginToken()
                } else {
                    ApiUrls.post_v2_moment_comment_star(this@GameDetailDiscussFragment, dataBean.id, dataBean, 4105)
                }
            }

            override fun onDeleteClick(dataBean: GameCommentListBean.CommentBean) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    (activity as? BaseStartGameActivity)?.requestOneLoginToken()
                } else {
                    (activity as? GameDetailActivity)?.setCommonPopup(CommonPopupV2(activity as GameDetailActivity, "删除讨论", "删除讨论后，会同时删除所有评论，确定删除讨论吗？", "取消", "确定"))
                    (activity as? GameDetailActivity)?.getCommonPopup2()?.setOnMyClickListener(object : ActionClickListener2 {
                        override fun onClick(view: View?) {
                            // Only the confirm button sends the delete. Any other button does
                            // nothing here.
                            if (view != null && view.id == com.valvavia.iyoucloud.R.id.btn_ok) { ApiUrls.post_v2_moment_comment_delete(this@GameDetailDiscussFragment, dataBean.id, dataBean, 4105) }
                        }
                    })
                    // The dialog cannot be closed by touching outside it or by pressing back, so
                    // the user has to pick one of its buttons.
                    XPopup.Builder((activity as? GameDetailActivity)).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom((activity as? GameDetailActivity)?.getCommonPopup2()).show()
                }
            }

            override fun onDetailClick(item: GameCommentListBean.CommentBean) {
                if (activity!=null&&activity is GameDetailActivity){
                    CommentDetailActivity.start((activity as GameDetailActivity), item.id,1)
                }
            }

            override fun onReply(dataBean: GameCommentListBean.CommentBean) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    (activity as BaseStartGameActivity).requestOneLoginToken()
                } else {
                    ApiUrls.post_v2_moment_comment_reply(this@GameDetailDiscussFragment, dataBean.id, dataBean, 4105)

                }
            }
        })
    }

    fun showReportPopup(dataBean: GameCommentListBean.CommentBean) {
        if (activity == null || activity !is GameDetailActivity) return
        // Any earlier report popup is dismissed and dropped, so one instance is tied to the
        // comment being reported.
        if (reportPopup != null) {
            reportPopup?.dismiss()
            reportPopup = null
        }
        reportPopup = ReportBottomPopup(activity as GameDetailActivity)
        reportPopup?.setOnMyClickListener(object : ActionClickListener2 {
            override fun onClick(view: View?) {
                when (view?.id) {
                    com.valvavia.iyoucloud.R.id.report_btn -> {
                        val reportType = reportPopup!!.getReportType()
                        val reportContent = reportPopup!!.getReportContent()
                        // The report type and text are read from the popup when the button is
                        // pressed. Unlike the other requests here, this one passes the activity,
                        // not this fragment, as its first argument.
                        ApiUrls.post_v2_moment_comment_report((activity as GameDetailActivity), dataBean.id, reportType, reportContent, 4105)
                        KeyboardUtils.hideSoftInput(reportPopup!!)
                    }
                }
            }
        })
        XPopup.Builder((activity as GameDetailActivity)).asCustom(reportPopup).show()
    }

    /**
     * The id is not used. Removing a comment reloads the whole list from page 1.
     */
    fun onCommentRemoved(commentID: Long) {
        reloadComments()
    }
    // 重新加载评论区
    fun reloadComments() {
        // Resetting page before the request makes the reply take the page-1 path, which replaces
        // the list instead of appending to it.
        page = 1
        requestCommentList()
    }

    // 点击收藏
    fun toggleCollect(dataBean: GameCommentListBean.CommentBean) {
        // Only the local item changes. The collected flag is flipped, and the toast text follows
        // its new value.
        dataBean.collected = !dataBean.collected
        if (dataBean.collected) {
            showToast("收藏成功", R.mipmap.icon_tips_success)
        } else {
            showToast("取消收藏成功", R.mipmap.icon_tips_success)
        }
        adapter?.notifyCommentChanged(dataBean)
    }

    // 删除讨论的时候执行的方法
    fun onDeleteComment(dataBean: GameCommentListBean.CommentBean) {
        onCommentRemoved(dataBean.id)
    }
    // 点击赞时调用
    fun toggleStar(dataBean: GameCommentListBean.CommentBean?) {
        dataBean ?: return
        val stared = dataBean.stared
        // The count is changed from the old flag before the flag is flipped. For example, star_num
        // 5 with stared false becomes 6 with stared true, and pressing again gives 5 and false.
        dataBean.star_num = when (stared) {
            true -> dataBean.star_num - 1
            else -> dataBean.star_num + 1
        }
        dataBean.stared = !dataBean.stared
        adapter?.notifyCommentChanged(dataBean)
    }

    // 请求回调更新item状态的时候
    fun updateCommentItem(comment: String, commentID: Long) {
        // The reply text is parsed as JSON into a single item, and the adapter applies it to the
        // comment with the given id.
        val mBean = GsonUtils.fromJson(
                comment,
                GameCommentItemBean::class.java
        )
        adapter?.updateCommentState(mBean, commentID)
    }

    // 请求回调处理评论列表的时候
    fun handleCommentList(response: ResponseItem<GameCommentListBean>?) {
        // A next-page reply that arrives after a reload was asked for is thrown away, and the held
        // page-1 request is sent instead.
        if (loadingMore && reloadAfterLoadMore) {
            finishLoadMoreAndReload()
            return
        }
        loadingMore = false
        if (page == 1) {
            // The total is taken only from page-1 replies, so later pages do not change the count
            // in the header.
            commentTotal = response?.data?.total ?: 0
            if (activity is GameDetailActivity) {
                (activity as? GameDetailActivity)?.MSG_PLAY_STEP(commentTotal)
            }
            // An empty first page shows the empty view and hides the sort header. It returns
            // before the adapter is touched, so the list keeps its old items while hidden.
            if (response?.data?.data?.isEmpty() == true) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
                requireView().findViewById<NestedScrollView>(R.id.empty_view)?.visibility = View.VISIBLE
                sortTypeView?.visibility = View.GONE
                return
            }
            // set数量
            sumView?.text = "讨论（${commentTotal}）"
            //空页面隐藏
            requireView().findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.empty_view)?.visibility = View.GONE
            sortTypeView?.visibility = View.VISIBLE

            // The first non-empty reply builds the adapter, its listeners and its header once.
            // Later page-1 replies reuse it and replace its data.
            if (adapter == null) {
                adapter = GameDetailDiscussAdapter(R.layout.item_game_detail_discuss, response?.data?.data?.toMutableList(), (activity as GameDetailActivity))
                bindCommentListener()
                headerView?.let { adapter?.addHeaderView(it) }
            } else {
                // Footers are removed first because the end-of-list footer from an earlier load
                // would stay below the new list. The old load-more listener is cleared as well.
                adapter!!.removeAllFooterView()
                adapter!!.setNewInstance(response?.data?.data?.toMutableList()!!)
                adapter?.loadMoreModule?.setOnLoadMoreListener(null)
            }
            // Load-more is set up only when the total is larger than one page. A result that fits
            // on one page gets no load-more listener.
            if ((response?.data?.total ?: 0) > GameDetailCommentFragment.PAGE_SIZE) {
                // The listener keeps the page-1 reply, so it compares against that total. With a
                // page size of 10 and a total of 25, triggers load pages 2 and 3 and bring the
                // size to 20 and then 25. The next trigger finds 25 equal to 25, ends load-more
                // and adds the footer.
                adapter?.loadMoreModule?.setOnLoadMoreListener { if (adapter?.data?.size == response?.data?.total) { adapter?.loadMoreModule?.loadMoreEnd(true)
                        if (activity != null) {
                            adapter?.addFooterView(LayoutInflater.from(requireActivity()).inflate(R.layout.footer_view_v6, requireView().findViewById<RecyclerView>(R.id.recycler_view), false))
                        }
                    } else {
                        page++
                        requestCommentList()
                    }
                }
            }
            // The adapter is set again on every page-1 reply, including when the same instance was
            // only refilled.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        } else {
            // Later pages are appended to the list, and the load-more state is cleared so the next
            // trigger can fire.
            response?.data?.data?.let { adapter?.addData(it) }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun initListeners() {
        // The refresh callback passed to z always returns the list to page 1 in time order.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.z {
            page = 1
            // 加载全部评论
            if (timeRadio!!.isChecked) {
                requestCommentList()
            } else {
                // Checking time order fires the group listener, which sets sortType and sends the
                // request. This avoids sending a second request from here.
                timeRadio!!.isChecked = true
            }
        }

        typeGroup?.setOnCheckedChangeListener { group, checkedId ->
            page = 1
            // A checked id that matches neither button leaves sortType unchanged, but the list
            // still reloads from page 1.
            if (checkedId == R.id.rb_type_hot) {
                sortType = GameDetailCommentFragment.SORT_TYPE_HOT
            } else if (checkedId == com.valvavia.iyoucloud.R.id.rb_type_time) {
                sortType = GameDetailCommentFragment.SORT_TYPE_TIME
            }
            requestCommentList()
        }

        requireView().findViewById<TextView>(R.id.btn_start_discuss).setOnClickListener { (activity as? GameDetailActivity)?.startDiscuss() }
    }

    override fun end(rid: Int) {
        super.end(rid)
        // This catches a held reload even when the request ends without reaching
        // handleCommentList. Otherwise the in-flight flag is cleared so later page-1 loads are not
        // put off.
        if (loadingMore && reloadAfterLoadMore) finishLoadMoreAndReload() else loadingMore = false
        // Runs after every request ends, whatever its result.
        view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.s()
    }

    override fun initData() {
        LogUtils.d("GameDetailDiscussFragment--> initData()")
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        // Adds an 8dp divider between items, using the room list background colour.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(8f), resources.getColor(R.color.gd_room_list_bg)))
        (requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The header views must exist before the first reply arrives. handleCommentList attaches
        // headerView and fills sumView and sortTypeView.
        initHeaderView()
        reloadComments()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_detail_discuss
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows the user's "like" messages as a paged list that can be pulled to refresh and loads more
 * pages on demand. loadPage sends a request for the current page, and onCommentListLoaded takes a
 * list response. For page 1 it builds a new adapter and click listener; for later pages it appends
 * the rows. A click is routed by comment_type. Types 0 and 1 open native comment or reply screens,
 * but only when game_status is 1. Type 2 sends an activity-detail request, and openCommentWebView
 * then chooses a web page from that response. The reply fields are set in handleReplyClick and
 * read by openReplyListPage, so the reply-list request must follow them.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MessageCommentListAdapter
import com.valvavia.sly.android.bean.MessageCommentListBean
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.ReplyAndCommentDeleteEvent
import com.valvavia.sly.android.http.ResponseItem
import app.listener.CommentListClickListener as OnMessageItemClickListener
import com.valvavia.sly.android.http.HttpUtil as SearchRequests
import com.valvavia.sly.android.util.CommonUtil2 as TimeUtil
import com.valvavia.sly.android.util.ToastHelper

/**
 * 点赞消息页面
 */
class MessageCenterLikeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_message_center_detail
    }

    /**
     * Page numbers start at 1, and the value 1 makes onCommentListLoaded rebuild the adapter
     * instead of appending to it.
     */
    private var page: Int=1
    private var pageSize: Int = 20
    private var adapter: MessageCommentListAdapter? = null

    /**
     * handleReplyClick sets these four fields and openReplyListPage reads them, so they always
     * describe the last reply that was clicked.
     */
    private var reply_id: Long = 0//回复ID
    private var comment_id: Long = 0//游戏评论ID
    private var game_id: Long = 0//游戏ID
    private var comment_type: Int = 0 //评论分类

    override fun initClickListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // onBackPressed runs first and finish is still called after it, so the page closes
            // even if back handling is overridden.
            onBackPressed()
            finish()
        }

        val swipeRefreshLayout = findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.setOnRefreshListener {
            // Setting page to 1 makes the next response replace the whole adapter, which drops the
            // rows already loaded.
            page = 1
            loadPage()
        }

    }

    override fun initViews() {
        initStatusBar()
        findViewById<TextView>(R.id.tv_title1).text = resources.getString(R.string.message_like)
        findViewById<ImageView>(R.id.iv_message_nav_more).visibility= View.INVISIBLE

        findViewById<ImageView>(R.id.empty_view_icon).setImageResource(R.mipmap.message_like_no_data)
        findViewById<TextView>(R.id.empty_view_text).text= resources.getString(R.string.message_like_no_data)

        findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(resources.getColor(R.color.comment_start_gray))

        // Loading starts here, once the layout manager is set; the adapter is attached only when
        // the first page comes back.
        this.loadPage()

        requestAuxiliaryData()
    }

    fun loadPage(){
        SearchRequests.requestMessageList(this,page, pageSize, 0)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Other screens also receive delete events, so the list reloads only when the event names
        // this activity class.
        if (messageEvent is ReplyAndCommentDeleteEvent && MessageCenterLikeActivity::class.java == messageEvent.activityClass) {
            page = 1
            this.loadPage()
        }
    }

    fun onCommentListLoaded(response: ResponseItem<MessageCommentListBean>?) {
        if (page == 1) {
            adapter = MessageCommentListAdapter(R.layout.item_view_message_comment_list, response?.data?.data, true)
            adapter?.setOnMyClickListener(object : OnMessageItemClickListener {
                override fun onCommentDetailClick(dataBean: MessageCommentListBean.ListDataBean) {
                    if (!dataBean.deleted) {
                        this@MessageCenterLikeActivity.handleCommentClick(dataBean)
                    }
                }

                override fun onCommentItemClick(dataBean: MessageCommentListBean.ListDataBean, locReplyId: Long) {
                    if (!dataBean.deleted) {
                        this@MessageCenterLikeActivity.handleReplyClick(dataBean, locReplyId)
                    }
                }

                // A liked entry has no reply button.
                override fun onCommentReplyClick(dataBean: MessageCommentListBean.ListDataBean) {}

                override fun onUserClick(memberId: String) {
                    this@MessageCenterLikeActivity.openPersonMain(memberId)
                }
            })

            // Load-more is installed only when the server total is above one page. For example,
            // with a total of 45 and pageSize 20, pages 2 and 3 load and the list then holds 45
            // rows, so the next trigger ends loading. With a total of 20 or less, or a null
            // response, no listener is set.
            if ((response?.data?.total ?: 0) > pageSize) {
                adapter?.loadMoreModule?.setOnLoadMoreListener {
                    // The total is the one captured from the first-page response, so loading stops
                    // once the adapter holds at least that many items.
                    if ((adapter?.data?.size ?: 0) >= (response?.data?.total ?: Int.MAX_VALUE)) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        page += 1
                        loadPage()
                    }
                }
            }

            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            // The empty state is checked only after the first page. Appended pages never switch it
            // back.
            updateEmptyState()
        } else {
            // A null page body adds nothing, but loadMoreComplete still runs so the footer leaves
            // its loading state.
            if (response?.data?.data != null) {
                adapter?.addData(response.data?.data!!)
            }
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 更新空页面
     */
    private fun updateEmptyState() {
        // A null adapter or null data makes this comparison false, so the list stays visible
        // rather than showing the empty view.
        if (adapter?.data?.size == 0) {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.message_empty_view).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.message_empty_view).visibility = View.GONE
        }
    }

    override fun end(requestCode: Int) {
        super.end(requestCode)
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.s()
    }

    /**
     *请求操作
     */
    private fun dispatchRequest(dataBean: MessageCommentListBean.ListDataBean, locReplyId: Long = 0L, reqType: Int) {
        // It passes the same entry, reply id and request type that openCommentWebView later takes
        // along with the response.
        SearchRequests.requestActivityDetail(this, dataBean, locReplyId,reqType)
    }

    /**
     * 打开网页
     * @param response   请求结果
     * @param reqType    请求类型
     */
    fun openCommentWebView(response: ResponseItem<JsonObject>?, dataBean: MessageCommentListBean.ListDataBean, locReplyId: Long, reqType: Int) {
        val endTimeStr = response?.data?.get("end_at")?.asString ?: ""
        // The end-time check runs before the request type is looked at, so a past end_at blocks
        // both pages and shows only the toast.
        if (TimeUtil.parseDateTime(endTimeStr) < System.currentTimeMillis()) {
            ToastHelper.show("活动已过期")
        } else if (reqType == REQUEST_COMMENT_DETAIL) {
            val component = SearchRequests.getH5Url("/land/activityCommit/commentDetail")
            // The comment id goes into a %d query parameter, with type fixed to 2, after the H5
            // base for the comment-detail path.
            val url = component+ String.format("?commentId=%d&type=2", dataBean.comment_id)
            LogUtils.d("MessageCenterCommentActivity-->comment detail,url:$url")
            WebViewActivity.start(this, url, type = 1)
        } else if (reqType == REQUEST_REPLY) {
            val component = SearchRequests.getH5Url("/land/activityCommit/reply")
            // The reply page adds the replyId that the click passed through dispatchRequest.
            val url = component+ String.format("?commentId=%d&replyId=%d", dataBean.comment_id, locReplyId)
            LogUtils.d("MessageCenterCommentActivity-->reply detail,url:$url")
            WebViewActivity.start(this, url, type = 1)
        }
    }

    /**
     * 打开回复列表页面
     */
    fun openReplyListPage(response: ResponseItem<GameCommentReplyListBean.CommentBean>?) {
        // A missing response or body returns without any feedback to the user.
        if (response == null || response.data == null) return
        ReplyListActivity.start(this, comment_id, response.data!!, reply_id, game_id, comment_type)
    }

    /**
     * 请求评论回复
     */
    private fun handleReplyClick(dataBean: MessageCommentListBean.ListDataBean, seeReplyId: Long) {
        // Only types 0, 1 and 2 are handled; a click on any other comment_type does nothing.
        if(dataBean.comment_type == 0||dataBean.comment_type == 1) {
            if (dataBean.game_status == 1) {
                reply_id = seeReplyId
                comment_id = dataBean.comment_id
                game_id = dataBean.game_id
                comment_type = dataBean.comment_type

                // The request uses top_reply_id, while the reply id that was clicked is kept in
                // reply_id for the reply page.
                SearchRequests.requestReplyList(this, dataBean.top_reply_id)
            } else {
                showGameDownToast()
            }
        }else if(dataBean.comment_type == 2){
            dispatchRequest(dataBean,seeReplyId,REQUEST_REPLY)
        }
    }

    /**
     * 处理评论点击回复
     */
    private fun handleCommentClick(dataBean: MessageCommentListBean.ListDataBean) {
        if(dataBean.comment_type == 0||dataBean.comment_type == 1) {
            if (dataBean.game_status == 1) {
                val replyId = dataBean.reply_id
                // When target_reply_user is set, the entry is a reply to someone else's reply, so
                // the detail page gets top_reply_id; otherwise it gets the entry's own reply_id.
                val locReplyId = if (dataBean.target_reply_user != null) dataBean.top_reply_id else replyId
                CommentDetailActivity.start(this, dataBean.comment_id, dataBean.comment_type, dataBean.game_id, locReplyId)
            } else {
                showGameDownToast()
            }
        }else if(dataBean.comment_type == 2){
            // Comment detail has no reply to point at, so 0 is sent as the reply id.
            dispatchRequest(dataBean,0L,REQUEST_COMMENT_DETAIL)
        }
    }

    /**
     * 请求辅助数据
     */
    private fun requestAuxiliaryData() {
        SearchRequests.requestMessageStatus(this,4)
    }

    /**
     * 未上架游戏评论屏幕显示
     */
    private fun showGameDownToast() {
        this.showToast(getString(R.string.collection_game_down), 0)
    }

    /**
     * 打开个人主页
     */
    private fun openPersonMain(memberId: String) {
        PersonMainActivity.start(this,memberId)
    }


    companion object {

        /**
         * 跳转到点赞消息页面
         *
         * @param activity 当前页面
         */
        fun start(activity: Activity) {
            Intent(activity, MessageCenterLikeActivity::class.java).apply {
                activity.startActivity(this)
            }
        }

        /**
         * openCommentWebView compares against these two values to choose between the
         * comment-detail URL and the reply URL.
         */
        private const val REQUEST_COMMENT_DETAIL = 0x1002 // 评论详情
        private const val REQUEST_REPLY = 0x1003 // 回复详情

    }
}

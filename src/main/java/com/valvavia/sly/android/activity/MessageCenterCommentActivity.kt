/*
 * Shows a paged list of comment messages and sends taps on each item to the matching detail
 * screen, reply list, web page or reply input. Pages are requested through
 * SearchRequests.getCommentMessageList using the pageIndex and pageSize fields. bindListData
 * either builds a fresh adapter for page 1 or appends later pages. Tapping a reply on a game
 * comment stores its ids in fields before calling getReplyDetail, and openReplyList reads those
 * same fields back. Activity items (type 2) go through getActivityDetail with a request type that
 * openDetailWebPage uses to pick the URL.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MessageCommentListAdapter
import com.valvavia.sly.android.bean.MessageCommentListBean
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.dialog.CommentInputMessagePopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.ReplyAndCommentDeleteEvent
import com.valvavia.sly.android.http.ResponseItem

import com.valvavia.sly.android.http.HttpUtil as SearchRequests
import app.listener.CommentListClickListener as OnMessageCommentClickListener
import app.listener.ClickListener as OnPopupClickListener
import com.valvavia.sly.android.util.CommonUtil2 as DateUtils
import com.valvavia.sly.android.util.ToastUtil
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup.Builder

class MessageCenterCommentActivity : BaseActivity() {

    companion object {
        private const val REQUEST_TYPE_BASE = 4097
        /**
         * These tags pass through requestAction to openDetailWebPage: COMMENT opens the comment
         * detail page, REPLY opens the reply page, and any other value opens nothing.
         */
        private const val REQUEST_TYPE_COMMENT = 4098
        private const val REQUEST_TYPE_REPLY = 4099

        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    MessageCenterCommentActivity::class.java
                )
            )
        }
    }

    private var commentAdapter: MessageCommentListAdapter? = null

    /** The reply input shown over the list, if one was opened. */
    private var inputPopup: CommentInputMessagePopup? = null

    /**
     * showReplyPopup stores each new popup here, and its send handler reads it back through
     * getInputPopup, so a later popup replaces the earlier reference.
     */
    fun setInputPopup(popup: CommentInputMessagePopup?) {
        inputPopup = popup
    }

    fun getInputPopup(): CommentInputMessagePopup? = inputPopup
    /**
     * pageIndex starts at 1 and is reset to 1 by pull-to-refresh and by delete events.
     * bindListData treats 1 as a full reload and any other value as an append.
     */
    private var pageIndex = 1
    private var pageSize = 20

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center_detail
    }

    override fun initViews() {
        initTitleBar()

        findViewById<TextView>(R.id.tv_title1).text =
            resources.getString(R.string.message_comment)
        findViewById<ImageView>(R.id.iv_message_nav_more).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.empty_view_icon).setImageResource(R.mipmap.message_comment_no_data)
        findViewById<TextView>(R.id.empty_view_text).text =
            resources.getString(R.string.message_comment_no_data)

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(
            resources.getColor(R.color.comment_start_gray)
        )

        // The first page is requested once the views are set up, and loadMessageStatus follows
        // with the fixed argument 2.
        loadPage()
        loadMessageStatus()
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            this.onBackPressed()
            this.finish()
        }
        // The block given to z resets paging to the first page and reloads, so the response
        // rebuilds the adapter instead of appending to it.
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.z {
            pageIndex = 1
            loadPage()
        }
    }

    /**
     * Page 1 replaces the adapter and its click listener outright, which drops earlier rows and
     * any earlier load-more listener. Later pages only append rows and mark the load-more step
     * complete.
     */
    fun bindListData(response: ResponseItem<MessageCommentListBean>?) {
        if (pageIndex == 1) {
            val datalist = response?.data?.data
            commentAdapter = MessageCommentListAdapter(R.layout.item_view_message_comment_list, datalist)
            commentAdapter?.setOnMyClickListener(object : OnMessageCommentClickListener {
                // Each item callback ignores items flagged deleted, except user clicks, which
                // always open the profile.
                override fun onCommentDetailClick(dataBean: MessageCommentListBean.ListDataBean) {
                    if (!dataBean.deleted) {
                        handleCommentClick(dataBean)
                    }
                }

                override fun onCommentItemClick(dataBean: MessageCommentListBean.ListDataBean, loc_reply_id: Long) {
                    if (!dataBean.deleted) {
                        handleReplyClick(dataBean, loc_reply_id)
                    }
                }

                override fun onCommentReplyClick(dataBean: MessageCommentListBean.ListDataBean) {
                    if (!dataBean.deleted) {
                        showReplyPopup(dataBean)
                    }
                }

                override fun onUserClick(userId: String) {
                    openPersonMain(userId)
                }
            })
            // Load-more is attached only when total exceeds pageSize. With total 45 and pageSize
            // 20, pages 1 to 3 bring 20 + 20 + 5 = 45 rows, and the next trigger sees size >=
            // total and ends loading.
            val count = response?.data?.total ?: 0
            if (count > pageSize) {
                commentAdapter?.loadMoreModule?.setOnLoadMoreListener {
                    // The total read here comes from the page-1 response captured by this
                    // listener, not from later pages. A null total falls back to Int.MAX_VALUE, so
                    // this check never ends loading.
                    if ((commentAdapter?.data?.size ?: 0) >= (response?.data?.total ?: Int.MAX_VALUE)) {
                        commentAdapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        pageIndex++
                        loadPage()
                    }
                }
            }

            findViewById<RecyclerView>(R.id.recycler_view).adapter = commentAdapter

            updateEmptyView()
        } else {
            // A null page list adds nothing but still completes the load-more step, and the empty
            // view is not rechecked for appended pages.
            response?.data?.data?.let {
                commentAdapter?.addData(it)
            }
            commentAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Types 0 and 1 open CommentDetailActivity only when game_status is 1 and otherwise show a
     * toast. Type 2 fetches the activity detail with reply id 0, and any other type does nothing.
     * The reply to focus is top_reply_id when the item has a target_user, else the item's own id.
     */
    private fun handleCommentClick(dataBean: MessageCommentListBean.ListDataBean) {
        if (dataBean.type == 0 || dataBean.type == 1) {
            if (dataBean.game_status == 1) {
                val locReplyId = if (dataBean.target_user != null) {
                    dataBean.top_reply_id
                } else {
                    dataBean.id
                }
                CommentDetailActivity.start(
                    this,
                    dataBean.comment_id,
                    dataBean.type,
                    dataBean.game_id,
                    locReplyId
                )
            } else {
                showGameDownToast()
            }
        } else if (dataBean.type == 2) {
            requestAction(dataBean, 0, REQUEST_TYPE_COMMENT)
        }
    }

    /**
     * handleReplyClick writes these just before getReplyDetail, and openReplyList reads them back,
     * so they hold the ids of the last reply tapped.
     */
    private var locReplyId = 0L
    private var commentId = 0L
    private var gameId = 0L
    private var commentType = 0
    /**
     * Uses the same type and game_status branching as handleCommentClick. The game branch fetches
     * the reply detail for top_reply_id, while type 2 passes the tapped loc_reply_id with
     * REQUEST_TYPE_REPLY.
     */
    private fun handleReplyClick(dataBean: MessageCommentListBean.ListDataBean, loc_reply_id: Long) {
        if (dataBean.type == 0 || dataBean.type == 1) {
            if (dataBean.game_status == 1) {
                locReplyId = loc_reply_id
                commentId = dataBean.comment_id
                gameId = dataBean.game_id
                commentType = dataBean.type
                SearchRequests.getReplyDetail(this, dataBean.top_reply_id)
            } else {
                showGameDownToast()
            }
        } else if (dataBean.type == 2) {
            requestAction(dataBean, loc_reply_id, REQUEST_TYPE_REPLY)
        }
    }

    private fun showGameDownToast() {
        showToast(
            getString(R.string.collection_game_down),
            0
        )
    }

    private fun showReplyPopup(dataBean: MessageCommentListBean.ListDataBean) {
        setInputPopup(
            CommentInputMessagePopup(this@MessageCenterCommentActivity)
        )
        // The hint embeds the author's nickname, and a null user puts the text null in its place.
        getInputPopup()?.setEditTextHint("回复 ${dataBean.user?.nickname}：")
        getInputPopup()?.setOnMyClickListener(object : OnPopupClickListener {
            override fun onClick(v: View?) {
                if (v == null) {
                    return
                }
                // Only the send button is handled. The reply targets the item's comment_id with
                // its id as reply_id, and the input is cleared and dismissed even when sendComment
                // rejects empty text.
                if (v.id == com.valvavia.iyoucloud.R.id.btn_send) {
                    sendComment(dataBean.comment_id, getInputPopup()?.getSendMessage(), dataBean.id)
                    getInputPopup()?.clearAndDismiss()
                }
            }
        })
        Builder(this)
            .moveUpToKeyboard(true)
            .hasBlurBg(false)
            .asCustom(getInputPopup())
            .show()
    }

    /**
     * A null or all-space text such as "   " trims to empty, shows a toast and sends nothing.
     * Otherwise the original untrimmed text is sent, so " hi " goes out with its spaces. reply_id
     * is -1 when not given.
     */
    private fun sendComment(comment_id: Long, text: String?, reply_id: Long = -1) {
        val content = text?.trim()
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容")
            return
        }
        text?.apply {
            SearchRequests.replyComment(this@MessageCenterCommentActivity, comment_id, this, reply_id)
        }
    }

    private fun requestAction(
        dataBean: MessageCommentListBean.ListDataBean,
        loc_reply_id: Long = 0,
        requestId: Int
    ) {
        SearchRequests.getActivityDetail(this, dataBean, loc_reply_id, requestId)
    }

    fun openDetailWebPage(
        response: ResponseItem<JsonObject>?,
        dataBean: MessageCommentListBean.ListDataBean,
        loc_reply_id: Long,
        requestId: Int
    ) {
        // A null response or a missing end_at yields an empty string, which then goes through
        // DateUtils.parseDateTime like any other value.
        var endTime = response?.data?.get("end_at")?.asString ?: ""
        // An end time before now shows an expired toast and opens nothing; otherwise requestId
        // picks which page to open.
        if (DateUtils.parseDateTime(endTime) < System.currentTimeMillis()) {
            ToastUtil.show("活动已过期")
        } else {
            if (requestId == REQUEST_TYPE_COMMENT) {
                // With comment_id 12 the appended query is ?commentId=12&type=2.
                val url =
                    SearchRequests.buildUrl("/land/activityCommit/commentDetail") + String.format("?commentId=%d&type=2", dataBean.comment_id)
                LogUtils.d("MessageCenterCommentActivity-->comment detail,url:$url")
                WebViewActivity.start(
                    this,
                    url,
                    type = 1
                )
            } else if (requestId == REQUEST_TYPE_REPLY) {
                // With comment_id 12 and loc_reply_id 5 the appended query is
                // ?commentId=12&replyId=5.
                val url =
                    SearchRequests.buildUrl("/land/activityCommit/reply") + String.format("?commentId=%d&replyId=%d", dataBean.comment_id, loc_reply_id)
                LogUtils.d("MessageCenterCommentActivity-->reply detail,url:$url")
                WebViewActivity.start(
                    this,
                    url,
                    type = 1
                )
            }
        }
    }

    /**
     * Requests the page in pageIndex with pageSize rows. Callers set pageIndex first, and that
     * value decides whether bindListData rebuilds or appends.
     */
    fun loadPage() {
        SearchRequests.getCommentMessageList(this, pageIndex, pageSize, 0)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)

        // Only delete events whose activityClass is this activity trigger a reload from page 1.
        if (messageEvent is ReplyAndCommentDeleteEvent) {
            if (MessageCenterCommentActivity::class.java == messageEvent.activityClass) {
                pageIndex = 1
                loadPage()
            }
        }
    }

    private fun loadMessageStatus() {
        SearchRequests.updateMessageStatus(this, 2)
    }

    /**
     * The base end handling runs first, then s is called on the refresh layout; the safe call
     * skips it when the layout is not found.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.s()
    }

    private fun openPersonMain(usrId: String) {
        PersonMainActivity.start(
            this@MessageCenterCommentActivity,
            usrId
        )
    }

    /**
     * A null response or null data opens nothing. Otherwise the reply list opens with the ids
     * stored by handleReplyClick.
     */
    fun openReplyList(response: ResponseItem<GameCommentReplyListBean.CommentBean>?) {
        response?.data?.let {
            ReplyListActivity.start(
                this@MessageCenterCommentActivity,
                commentId,
                it,
                locReplyId,
                gameId,
                commentType
            )
        }
    }

    /**
     * The empty view is shown only when the adapter exists and holds zero rows. A missing adapter
     * or data list leaves the list visible.
     */
    private fun updateEmptyView() {
        val data = commentAdapter?.data
        if (data != null && data.size == 0) {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.message_empty_view).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.message_empty_view).visibility = View.GONE
        }
    }

}

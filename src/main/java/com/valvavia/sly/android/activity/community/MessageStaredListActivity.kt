/*
 * Shows a paged list of like notifications and sends each tapped row to a detail screen chosen by
 * its type. onDataPrepared sets up the list, loads page 1 and marks messages read. renderList
 * takes each page response: it builds a new adapter when pageIndex is 1 and appends rows
 * otherwise. The pageIndex field is shared by loadData, the refresh listener, the delete event,
 * onNewIntent and onLoadMore, so any reset to 1 must come before loadData. Rows tied to activity
 * comments go through requestCommentDetail, and openCommentWebPage picks the page to open from the
 * request code.
 */
package com.valvavia.sly.android.activity.community

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.ReplyListActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.community.MessageStaredListAdapter
import com.valvavia.sly.android.bean.MessageCommentListBean
import com.valvavia.sly.android.bean.MessageStaredListBean
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.databinding.ActivityMessageStaredListBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.ReplyAndCommentDeleteEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.CommonUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.RecycleViewDivider

class MessageStaredListActivity : VbBaseActivity<ActivityMessageStaredListBinding>() {
    companion object {
        /**
         * Request codes passed through requestCommentDetail and matched in openCommentWebPage to
         * choose between the comment page and the reply page.
         */
        const val REQUEST_COMMENT_DETAIL = 4098
        const val REQUEST_REPLY_DETAIL = 4099

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MessageStaredListActivity::class.java))
        }
    }
    /**
     * Stays null until renderList first handles page 1, and each later page-1 response replaces
     * it. The click handlers read rows from this field and ignore their adapter argument.
     */
    private var adapter: MessageStaredListAdapter? = null
    /**
     * 1-based page number sent to getStaredMessages. renderList treats 1 as a fresh list and any
     * larger value as an append.
     */
    private var pageIndex = 1
    private val pageSize = 20

    /**
     * Picks the destination from data.type. 0 opens a comment detail, 1 fetches comment info, 2
     * and 4 are post-level items, and 3 and 5 are reply-level items. Each branch first stops with
     * a toast if the row is deleted, and any other type does nothing.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = this.adapter!!.data[position] as MessageStaredListBean.ListDataBean
        when (data.type) {
            0 -> {
                if (data.deleted) {
                    showToast("评测已删除")
                    return
                } else {
                    CommentDetailActivity.start(this, data.target_id, 0)
                    return
                }
            }
            1 -> {
                if (data.deleted) {
                    showToast("评论已删除")
                    return
                } else {
                    // Without a post nothing happens. Otherwise the post id goes to getCommentInfo
                    // along with target_id and false.
                    data.post?.let { post ->
                        HttpUtil.getCommentInfo(this, data.target_id, false, post.id)
                    }
                    return
                }
            }
            2, 4 -> {
                if (data.deleted) {
                    showToast("内容已删除")
                    return
                } else {
                    // A post of any type other than 2 opens the post detail by the row's
                    // target_id, and a null post ignores the tap.
                    data.post?.let { post ->
                        // a post of type 2 is an activity comment, shown as a web page
                        if (post.type == 2) {
                            data.post?.target_id?.let { targetId ->
                                val bean = MessageCommentListBean.ListDataBean().apply {
                                    this.game_id = targetId.toLong()
                                    this.comment_id = data.post?.id!!
                                }
                                // A sonId of 0 with REQUEST_COMMENT_DETAIL makes
                                // openCommentWebPage open the comment page.
                                requestCommentDetail(bean, 0L, REQUEST_COMMENT_DETAIL)
                            }
                        } else {
                            PostDetailActivity.start(this@MessageStaredListActivity, data.target_id)
                        }
                    }
                    return
                }
            }
            3, 5 -> {
                if (data.deleted) {
                    showToast("内容已删除")
                    return
                } else {
                    data.post?.let { post ->
                        if (post.type == 2) {
                            data.post?.target_id?.let { targetId ->
                                val bean = MessageCommentListBean.ListDataBean().apply {
                                    this.game_id = targetId.toLong()
                                    this.comment_id = data.post?.id!!
                                }
                                // The reply's own target_id goes through as sonId with the
                                // reply-detail request code.
                                requestCommentDetail(bean, data.target_id, REQUEST_REPLY_DETAIL)
                            }
                        } else {
                            // Makes the same fetch as type 1 but passes true, so here reply rows
                            // differ from comment rows only by that flag.
                            data.post?.let { replyPost ->
                                HttpUtil.getCommentInfo(this, data.target_id, true, replyPost.id)
                            }
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * A null user or id becomes the string "null" through toString, and that string is still
     * passed on.
     */
    private fun onAvatarClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = this.adapter!!.data[position] as MessageStaredListBean.ListDataBean
        PersonalPageActivity.start(this, list.user?.id.toString())
    }

    override fun onDataPrepared() {
        initTitleBar(resources.getString(R.string.message_like), true, false, true)
        getBinding()?.iv?.setImageResource(R.mipmap.message_like_no_data)
        getBinding()?.tv?.text = resources.getString(R.string.message_like_no_data)

        getBinding()?.rv?.layoutManager = LinearLayoutManager(this)
        getBinding()?.rv?.addItemDecoration(RecycleViewDivider.createForPage(this))

        // Only page 1 is requested here, because pageIndex starts at 1.
        loadData()
        markMessagesRead()
    }

    /**
     * After the base handling of the finished request, stops the pull-to-refresh indicator.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        getBinding()?.refreshLayout?.finishRefresh()
    }

    /**
     * Resets pageIndex before loading, so renderList rebuilds the adapter instead of appending.
     */
    override fun onStatusReset() {
        super.onStatusReset()
        getBinding()?.refreshLayout?.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    /**
     * Only delete events addressed to this activity class trigger a reload, which rebuilds the
     * list from page 1.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is ReplyAndCommentDeleteEvent) {
            if (messageEvent.activityClass == MessageStaredListActivity::class.java) {
                pageIndex = 1
                loadData()
            }
        }
    }

    /**
     * Stores the new intent, reloads from page 1 and marks messages read again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        pageIndex = 1
        loadData()
        markMessagesRead()
    }

    private fun loadData() {
        HttpUtil.getStaredMessages(this, pageIndex, pageSize, 0)
    }

    private fun markMessagesRead() {
        HttpUtil.markMessageRead(this, 4)
    }

    private fun onLoadMore(it: ResponseItem<MessageStaredListBean>?) {
        // Compares the rows held with the total from the first-page response, since the listener
        // captures that response.
        if ((adapter?.data?.size ?: 0) >= (it?.data?.total ?: Int.MAX_VALUE)) {
            // For example, with a total of 45 and pageSize 20, the adapter holds 45 rows after
            // pages 1 to 3, so the next trigger ends loading here.
            adapter?.loadMoreModule?.loadMoreEnd(true)
            return
        }

        // Otherwise requests the next page, which renderList appends because pageIndex is now
        // above 1.
        pageIndex++
        loadData()
    }

    fun renderList(it: ResponseItem<MessageStaredListBean>?) {
        if (pageIndex == 1) {
            // A page-1 response always replaces the adapter, dropping any rows loaded earlier.
            adapter = MessageStaredListAdapter(R.layout.item_view_message_stared_list, it?.data?.data)
            adapter?.run {
                setOnItemClickListener { adapter, view, position ->
                    onItemClick(adapter, view, position)
                }

                // Load-more is wired only when the total exceeds one page. A total of 20 with
                // pageSize 20 leaves it off, and 21 turns it on. The listener keeps this page-1
                // response.
                if ((it?.data?.total ?: 0) > pageSize)
                    loadMoreModule?.setOnLoadMoreListener { onLoadMore(it) }

                // Avatar taps go to onAvatarClick instead of the row's click handler.
                addChildClickViewIds(R.id.avatar)
                setOnItemChildClickListener { adapter, view, position ->
                    onAvatarClick(adapter, view, position)
                }

                // Inside run, this refers to the new adapter.
                getBinding()?.rv?.adapter = this
            }

            // The empty state is checked only after page 1, so appends never hide the list.
            updateEmptyState()
        } else {
            it?.data?.data?.let {
                adapter?.addData(it)
            }

            // Marks the current load-more round as finished so the module can trigger the next
            // page.
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * A null adapter makes size == 0 false, so the list stays visible in that case.
     */
    private fun updateEmptyState() {
        if (adapter?.data?.size == 0) {
            getBinding()?.rv?.visibility = View.GONE
            getBinding()?.refreshLayout?.visibility = View.GONE
            getBinding()?.defaultView?.visibility = View.VISIBLE
        } else {
            getBinding()?.rv?.visibility = View.VISIBLE
            getBinding()?.refreshLayout?.visibility = View.VISIBLE
            getBinding()?.defaultView?.visibility = View.GONE
        }
    }

    /**
     * sonId defaults to 0, but requestType has no default. Both call sites pass all three
     * arguments in order.
     */
    private fun requestCommentDetail(
        dataBean: MessageCommentListBean.ListDataBean,
        sonId: Long = 0,
        requestType: Int
    ) {
        HttpUtil.getDailyActivity(this, dataBean, sonId, requestType)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityMessageStaredListBinding {
        // Inflates with attachToParent set to true, into the container supplied by the base class.
        return ActivityMessageStaredListBinding.inflate(inflater, container, true)
    }

    fun openCommentWebPage(
        it: ResponseItem<JsonObject>?,
        dataBean: MessageCommentListBean.ListDataBean,
        sonId: Long,
        requestCode: Int
    ) {
        // A missing end_at becomes an empty string before parsing. If the parsed end time is
        // already past, the user only gets an expiry toast and nothing opens.
        var endAt = it?.data?.get("end_at")?.asString ?: ""
        var t = CommonUtil.parseDate(endAt)
        if (t < System.currentTimeMillis()) {
            ToastHelper.showUnusualTip("活动已过期")
            return
        } else {
            when (requestCode) {
                REQUEST_COMMENT_DETAIL -> {
                    // The comment id is formatted with %d. For example, comment 57 appends
                    // ?commentId=57&type=2 to the mobile H5 path.
                    var url = HttpUtil.toMobileH5Url("/land/activityCommit/commentDetail") + String.format(
                        "?commentId=%d&type=2", dataBean.comment_id
                    )
                    LogUtils.d("MessageCenterCommentActivity-->comment detail,url:$url")
                    WebViewActivity.startWebView(this, url, null, 1)
                }
                REQUEST_REPLY_DETAIL -> {
                    // The reply page carries both ids. For example, comment 57 and sonId 903 give
                    // ?commentId=57&replyId=903.
                    var url = HttpUtil.toMobileH5Url("/land/activityCommit/reply") + String.format(
                        "?commentId=%d&replyId=%d", dataBean.comment_id, sonId
                    )
                    LogUtils.d("MessageCenterCommentActivity-->reply detail,url:$url")
                    WebViewActivity.startWebView(this, url, null, 1)
                }
            }
        }
    }

    fun openReplyList(
        it: ResponseItem<GameCommentReplyListBean.CommentBean>?,
        forbidden: Boolean,
        wheel: Long,
        orderType: Int
    ) {
        // A null response or null data opens nothing. Otherwise the data goes to ReplyListActivity
        // together with wheel and the forbidden flag.
        it?.data?.let { d ->
            ReplyListActivity.start(this, wheel, d, forbidden = forbidden)
        }
    }

}

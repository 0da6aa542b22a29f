/*
 * Shows one of three paged message lists, chosen by the type stored in the fragment arguments:
 * replies to the user's posts (0), replies to their comments (1), or mentions (any other value,
 * normally 2). loadData requests the current pageIndex, and each public show* method takes a
 * response page: on page 1 it builds a fresh adapter with click callbacks and an optional
 * load-more listener, and on later pages it appends. Item clicks open native detail screens,
 * request a reply detail after storing targetId, commentId, gameId and commentType for
 * openReplyList to read, or go through requestCommentAction, whose actionId openWebDetail matches.
 * Typed replies come back through commentLauncher to sendReply. One pageIndex is shared by
 * refresh, load-more and the error rollback.
 */
package com.valvavia.sly.android.fragment.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.CommentListClickListener
import app.listener.PostListCallback
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.CommentInputActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.ReplyListActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.adapter.MessageCommentListAdapter
import com.valvavia.sly.android.adapter.MessagePostListAdapter
import com.valvavia.sly.android.bean.MessageCommentListBean
import com.valvavia.sly.android.bean.MessagePostListBean
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.databinding.FragmentCommunityRecommendBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.util.ToastUtil

class MessageCommentFragment : VbBaseFragment<FragmentCommunityRecommendBinding>() {

    companion object Factory {
        private const val ARG_FRAGMENT_TYPE = "fragment_type"

        /**
         * Action ids that requestCommentAction forwards and openWebDetail matches to choose
         * between the comment-detail page and the reply page.
         */
        const val REQUEST_COMMENT = 4098
        const val REQUEST_REPLY = 4099

        /**
         * The type goes into the arguments bundle and is read back in onCreate; a fragment created
         * without arguments keeps type 0.
         */
        fun newFragment(type: Int = 0): MessageCommentFragment {
            val fragment = MessageCommentFragment()
            val args = Bundle()
            args.putInt(ARG_FRAGMENT_TYPE, type)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * <p>
     * 0 帖子列表
     * 1 评论回复
     * 2 艾特列表
     * </p>
     */
    private var fragmentType = 0

    private var commentAdapter: MessageCommentListAdapter? = null
    private var postAdapter: MessagePostListAdapter? = null
    private var replyAdapter: MessagePostListAdapter? = null

    /**
     * These four fields carry context from a click handler to openReplyList, so they must be set
     * before the reply-detail request is made; each click overwrites the previous values.
     */
    private var targetId = 0L
    private var commentId = 0L
    private var gameId = 0L
    private var commentType = 0

    /**
     * One-based page counter shared by all three list types; it is reset to 1 on refresh and
     * rolled back by error() when a later page fails.
     */
    private var pageIndex = 1
    private val pageSize = 20

    /**
     * Request id given to every list load, so error() can tell list failures from other requests.
     */
    private val REQUEST_LIST = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        this.fragmentType = args.getInt(ARG_FRAGMENT_TYPE)
    }


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean,
    ): FragmentCommunityRecommendBinding {
        return FragmentCommunityRecommendBinding.inflate(inflater, container, attachToParent)
    }

    override fun initView() {
        getBinding()?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        loadData()
    }

    override fun initListener() {
        // Only the mention list gets its own empty-state image and text; types 0 and 1 keep the
        // layout's defaults.
        if (fragmentType == 2) {
            getBinding()?.ivEmpty?.setImageResource(R.drawable.ic_ait_message_empty)
            getBinding()?.tvEmpty?.text = "暂未收到@我的通知"
        }
    }

    override fun initData() {
        // Resetting to page 1 makes the next show* call rebuild the adapter instead of appending;
        // end() stops the spinner after the request finishes.
        getBinding()?.refreshLayout?.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    override fun loadData() {
        // Any value other than 0 or 1 loads mentions, so an unexpected type behaves like 2.
        when (fragmentType) {
            0 -> {
                loadPostPage()
            }

            1 -> {
                loadCommentPage()
            }

            else -> {
                loadReplyPage()
            }
        }
    }

    private fun loadPostPage() {
        HttpUtil.getRepliedPostMessages(this, pageIndex, pageSize, REQUEST_LIST)
    }

    private fun loadCommentPage() {
        HttpUtil.requestRepliedComments(this, pageIndex, pageSize, REQUEST_LIST)
    }

    private fun loadReplyPage() {
        HttpUtil.getMentionedMessages(this, pageIndex, pageSize, REQUEST_LIST)
    }

    /**
     * 回复我的帖子
     */
    fun showPostList(item: ResponseItem<MessagePostListBean?>?) {

        // Page 1 replaces the adapter entirely, which drops items from before a refresh; later
        // pages go to the else branch and are appended.
        if (pageIndex == 1) {
            postAdapter = MessagePostListAdapter(R.layout.item_view_message_comment_list, item?.data?.data)
            postAdapter?.setOnMyClickListener(object : PostListCallback {
                override fun onItemShared(bean: MessagePostListBean.ListDataBean) {
                    openPostDetail(bean)
                }

                override fun onItemCommented(bean: MessagePostListBean.ListDataBean) {
                    if (bean.deleted) {
                        return
                    }
                    // Post types 1 and 4 fetch the reply's detail after storing the item id and
                    // post id for openReplyList; type 2 goes through requestCommentAction with
                    // REQUEST_REPLY; any other type does nothing.
                    if (bean.post?.type == 1 || bean.post?.type == 4) {
                        // A missing reply returns here, before the stored fields are changed.
                        val replyId = bean.reply?.id ?: return
                        targetId = bean.id
                        commentId = bean.post?.id ?: 0L
                        HttpUtil.getReplyDetail(this@MessageCommentFragment, replyId, true)
                    } else if (bean.post?.type == 2) {
                        requestCommentAction(
                            bean.post?.id ?: 0L,
                            bean.post?.target_id ?: 0L,
                            bean.id,
                            REQUEST_REPLY
                        )
                    }
                }

                override fun onItemPraised(bean: MessagePostListBean.ListDataBean) {
                    if (bean.deleted) {
                        return
                    }
                    // Opens the reply input, prefilled with the author's name, for this item.
                    replyToPost(bean)
                }

                override fun onLoadError(uid: String) {
                    openPersonalPage(uid)
                }
            })

            val total = item?.data?.total ?: 0
            // The load-more listener is attached only when the total exceeds one page: a total of
            // 20 shows everything at once, while 21 enables paging.
            if (total > pageSize) {
                postAdapter?.loadMoreModule?.setOnLoadMoreListener {
                    // total is read from the first page's response, captured when the listener was
                    // attached. Paging stops once the adapter holds at least that many items; for
                    // example, total 45 ends after pages of 20, 20 and 5.
                    if ((postAdapter?.data?.size ?: 0) >= (item?.data?.total ?: Int.MAX_VALUE)) {
                        postAdapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        pageIndex++
                        loadPostPage()
                    }
                }
            }

//        设置适配器
            getBinding()?.recyclerView?.setAdapter(postAdapter)

            // The empty view depends only on the first page, so a total of 0 hides the list and
            // the refresh layout.
            showEmptyState(postAdapter?.data?.size ?: 0)
        } else {
            item?.data?.data?.let {
                postAdapter?.addData(it)
            }
            // Marks the footer ready for the next load even when the page carried no data.
            postAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    fun showReplyPostList(item: ResponseItem<MessagePostListBean?>?) {
        if (pageIndex == 1) {
            replyAdapter =
                MessagePostListAdapter(R.layout.item_view_message_comment_list, item?.data?.data).apply {
                    // Unlike showPostList, this adapter sets isSocietyPostHidden and leaves
                    // onItemPraised empty; the paging and empty-state logic is the same.
                    isSocietyPostHidden = true
                }
            replyAdapter?.setOnMyClickListener(object : PostListCallback {
                override fun onItemShared(bean: MessagePostListBean.ListDataBean) {
                    openPostDetail(bean)
                }

                override fun onItemCommented(bean: MessagePostListBean.ListDataBean) {
                    if (bean.deleted) {
                        return
                    }
                    if (bean.post?.type == 1 || bean.post?.type == 4) {
                        val replyId = bean.reply?.id ?: return
                        targetId = bean.id
                        commentId = bean.post?.id ?: 0L
                        HttpUtil.getReplyDetail(this@MessageCommentFragment, replyId, true)
                    } else if (bean.post?.type == 2) {
                        requestCommentAction(
                            bean.post?.id ?: 0L,
                            bean.post?.target_id ?: 0L,
                            bean.id,
                            REQUEST_REPLY
                        )
                    }
                }

                override fun onItemPraised(bean: MessagePostListBean.ListDataBean) {
                }

                override fun onLoadError(uid: String) {
                    openPersonalPage(uid)
                }
            })

            val total = item?.data?.total ?: 0
            if (total > pageSize) {
                replyAdapter?.loadMoreModule?.setOnLoadMoreListener {
                    if ((replyAdapter?.data?.size ?: 0) >= (item?.data?.total ?: Int.MAX_VALUE)) {
                        replyAdapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        pageIndex++
                        loadReplyPage()
                    }
                }
            }

//        设置适配器
            getBinding()?.recyclerView?.setAdapter(replyAdapter)

            showEmptyState(replyAdapter?.data?.size ?: 0)
        } else {
            item?.data?.data?.let {
                replyAdapter?.addData(it)
            }
            replyAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }


    /**
     * 回复我的评论
     */
    fun showCommentList(item: ResponseItem<MessageCommentListBean?>?) {
        if (pageIndex == 1) {
            commentAdapter =
                MessageCommentListAdapter(R.layout.item_view_message_comment_list, item?.data?.data)
            commentAdapter?.setOnMyClickListener(object : CommentListClickListener {
                override fun onCommentReplyClick(bean: MessageCommentListBean.ListDataBean) {
                    // Deleted items ignore reply, detail and item clicks, while user clicks still
                    // open the profile.
                    if (!bean.deleted) {
                        replyToComment(bean)
                    }
                }

                override fun onUserClick(uid: String) {
                    openPersonalPage(uid)
                }

                override fun onCommentDetailClick(bean: MessageCommentListBean.ListDataBean) {
                    if (!bean.deleted) {
                        openCommentDetail(bean)
                    }
                }

                override fun onCommentItemClick(bean: MessageCommentListBean.ListDataBean, targetId: Long) {
                    if (!bean.deleted) {
                        openCommentItem(bean, targetId)
                    }
                }
            })

            val total = item?.data?.total ?: 0
            if (total > pageSize) {
                commentAdapter?.loadMoreModule?.setOnLoadMoreListener {
                    // Same end check as the post list: the total captured from the first response
                    // limits how many items are fetched.
                    if ((commentAdapter?.data?.size ?: 0) >= (item?.data?.total ?: Int.MAX_VALUE)) {
                        commentAdapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        pageIndex++
                        loadCommentPage()
                    }
                }

            }

//        设置适配器
            getBinding()?.recyclerView?.setAdapter(commentAdapter)

            showEmptyState(commentAdapter?.data?.size ?: 0)
        } else {
            item?.data?.data?.let {
                commentAdapter?.addData(it)
            }
            commentAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun sendReply(targetId: Long, content: String?, replyId: Long = -1) {
        // Whitespace-only input trims to empty and stops with a toast before any request.
        var text = content?.trim()
        if (text.isNullOrEmpty()) {
            showToast("请输入内容")
            return
        }
        if (fragmentType == 0) {
            // Post replies send the reply id only when positive: the launcher's default 0 becomes
            // null, while 42 stays 42. Game-comment replies pass the id unchanged, including 0 or
            // -1.
            HttpUtil.submitPostReply(this, targetId, text, replyId.takeIf { it > 0 })
        } else {
            HttpUtil.replyGameComment(this, targetId, text, replyId)
        }
    }

    fun showReplySuccess() {
        showMessageWithIcon("回复成功", R.mipmap.icon_tips_success)
    }

    /**
     * The refresh layout is hidden along with the list, so an empty screen shows only the empty
     * view.
     */
    private fun showEmptyState(size: Int = 0) {
        if (size == 0) {
            getBinding()?.refreshLayout?.visibility = View.GONE
            getBinding()?.recyclerView?.visibility = View.GONE
            getBinding()?.emptyView?.visibility = View.VISIBLE
        } else {
            getBinding()?.refreshLayout?.visibility = View.VISIBLE
            getBinding()?.recyclerView?.visibility = View.VISIBLE
            getBinding()?.emptyView?.visibility = View.GONE
        }
    }

    private fun openPersonalPage(uid: String) {
        activity?.let {
            PersonalPageActivity.start(it, uid)
        }
    }

    private fun openPostDetail(data: MessagePostListBean.ListDataBean) {
        val post: MessagePostListBean.ListDataBean = data
        if (post.deleted) {
            return
        }
        // The item id is the default; when a reply is attached, its top_reply_id is used instead,
        // or 0 if that is null.
        var replyId = post.id
        if (post.reply != null) {
            replyId = post.reply?.top_reply_id ?: 0L
        }
        if (post.post?.type == 1 || post.post?.type == 4) {
            // The cast requires the host activity to be a BaseActivity; a missing post id opens
            // post 0.
            PostDetailActivity.start(activity as BaseActivity, (post.post?.id ?: 0), replyId)
        } else if (post.post?.type == 2) {
            requestCommentAction(
                post.post?.id ?: 0L,
                post.post?.target_id ?: 0L,
                0L,
                REQUEST_COMMENT
            )
        }
    }

    private fun openCommentDetail(data: MessageCommentListBean.ListDataBean) {
        if (data.type == 0 || data.type == 1) {
            // Types 0 and 1 need game_status 1; any other status shows the game-down toast and
            // opens nothing.
            if (data.game_status != 1) {
                showGameDownToast()
                return
            }
            var replyId = data.id
            // With a target user the item is a reply to a reply, so the thread's top_reply_id is
            // opened instead of the item's own id.
            if (data.target_user != null) {
                replyId = data.top_reply_id
            }
            CommentDetailActivity.start(
                activity as BaseActivity, data.comment_id,
                data.type, replyId
            )
        } else if (data.type == 2) {
            requestCommentAction(data.comment_id, data.game_id, 0, REQUEST_COMMENT)
        }
    }

    private fun openCommentItem(data: MessageCommentListBean.ListDataBean, targetId: Long) {
        val entity = data
        if (entity.type == 0 || entity.type == 1) {
            if (entity.game_status != 1) {
                showGameDownToast()
                return
            }
            // Stores the clicked target and the comment's game context for openReplyList; unlike
            // the post path, getReplyDetail is called without the true flag.
            this.targetId = targetId
            commentId = entity.comment_id
            gameId = entity.game_id
            commentType = entity.type
            val replyId = entity.top_reply_id
            HttpUtil.getReplyDetail(this, replyId)
        } else if (entity.type == 2) {
            requestCommentAction(entity.comment_id, entity.game_id, targetId, REQUEST_REPLY)
        }
    }

    fun openReplyList(item: ResponseItem<GameCommentReplyListBean.CommentBean?>?) {
        // A response without data opens nothing.
        val comment = item?.data ?: return
        // Post and mention lists pass 0 for game id and comment type plus a true flag; the comment
        // list passes the gameId and commentType stored by openCommentItem.
        if (fragmentType == 0 || fragmentType == 2) {
            ReplyListActivity.launcher.start(
                activity as BaseActivity,
                commentId,
                comment,
                targetId,
                0,
                0, true
            )
        } else {
            ReplyListActivity.launcher.start(
                activity as BaseActivity,
                commentId,
                comment,
                targetId,
                gameId,
                commentType
            )
        }

    }

    private fun replyToComment(data: MessageCommentListBean.ListDataBean) {
        // The label prefers the local remark for the user and falls back to the nickname, giving
        // for example "回复 Alice：".
        val name = RemarkDBManager.getInstance()?.getRemarkOrDefault(data.user?.id, data.user?.nickname)
        CommentInputActivity.launch(context, commentLauncher, data.comment_id, data.id, "回复 $name：")
    }

    private fun replyToPost(data: MessagePostListBean.ListDataBean) {
        val name = RemarkDBManager.getInstance()?.getRemarkOrDefault(data.user?.id, data.user?.nickname)
        CommentInputActivity.launch(context, commentLauncher, data.post?.id ?: 0, data.id, "回复 $name：")
    }

    private fun showGameDownToast() = showMessageWithIcon(getString(R.string.collection_game_down), 0)

    /**
     * Builds a bean holding only game_id and comment_id; replyId and actionId are passed to
     * getDailyActivity alongside it.
     */
    private fun requestCommentAction(
        commentId: Long,
        gameId: Long,
        replyId: Long = 0,
        actionId: Int,
    ) {
        val bean = MessageCommentListBean.ListDataBean().apply {
            this.game_id = gameId
            this.comment_id = commentId
        }
        HttpUtil.getDailyActivity(this, bean, replyId, actionId)
    }

    fun openWebDetail(result: ResponseItem<JsonObject?>?, data: MessageCommentListBean.ListDataBean, replyId: Long, actionId: Int) {
        val endTime = result?.data?.get("end_at")?.asString
        // The activity's end_at string is parsed to epoch milliseconds; an end time earlier than
        // now shows the expired tip and opens nothing.
        if (CommonUtil2.parseDate(endTime ?: "") < System.currentTimeMillis()) {
            ToastUtil.showUnusualTip("活动已过期")
            return
        }
        when (actionId) {
            REQUEST_COMMENT -> {
                // For comment_id 15 the query appended to the H5 URL is "?commentId=15&type=2".
                val url = "${HttpUtil.toMobileH5Url("/land/activityCommit/commentDetail")}${
                    String.format(
                        "?commentId=%d&type=2",
                        data.comment_id
                    )
                }"
                LogUtils.d("MessageCenterCommentActivity-->comment detail,url:$url")
                WebViewActivity.startWebView(activity as BaseActivity, url, null, 1)
            }
            REQUEST_REPLY -> {
                // For comment_id 15 and replyId 7 the query is "?commentId=15&replyId=7".
                val url = "${HttpUtil.toMobileH5Url("/land/activityCommit/reply")}${
                    String.format(
                        "?commentId=%d&replyId=%d",
                        data.comment_id,
                        replyId
                    )
                }"
                LogUtils.d("MessageCenterCommentActivity-->reply detail,url:$url")
                WebViewActivity.startWebView(activity as BaseActivity, url, null, 1)
            }
        }
    }


    override fun end(requestId: Int) {
        super.end(requestId)
        // Runs after every request, so any finished call also stops the pull-to-refresh spinner.
        getBinding()?.refreshLayout?.finishRefresh()
    }

    override fun error(e: Throwable?, requestId: Int) {
        // An ApiException with code 20107 shows its message in a popup on a SlyActivity host and
        // skips all other error handling.
        if (e is ApiException && e.errorCode == 20107) {
            e.message?.let {
                (activity as? SlyActivity)?.showMessagePopup(it)
            }
            return
        }
        // A failed first-page list load shows the empty view; a failed later page fails the
        // load-more footer. Other request ids fall through to the base handling.
        if (requestId == REQUEST_LIST && pageIndex > 1) {
            // Undoing the increment made before the request means the retry asks for the same
            // page: a failed page 3 sets pageIndex back to 2, and the next load-more raises it to
            // 3 again.
            pageIndex--
            when (fragmentType) {
                0 -> postAdapter?.loadMoreModule?.loadMoreFail()
                1 -> commentAdapter?.loadMoreModule?.loadMoreFail()
                else -> replyAdapter?.loadMoreModule?.loadMoreFail()
            }
        } else if (requestId == REQUEST_LIST) {
            showEmptyState()
        } else {
            super.error(e, requestId)
        }
    }


    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val commentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val extra = result.data
            val fromComment = extra?.getBooleanExtra("RESULT_FROM_COMMENT", false) ?: false
            // Only OK results flagged RESULT_FROM_COMMENT send a reply; missing target or reply
            // ids default to 0, and sendReply rejects a null or blank text.
            if (result.resultCode == Activity.RESULT_OK && fromComment) {
                val targetId = result.data?.getLongExtra("RESULT_TARGET_ID", 0) ?: 0

                val text = result.data?.getStringExtra("RESULT_TEXT")

                val replyId = result.data?.getLongExtra("RESULT_REPLY_ID", 0) ?: 0

                sendReply(targetId, text, replyId)
            }
        }

    /** Reloads the post list from its first page (a comment on it was deleted). */
    fun refreshPosts() {
        // Resetting to page 1 makes showPostList rebuild the adapter rather than append.
        pageIndex = 1
        loadPostPage()
    }

    /** Reloads the comment-reply list from its first page (a reply in it was deleted). */
    fun refreshReplies() {
        // Resetting to page 1 makes showCommentList rebuild the adapter rather than append.
        pageIndex = 1
        loadCommentPage()
    }
}

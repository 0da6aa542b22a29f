package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameDetailReplyListAdapter
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.http.ResponseItem

/**
 * The replies of one comment. The comment travels in the intent as JSON; the list opens scrolled
 * to the reply that was tapped.
 */
class ReplyListActivity : BaseActivity() {

    companion object {
        private const val EXTRA_COMMENT = "comment"
        private const val EXTRA_COMMENT_ID = "comment_id"
        private const val EXTRA_REPLY_ID = "reply_id"
        private const val EXTRA_GAME_ID = "game_id"
        private const val EXTRA_COMMENT_TYPE = "comment_type"
        private const val EXTRA_IS_POST = "is_post"
        private const val EXTRA_FORBIDDEN = "forbidden"
        private const val EXTRA_POSITION = "position"

        val launcher get() = this

        fun start(
            activity: Activity,
            commentId: Long,
            comment: GameCommentReplyListBean.CommentBean,
            replyId: Long = 0L,
            gameId: Long = 0L,
            commentType: Int = 0,
            isPost: Boolean = false,
            forbidden: Boolean = false,
            position: Int = 0
        ) {
            activity.startActivity(Intent(activity, ReplyListActivity::class.java).apply {
                putExtra(EXTRA_COMMENT, Gson().toJson(comment))
                putExtra(EXTRA_COMMENT_ID, commentId)
                putExtra(EXTRA_REPLY_ID, replyId)
                putExtra(EXTRA_GAME_ID, gameId)
                putExtra(EXTRA_COMMENT_TYPE, commentType)
                putExtra(EXTRA_IS_POST, isPost)
                putExtra(EXTRA_FORBIDDEN, forbidden)
                putExtra(EXTRA_POSITION, position)
            })
        }

        /** Opened from a reply row: position is the row tapped under the comment. */
        fun start(activity: Activity, position: Int, comment: GameCommentReplyListBean.CommentBean, isPost: Boolean = false) =
            start(activity, comment.id, comment, isPost = isPost, position = position)
    }

    private var replyList: RecyclerView? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        val comment = Gson().fromJson(intent.getStringExtra(EXTRA_COMMENT), GameCommentReplyListBean.CommentBean::class.java)
            ?: return
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = GameDetailReplyListAdapter(
            R.layout.item_reply_list,
            ArrayList(comment.replies?.data ?: emptyList()),
            intent.getLongExtra(EXTRA_COMMENT_ID, comment.id),
            comment,
            comment.user?.id ?: 0L
        )
        container.addView(list)
        list.scrollToPosition(intent.getIntExtra(EXTRA_POSITION, 0))
        replyList = list
    }

    /** The star of [comment] was toggled: its count and state follow, and row [position] is drawn again. */
    fun onStarToggled(comment: GameCommentReplyListBean.CommentBean, position: Int) {
        comment.star_num = if (comment.stared) comment.star_num - 1 else comment.star_num + 1
        comment.stared = !comment.stared
        replyList?.adapter?.notifyItemChanged(position)
    }

    /** The comment's replies arrived: the list shows them. */
    fun onRepliesLoaded(response: ResponseItem<GameCommentReplyListBean>?, requestCode: Int) {
        val replies = response?.data?.data ?: return
        (replyList?.adapter as? GameDetailReplyListAdapter)?.setList(replies.map { toReplyItem(it) })
    }

    /** A reply was posted: it joins the end of the list. */
    fun onReplyPosted(response: ResponseItem<GameCommentReplyListBean.CommentBean?>?) {
        val reply = response?.data ?: return
        (replyList?.adapter as? GameDetailReplyListAdapter)?.addData(toReplyItem(reply))
    }

    /** A user's member flag changed: the rows are drawn again with their badges. */
    fun refreshMemberBadgeTask() {
        replyList?.adapter?.notifyDataSetChanged()
    }

    private fun toReplyItem(comment: GameCommentReplyListBean.CommentBean) = GameCommentReplyListBean.ReplyItemBean().apply {
        id = comment.id
        user = comment.user
        replied_user = comment.replied_user
        content = comment.content
        self = comment.self
    }

    /** A reply was deleted: its row leaves the list. */
    fun onReplyDeleted(comment: GameCommentReplyListBean.CommentBean, requestCode: Int) {
        val adapter = replyList?.adapter as? GameDetailReplyListAdapter ?: return
        adapter.data.indexOfFirst { it.id == comment.id }.takeIf { it >= 0 }?.let { adapter.removeAt(it) }
    }
}

package listener

import app.listener.CommentItemListener
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean

/** The clicks on a comment, as a [CommentItemListener]; each implementer overrides the ones it handles. */
abstract class OnCommentClickListener : CommentItemListener {
    open fun onItemClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    override fun onAvatarClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    override fun onReplyClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    override fun onStarClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    override fun onDeleteClick(dataBean: GameCommentReplyListBean.CommentBean) {}
}

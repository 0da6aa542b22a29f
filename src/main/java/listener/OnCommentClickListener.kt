package listener

import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean

/** The clicks on a comment; each implementer overrides the ones it handles. */
abstract class OnCommentClickListener {
    open fun onItemClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    open fun onAvatarClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    open fun onReplyClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    open fun onStarClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    open fun onDeleteClick(dataBean: GameCommentReplyListBean.CommentBean) {}
}

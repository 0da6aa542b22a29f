package app.listener

import android.view.View
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean

/** The clicks on a comment row; each implementer overrides the ones it handles. */
interface CommentItemListener {
    fun onClick(view: View?) {}
    fun onAvatarClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    fun onReplyClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    /** The reply entry of a row: the same action as [onReplyClick]. */
    fun onCommentClick(dataBean: GameCommentReplyListBean.CommentBean) = onReplyClick(dataBean)
    fun onStarClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    fun onDeleteClick(dataBean: GameCommentReplyListBean.CommentBean) {}
    fun onReportClick(dataBean: GameCommentReplyListBean.CommentBean) {}
}

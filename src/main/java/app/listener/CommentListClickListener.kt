package app.listener

import com.valvavia.sly.android.bean.MessageCommentListBean

/** The taps on a row of the "replies to my comments" message list. */
interface CommentListClickListener {
    /** The reply button: answer the message's reply. */
    fun onCommentReplyClick(bean: MessageCommentListBean.ListDataBean)

    /** A user's name or avatar; [uid] is the user's id. */
    fun onUserClick(uid: String)

    /** The commented item: its comment detail. */
    fun onCommentDetailClick(bean: MessageCommentListBean.ListDataBean)

    /** A reply in the row; [targetId] is the reply to open the reply list at. */
    fun onCommentItemClick(bean: MessageCommentListBean.ListDataBean, targetId: Long)
}

package app.listener

import com.valvavia.sly.android.bean.comment.GameCommentListBean

/** The actions on a game comment; implementers override the ones their screen offers. */
interface CommentActionListener {
    fun onAvatarClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onUser(dataBean: GameCommentListBean.CommentBean) {}
    fun onUserClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onGameClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onCollect(dataBean: GameCommentListBean.CommentBean) {}
    fun onCollectClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onFavoriteClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onCommentClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onCommentDetail(dataBean: GameCommentListBean.CommentBean) {}
    fun onCommentDetailClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onContentClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onDetail(dataBean: GameCommentListBean.CommentBean) {}
    fun onOpenDetail(dataBean: GameCommentListBean.CommentBean) {}
    fun onDelete(dataBean: GameCommentListBean.CommentBean) {}
    fun onDeleteClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onEdit(dataBean: GameCommentListBean.CommentBean) {}
    fun onEditClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onReportClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onStar(dataBean: GameCommentListBean.CommentBean) {}
    fun onStarClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onLikeClick(dataBean: GameCommentListBean.CommentBean) {}
    fun onReply(dataBean: GameCommentListBean.CommentBean) {}
    fun onSendRequest(dataBean: GameCommentListBean.CommentBean) {}
}

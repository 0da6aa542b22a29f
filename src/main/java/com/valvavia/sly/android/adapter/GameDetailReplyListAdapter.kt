package com.valvavia.sly.android.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean

/**
 * The first replies shown under a comment, one "name：content" line each (with "回复 name" when a
 * reply answers someone other than the comment's author), and a last row for the rest when there
 * are more; a click on any row opens the comment's whole reply list.
 */
class GameDetailReplyListAdapter(
    layoutResId: Int,
    data: MutableList<GameCommentReplyListBean.ReplyItemBean>,
    commentId: Long,
    private val comment: GameCommentReplyListBean.CommentBean,
    private val authorId: Long
) : BaseQuickAdapter<GameCommentReplyListBean.ReplyItemBean, BaseViewHolder>(layoutResId, data) {

    private var replyClickListener: ((Int, GameCommentReplyListBean.CommentBean) -> Unit)? = null

    fun setOnReplyClickListener(listener: (Int, GameCommentReplyListBean.CommentBean) -> Unit) {
        replyClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: GameCommentReplyListBean.ReplyItemBean) {
        val text = if (item.hasMore) {
            "查看全部${comment.replies?.total ?: 0}条回复"
        } else {
            val replied = item.replied_user?.takeIf { it.id != authorId }?.let { " 回复 ${it.nickname}" } ?: ""
            "${item.user?.nickname}$replied：${item.content ?: ""}"
        }
        holder.getView<TextView>(R.id.tv_comment).text = text
        holder.itemView.setOnClickListener { replyClickListener?.invoke(holder.bindingAdapterPosition, comment) }
    }
}

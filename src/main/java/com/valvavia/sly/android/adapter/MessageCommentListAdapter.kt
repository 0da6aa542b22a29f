package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.CommentListClickListener
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.ait.AitSpanUtils
import com.valvavia.sly.android.bean.MessageCommentListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.gifview.FaceSpanUtil
import com.valvavia.sly.android.view.widget.Avatar

/**
 * The "replies to my comments" messages, in the row layout of the post replies
 * (MessagePostListAdapter): who replied and when, the reply (to whom), the reply it answered, and
 * the comment it belongs to. With [hideReplyButton] (the likes list) a row has no reply button.
 */
class MessageCommentListAdapter(
    layoutResId: Int,
    data: List<MessageCommentListBean.ListDataBean>?,
    private val hideReplyButton: Boolean = false
) : BaseQuickAdapter<MessageCommentListBean.ListDataBean, BaseViewHolder>(layoutResId, data?.toMutableList()),
    LoadMoreModule {

    private var listener: CommentListClickListener? = null

    fun setOnMyClickListener(onClickListener: CommentListClickListener) {
        listener = onClickListener
    }

    private fun nameOf(user: MessageCommentListBean.UserInfoBean?): String =
        RemarkDBManager.fetchInstance()?.getRemarkOrDefault(user?.id, user?.nickname) ?: user?.nickname ?: ""

    override fun convert(holder: BaseViewHolder, data: MessageCommentListBean.ListDataBean) {
        val user = data.user
        val userRemoved = user?.status == 1
        holder.getViewOrNull<View>(R.id.user_status)?.visibility = if (userRemoved) View.VISIBLE else View.GONE

        val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        GlideImageLoader.instance.loadImage(context, user?.avatar, avatar?.getView<View>(256) as ImageView?)
        avatar?.loadFrame(user?.avatar_frame, user?.status)
        avatar?.setOnClickListener { listener?.onUserClick(user?.id?.toString() ?: "null") }

        SpanUtils.with(holder.getView(R.id.iv_nickname)).append(nameOf(user)).setForegroundColor(
            AppUtil.getMemberColorForType(context, user?.member_using, if (userRemoved) 4 else 1, R.color.font_color_medium)
        ).create()
        holder.getView<TextView>(R.id.iv_create_time).text = AppUtil.formatRelativeTime(data.updated_at)

        // The reply itself, addressed to the user it answers when there is one.
        val contentText = holder.getView<TextView>(R.id.iv_message_replay_text)
        val targetUser = data.target_user
        if (targetUser != null) {
            SpanUtils.with(contentText).append("回复 ").append("${nameOf(targetUser)}：")
                .setClickSpan(context.resources.getColor(R.color.comment_user), false) {
                    listener?.onUserClick("${targetUser.id}")
                }.append(data.content ?: "").create()
        } else {
            contentText.text = data.content ?: ""
        }
        AitSpanUtils.parseAitText(contentText)
        FaceSpanUtil.parseGifText(contentText, FaceSpanUtil.getFaceSizeSmall())
        contentText.setOnClickListener { listener?.onCommentItemClick(data, data.id) }

        val myContent = holder.getView<LinearLayout>(R.id.iv_message_my_content)
        val myContentView = holder.getView<LinearLayout>(R.id.iv_my_content_view)
        val deletedView = holder.getView<TextView>(R.id.iv_message_delete_view)
        val replyButton = holder.getView<TextView>(R.id.iv_replay_btn)
        val quoteView = holder.getView<TextView>(R.id.iv_message_text)
        if (data.deleted) {
            contentText.visibility = if (data.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            deletedView.visibility = View.VISIBLE
            deletedView.text = context.getString(R.string.str_content_is_delete)
            myContent.visibility = View.GONE
            replyButton.visibility = View.GONE
        } else {
            contentText.visibility = if (data.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            deletedView.visibility = View.GONE
            myContent.visibility = View.VISIBLE
            replyButton.visibility = if (hideReplyButton) View.GONE else View.VISIBLE

            // The reply this one answers, with its author; none for a reply to the comment itself.
            val quote = data.target_reply_content
            if (quote == null) {
                quoteView.visibility = View.GONE
                myContent.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                myContentView.setBackgroundColor(context.resources.getColor(R.color.message_quote_card))
            } else {
                quoteView.visibility = View.VISIBLE
                val quoteUser = data.target_reply_user
                if (quoteUser != null) {
                    SpanUtils.with(quoteView).append("${nameOf(quoteUser)}：")
                        .setClickSpan(context.resources.getColor(R.color.comment_user), false) {
                            listener?.onUserClick("${quoteUser.id}")
                        }.append(quote).create()
                } else {
                    quoteView.text = quote
                }
                AitSpanUtils.parseAitText(quoteView)
                myContent.setBackgroundColor(context.resources.getColor(R.color.message_quote_card))
                myContentView.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                quoteView.setOnClickListener { listener?.onCommentItemClick(data, data.target_reply_id) }
            }

            // The comment the reply belongs to: its author, text and first image.
            holder.getView<TextView>(R.id.iv_message_nickName).text = data.comment_user?.nickname
            holder.getView<TextView>(R.id.iv_message_content).text = data.comment_content
            AitSpanUtils.parseAitText(holder.getView(R.id.iv_message_content))
            val image = data.comment_images?.firstOrNull()
            GlideImageLoader.instance.loadImage(
                context,
                if (TextUtils.isEmpty(image)) data.comment_user?.avatar else image,
                holder.getView(R.id.iv_message_icon)
            )
            myContentView.setOnClickListener { listener?.onCommentDetailClick(data) }
        }
        replyButton.setOnClickListener { listener?.onCommentReplyClick(data) }
        holder.itemView.setOnClickListener { listener?.onCommentDetailClick(data) }
    }
}

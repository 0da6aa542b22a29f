/*
 * Binds message rows into list items. Each row pairs one user's content or reply with the post it
 * points to. A row shows the avatar, the nickname or its stored remark, membership and growth
 * badges, any quoted reply text and a card for the post. Whenever rows enter the adapter
 * (construction, setList, addData), member flags for their users are requested and written back
 * into the user beans, and the list is redrawn only if a flag changed. All taps go to the
 * PostListCallback in listener, and isSocietyPostHidden decides whether society posts are masked
 * for non-members.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.PostListCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.ait.AitSpanUtils
import com.valvavia.sly.android.bean.MessagePostListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.gifview.FaceSpanUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class MessagePostListAdapter(layoutResId: Int, data: List<MessagePostListBean.ListDataBean>?) :
    BaseQuickAdapter<MessagePostListBean.ListDataBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    companion object {
        const val TAG = "MessagePostListAdapter"
    }

    var listener: PostListCallback? = null
    /**
     * Read only inside convert, so changing it affects rows only as they are bound again. When
     * true, it also hides the reply button on every row, not only on masked ones.
     */
    var isSocietyPostHidden: Boolean = false

    init {
        // Runs after the base constructor has stored data, so the first list also gets its member
        // flags requested.
        fillMemberFlags(data)
    }

    /**
     * The base list is replaced first; flags for the new rows arrive later through the callback in
     * fillMemberFlags.
     */
    override fun setList(list: Collection<MessagePostListBean.ListDataBean>?) {
        super.setList(list)
        fillMemberFlags(list)
    }

    override fun addData(newData: Collection<MessagePostListBean.ListDataBean>) {
        super.addData(newData)
        fillMemberFlags(newData)
    }

    override fun convert(holder: BaseViewHolder, data: MessagePostListBean.ListDataBean) {
        val appUtil = AppUtil
        // A user status of 1 marks the user as removed: it shows the user_status marker, colors
        // the nickname with type 4 instead of 1, and hides the member and nameplate badges further
        // down.
        val userStatusRemoved = data.user?.status == 1
        holder.getViewOrNull<View>(R.id.user_status)?.visibility =
            if (userStatusRemoved) View.VISIBLE else View.GONE

        val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        GlideImageLoader.instance.loadImage(context, data.user?.avatar, avatar?.getView<View>(256) as ImageView?)
        avatar?.loadFrame(data.user?.avatar_frame, data.user?.status)

        // If a remark is stored for the user id, it replaces the nickname. Without a nickname, the
        // whole name block is skipped.
        data.user?.nickname?.let { nickName ->
            var remarkNick = nickName
            RemarkDBManager.fetchInstance()?.getRemarkOrDefault(data.user?.id, nickName)?.let {
                remarkNick = it
            }

            val spanUtils = SpanUtils.with(holder.getView(R.id.iv_nickname)).append(remarkNick)
            spanUtils.setForegroundColor(
                appUtil.getMemberColorForType(
                    context,
                    data.user?.member_using,
                    if (userStatusRemoved) 4 else 1,
                    R.color.font_color_medium
                )
            ).create()
        }

        holder.getView<TextView>(R.id.iv_create_time).text = appUtil.formatRelativeTime(data.updated_at)

        val contentText = holder.getView<TextView>(R.id.iv_message_replay_text)
        val myContent = holder.getView<LinearLayout>(R.id.iv_message_my_content)
        val deletedView = holder.getView<TextView>(R.id.iv_message_delete_view)
        val replayBtn = holder.getView<TextView>(R.id.iv_replay_btn)
        val userMember = holder.getViewOrNull<ImageView>(R.id.user_member)
        // memberFlag stays 0 until fillMemberFlags fills it, so the badge can appear only after
        // the later redraw. The badge shows only for a level above 0 on a user who is not removed.
        val memberLevel = appUtil.getVipLevel(data.user?.member_using, data.user?.memberFlag ?: 0)
        userMember?.visibility =
            if (!userStatusRemoved && memberLevel > 0) View.VISIBLE else View.GONE
        userMember?.setImageLevel(memberLevel)

        //社团贴子对非社团成员隐藏
        val postHidden = isSocietyPostHidden && data.post?.type == 4 &&
                data.post?.is_society_member == false

        //贴子图片
        val iv_message_icon = holder.getView<ImageView>(R.id.iv_message_icon)
        val itemImages = data.post?.images
        val imageCount = itemImages?.size ?: 0
        // The thumbnail is the post's first image. A post with no images shows its author's avatar
        // instead.
        if (imageCount > 0) {
            GlideImageLoader.instance.loadImage(
                context,
                data.post?.images?.firstOrNull(),
                iv_message_icon
            )
        } else {
            GlideImageLoader.instance.loadImage(
                context,
                data.post?.user?.avatar,
                iv_message_icon
            )
        }

        //贴子正文内容
        contentText.text = data.content ?: ""
        // A tap shares the row unless the row is masked. The check uses postHidden, which is true
        // only for a type-4 post whose is_society_member is false while isSocietyPostHidden is
        // set.
        contentText.setOnClickListener {
            if (!postHidden) {
                listener?.onItemShared(data)
            }
        }

        // When the reply has a user, the text is rebuilt as "回复 name：content". Tapping the name
        // calls onLoadError with that user's id, and tapping the text then calls onItemCommented
        // instead of onItemShared.
        if (data.reply?.user != null) {
            val replyNick = RemarkDBManager.fetchInstance()
                ?.getRemarkOrDefault(data.reply?.user?.id, data.reply?.user?.nickname)

            com.blankj.utilcode.util.SpanUtils.with(contentText).append("回复 ")
                .append("${replyNick ?: ""}：")
                .setClickSpan(context.resources.getColor(R.color.comment_user), false) {
                    listener?.onLoadError("${data.reply?.user?.id ?: "null"}")
                }.append(data.content.toString()).create()
            contentText.setOnClickListener { listener?.onItemCommented(data) }
        }
        // Mention and face spans are parsed after the text is final, so they apply on top of any
        // reply span.
        AitSpanUtils.parseAitText(contentText)
        FaceSpanUtil.parseGifText(contentText, FaceSpanUtil.getFaceSizeSmall())

        val myContentView = holder.getView<LinearLayout>(R.id.iv_my_content_view)
        val messageTextView = holder.getView<TextView>(R.id.iv_message_text)
        // The first branch draws the full card. The second covers rows that are deleted, masked,
        // or both.
        if (!data.deleted && !postHidden) {
            //更新内容
            contentText.visibility = if (data.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            deletedView.visibility = View.GONE
            myContent.visibility = View.VISIBLE

            //引用内容
            val replyContent = data.reply?.content
            val replyUser = data.reply?.user
            val replyToUser = data.reply?.reply_user

            replayBtn.apply {
                visibility = if (isSocietyPostHidden) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }


            // Without a quote, the outer box uses colorPrimary and the inner view the quote-card
            // color; with a quote, the two colors swap.
            if (replyContent == null) {
                messageTextView.visibility = View.GONE
                myContent.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                myContentView.setBackgroundColor(context.resources.getColor(R.color.message_quote_card))

            } else {
                messageTextView.visibility = View.VISIBLE

                messageTextView.text = replyContent
                myContent.setBackgroundColor(context.resources.getColor(R.color.message_quote_card))
                myContentView.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                messageTextView.setOnClickListener {
                    listener?.onItemShared(data)
                }


                // With both author and target known, the text reads "A 回复 B：content". Each name
                // opens its own id through onLoadError, and a tap on the text goes to
                // onItemCommented.
                if (replyToUser != null && replyUser != null) {
                    val replyNick =
                        RemarkDBManager.fetchInstance()
                            ?.getRemarkOrDefault(replyUser.id, replyUser.nickname)
                    val toReplyUserNick =
                        RemarkDBManager.fetchInstance()
                            ?.getRemarkOrDefault(replyToUser.id, replyToUser.nickname)

                    com.blankj.utilcode.util.SpanUtils.with(messageTextView).append(replyNick.toString())
                        .setClickSpan(context.resources.getColor(R.color.comment_user), false) {
                            listener?.onLoadError("${replyUser.id}")
                        }.append(" 回复 ").append("$toReplyUserNick：")
                        .setClickSpan(context.resources.getColor(R.color.comment_user), false) {
                            listener?.onLoadError("${replyToUser.id}")
                        }.append(replyContent).create()
                    messageTextView.setOnClickListener { listener?.onItemCommented(data) }
                } else if (replyUser != null) {
                    val replyNick =
                        RemarkDBManager.fetchInstance()
                            ?.getRemarkOrDefault(replyUser.id, replyUser.nickname)

                    com.blankj.utilcode.util.SpanUtils.with(messageTextView).append("$replyNick：")
                        .setClickSpan(context.resources.getColor(R.color.comment_user), false) {
                            listener?.onLoadError("${replyUser.id}")
                        }.append(replyContent).create()
                }
                AitSpanUtils.parseAitText(messageTextView)
            }

            // The post card shows the post author's nickname and summary, with mentions parsed in
            // the summary.
            val nickNameView = holder.getView<TextView>(R.id.iv_message_nickName)
            nickNameView.text = data.post?.user?.nickname

            holder.getView<TextView>(R.id.iv_message_content).text = data.post?.summary

            AitSpanUtils.parseAitText(holder.getView<TextView>(R.id.iv_message_content))
        } else {
            //更新内容
            contentText.visibility = if (data.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            deletedView.visibility = View.VISIBLE
            myContent.visibility = View.GONE
            replayBtn.visibility = View.GONE
            // A masked row shows the society notice even if its content is also deleted, because
            // postHidden is checked first.
            if (postHidden) {
                deletedView.text = context.getString(R.string.str_is_society_post)
            } else {
                deletedView.text = context.getString(R.string.str_content_is_delete)
            }
        }

        // A tap on the row shares it unless the row is masked, the same rule as the content text.
        holder.itemView.setOnClickListener {
            if (!postHidden) {
                listener?.onItemShared(data)
            }
        }

        // A tap on the avatar passes the user id as text, or "null" when it is missing, to
        // onLoadError, the same call used for name taps.
        avatar?.setOnClickListener {
            listener?.onLoadError(data.user?.id?.toString() ?: "null")
        }
        // The reply button always calls onItemPraised, but it is visible only on unmasked rows
        // while isSocietyPostHidden is false.
        replayBtn.setOnClickListener {
            listener?.onItemPraised(data)
        }

        //处理勋章显示
        val nameplate = holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)
        // The default of -1 hides the nameplate when there is no growth level. It shows only for a
        // level of 0 or more, a non-empty nameplate and a user who is not removed.
        val growthLevel = data.user?.growth_level ?: -1
        if (growthLevel >= 0 && !TextUtils.isEmpty(data.user?.nameplate) && !userStatusRemoved) {
            nameplate?.visibility = View.VISIBLE
            nameplate?.setImageLevel(growthLevel)
        } else {
            nameplate?.visibility = View.GONE
        }
    }

    /**
     * Same effect as assigning listener directly. Rows already bound keep their click lambdas, but
     * those lambdas read listener when tapped, so they reach the new callback.
     */
    fun setOnMyClickListener(onClickListener: PostListCallback) {
        listener = onClickListener
    }

    /**
     * Rows without a user, and users with id 0 or less, are skipped; null or empty input returns
     * before any request. Example: users 5 and 7 with flag 0 and a reply of {5:2} set user 5 to 2
     * and cause one full notifyDataSetChanged, while user 7 keeps its flag because it is absent
     * from the map. If two rows share an id, both beans are updated.
     */
    fun fillMemberFlags(items: Collection<MessagePostListBean.ListDataBean>?) {
        val users = items?.mapNotNull { it.user }?.filter { it.id > 0L } ?: return
        if (users.isEmpty()) return
        UserProfileUtil.getInstance().getMemberFlags(users.map { it.id }) { flagMap ->
            var changed = false
            users.forEach { user ->
                val flag = flagMap[user.id] ?: return@forEach
                if (user.memberFlag != flag) {
                    user.memberFlag = flag
                    changed = true
                }
            }
            if (changed) {
                notifyDataSetChanged()
            }
        }
    }

}

/*
 * Binds a load-more list of "liked your content" notifications. Each row shows the liker's avatar
 * and frame, a nickname that prefers a stored remark and is coloured by member type, a member
 * badge, a preview image and a relative time. Whenever items enter the adapter, through
 * construction, addData or setList, their users' member flags are requested by id. The results are
 * written onto the user objects that convert reads, and the list is redrawn if any flag changed.
 */
package com.valvavia.sly.android.adapter.community

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.MessageStaredListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar

class MessageStaredListAdapter
    (
    layoutResId: Int,
    data: MutableList<MessageStaredListBean.ListDataBean>?
) :
    BaseQuickAdapter<MessageStaredListBean.ListDataBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, data: MessageStaredListBean.ListDataBean) {
        // A user status of 1 switches the nickname colour type from 1 to 4 and hides the member
        // badge; the status is also passed to loadFrame.
        val isAvatarClear = data.user?.status == 1
        val util = AppUtil
        val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        //头像及头像框
        GlideImageLoader.getInstance()
            .load(
                this@MessageStaredListAdapter.context,
                data.user?.avatar,
                avatar?.getView<ImageView>(256),
                R.drawable.place_holder_avatar
            )
        avatar?.loadFrame(
            data.user?.avatar_frame,
            data.user?.status
        )

        //昵称
        holder.getView<TextView>(R.id.tv_nickname).text = ""
        // The nickname was cleared just above, so a reused row never shows the previous user's
        // name; with no user, it stays empty.
        data.user?.let { user ->
            var nickname = user.nickname
            // With a null nickname, tv_nickname stays empty for this bind.
            if (nickname != null) {
                // A remark stored for the user id replaces the nickname. If the manager is
                // unavailable or returns null, the original nickname is kept, so the !! below
                // cannot fail.
                nickname = RemarkDBManager.getInstance()?.getRemarkOrDefault(user.id, nickname)
                    ?: nickname
                SpanUtils.with(holder.getView<TextView>(R.id.tv_nickname)).apply {
                    this.append(nickname!!)
                    this.setForegroundColor(
                        util.getMemberColorForType(
                            context, user.member_using,
                            if (isAvatarClear) 4 else 1,
                            R.color.font_color_medium
                        )
                    )
                }.create()
            }
        }

        holder.getViewOrNull<ImageView>(R.id.user_member)?.let {
            // A missing user or member flag counts as 0 here, which hides the badge. The level is
            // still applied as the image level when the badge is hidden.
            val level = util.getVipLevel(data.user?.member_using, data.user?.memberFlag ?: 0)

            //不管是否清空身份，以下条件，才显示会员信息
            val memberInfoVisible = !isAvatarClear && level > 0
            it.visibility = if (memberInfoVisible) View.VISIBLE else View.GONE
            it.setImageLevel(level)
        }
        val socialLink = data.type

        // Types 2 and 3 preview the post's first image, falling back to the post author's avatar
        // when there are no images. Every other type shows the author's avatar. The !! is reached
        // only after the size check has shown that images is non-null.
        if (socialLink == 2 || socialLink == 3) {
            //有图时取第一张图，否则取帖子作者头像
            var shortImage: String? = null
            if ((data.post?.images?.size ?: 0) > 0) {
                shortImage = data.post?.images!![0]
            } else {
                shortImage = data.post?.user?.avatar
            }
            GlideImageLoader.getInstance().load(
                context,
                shortImage,
                holder.getView<ImageView>(R.id.iv_detail)
            )
        } else {
            GlideImageLoader.getInstance().load(
                context,
                data.post?.user
                    ?.avatar,
                holder.getView<ImageView>(R.id.iv_detail)
            )
        }

        // Type 0 reads as review, types 1, 3 and 5 as comment, and types 2, 4 and any other value
        // as post. Type 3, for example, yields 赞了你发表的评论.
        val socialInteractionType: String = when (socialLink) {
            0 -> {
                "评测"
            }
            1 -> {
                "评论"
            }
            2 -> {
                "帖子"
            }
            3 -> {
                "评论"
            }
            4 -> {
                "帖子"
            }
            5 -> {
                "评论"
            }

            else -> {
                "帖子"
            }
        }

        holder.getView<TextView>(R.id.tv_content).text = "赞了你发表的$socialInteractionType"

        holder.getView<TextView>(R.id.tv_create_time).text = util.formatRelativeTime(data.created_at)

    }


    // Runs after the superclass constructor, so the initial list gets its flags requested just as
    // later additions do.
    init {
        //预获取用户会员信息
        fillMemberFlags(data)
    }

    // Only the newly added items are looked up, not the whole list.
    override fun addData(newData: Collection<MessageStaredListBean.ListDataBean>) {
        super.addData(newData)
        fillMemberFlags(newData)
    }


    override fun setList(list: Collection<MessageStaredListBean.ListDataBean>?) {
        super.setList(list)
        fillMemberFlags(list)
    }

    fun fillMemberFlags(data: Collection<MessageStaredListBean.ListDataBean>?) {
        if (data == null) {
            return
        }
        val users = data.map {
            it.user
        }.filterNotNull()
        // Users with an id of 0 or less are skipped, and nothing is requested when none remain.
        val needToFetch = users.filter { it.id > 0 }
        if (needToFetch.isEmpty()) {
            return
        }
        // Users whose id is missing from the result are left untouched. Only one full redraw is
        // requested, and only when at least one flag actually changed.
        UserProfileUtil.getInstance().getMemberFlags(needToFetch.map { it.id }) { flags ->
            var anyChanged = false
            needToFetch.forEach { user ->
                val flag = flags[user.id]
                if (flag != null && user.memberFlag != flag) {
                    user.memberFlag = flag
                    anyChanged = true
                }
            }
            if (anyChanged) {
                notifyDataSetChanged()
            }
        }
    }

}
